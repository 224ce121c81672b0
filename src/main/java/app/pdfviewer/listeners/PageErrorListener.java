/*
 * Logs each page that fails to load through Timber at error level, with its page number and the
 * cause; nothing else is done with the failure.
 */
package app.pdfviewer.listeners;

import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;

import timber.log.Timber;

import it.aci.informatica.acisign.ui.pdfviewer.PdfViewerFragment;

public final class PageErrorListener implements OnPageErrorListener {
    /**
     * Keeps the fragment given at construction in a public final field.
     */
    public final PdfViewerFragment fragment;

    public PageErrorListener(PdfViewerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageError(int page, Throwable t) {
        Timber.e(t, "Page %d of the PDF could not be loaded", page);
    }
}
