/*
 * Click handler for the fast page scroll dialog. Id 0 calls resetFragment on the dialog, and id 1
 * first asks the dialog's view model for page "1" and then calls resetFragment. Any other id
 * throws NullPointerException.
 */
package unnamed;

import android.view.View;

import app.pdfviewer.listeners.DossierSigningViewModel;
import it.aci.informatica.acisign.ui.pdfviewer.dialog.PdfFastPageScrollDialogFragment;

public final class PageScrollClickListener implements View.OnClickListener {
    public final int $id;
    /**
     * Holds the dialog fragment, which both branches cast to PdfFastPageScrollDialogFragment.
     */
    public final Object $this_invisibleUnless;

    @Override
    public final void onClick(View view) {
        switch (this.$id) {
            case 0:
                PdfFastPageScrollDialogFragment.resetFragment((PdfFastPageScrollDialogFragment) this.$this_invisibleUnless);
                return;
            case 1:
                DossierSigningViewModel viewModel = PdfFastPageScrollDialogFragment.getPdfViewerModel2((PdfFastPageScrollDialogFragment) this.$this_invisibleUnless);
                // Without a view model the page stays as it is, but the dialog is still reset.
                if (viewModel != null) {
                    viewModel.setPageNumber("1");
                }
                PdfFastPageScrollDialogFragment.resetFragment((PdfFastPageScrollDialogFragment) this.$this_invisibleUnless);
                return;
            default:
                throw null;
        }
    }

    public PageScrollClickListener(int i, Object obj) {
        this.$id = i;
        this.$this_invisibleUnless = obj;
    }
}
