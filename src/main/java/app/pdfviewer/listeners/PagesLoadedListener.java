package app.pdfviewer.listeners;

import android.graphics.Canvas;
import android.util.Size;

import com.github.barteksc.pdfviewer.listener.OnDrawListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;

import it.aci.informatica.acisign.ui.pdfviewer.PdfViewerFragment;

import java.util.List;
import java.util.Map;

public final class PagesLoadedListener implements OnLoadCompleteListener, OnDrawListener {
    public final PdfViewerFragment fragment;
    /**
     * Page map and document list are stored as given, not copied, alongside the fragment.
     */
    public final Map pageMap;
    public final List documents;

    public PagesLoadedListener(PdfViewerFragment fragment, Map pageMap, List documents) {
        this.fragment = fragment;
        this.pageMap = pageMap;
        this.documents = documents;
    }

    /**
     * Publishes the page count, which the fast page scroll dialog offers as its last page.
     */
    @Override
    public void loadComplete(int nbPages) {
        fragment.getViewModel().setPages(String.valueOf(nbPages));
    }

    /**
     * Each drawn page gives the rendered page size used by the hit-test and position maths, and
     * gets the signer's boxes drawn over it (pageMap holds the PDF page sizes, documents the
     * signatures).
     */
    @Override
    public void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int displayedPage) {
        fragment.setPageSize(new Size((int) pageWidth, (int) pageHeight));
        fragment.drawSignatures(canvas, pageWidth, pageHeight, displayedPage, pageMap, documents);
    }
}
