/*
 * Handles clicks for a PdfViewerFragment, chosen by kind: 0 opens the fast page scroll, 1 calls
 * cancel on the sign view model, and 2 signs with the args id and then submits. The clicked view
 * is ignored.
 */
package unnamed;

import android.view.View;

import it.aci.informatica.acisign.ui.pdfviewer.PdfViewerFragment;

public final class PdfViewerClickListener implements View.OnClickListener
{
    public PdfViewerClickListener(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }
    
    public final int kind;
    public final Object target;
    
    @Override
    public final void onClick(final View onClick) {
        switch (kind) {
            case 0: {
                PdfViewerFragment.access$openFastPageScroll((PdfViewerFragment)target);
                break;
            }
            case 1: {
                PdfViewerFragment.access$getSignViewModel2$cp((PdfViewerFragment)target).cancel();
                break;
            }
            case 2: {
                // Uses the view model's text when it is non-empty and the args' defaultText
                // otherwise. For example, an empty text field yields defaultText.
                final String s = (PdfViewerFragment.access$getViewModel2$cp((PdfViewerFragment)target).getText().length() > 0) ? PdfViewerFragment.access$getViewModel2$cp((PdfViewerFragment)target).getText() : PdfViewerFragment.access$getArgs$cp((PdfViewerFragment)target).defaultText;
                PdfViewerFragment.access$getSignViewModel2$cp((PdfViewerFragment)target).sign(PdfViewerFragment.access$getArgs$cp((PdfViewerFragment)target).id, s);
                // submitSignature runs only after sign has been given the id and the chosen text.
                PdfViewerFragment.access$submitSignature((PdfViewerFragment)target);
                break;
            }
            default:
                throw null;
        }
    }
}
