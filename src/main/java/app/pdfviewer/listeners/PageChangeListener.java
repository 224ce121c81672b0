package app.pdfviewer.listeners;

import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;

import it.aci.informatica.acisign.ui.pdfviewer.PdfViewerFragment;

public final class PageChangeListener implements OnPageChangeListener {
    /**
     * Keeps the fragment given at construction in a public final field.
     */
    public final PdfViewerFragment fragment;

    public PageChangeListener(PdfViewerFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Updates the page label and restores the position offset kept in the view model.
     */
    @Override
    public void onPageChanged(int page, int pageCount) {
        fragment.getViewModel().updatePageLabel(page, pageCount);
        new PdfViewerOffsetCoroutine(this).invoke();
    }
}
