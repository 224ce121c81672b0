package app.pdfviewer.listeners;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;

import timber.log.Timber;

import it.aci.informatica.acisign.ui.pdfviewer.PdfViewerFragment;

public final class LoadErrorListener implements OnErrorListener {
    /**
     * Keeps the fragment given at construction in a public final field.
     */
    public final PdfViewerFragment fragment;

    public LoadErrorListener(PdfViewerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Throwable t) {
        Timber.e(t);
    }
}
