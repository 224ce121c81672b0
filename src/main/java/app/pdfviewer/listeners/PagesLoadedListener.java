package app.pdfviewer.listeners;

import c.g.a.a.c.b_2;

import it.aci.informatica.acisign.ui.pdfviewer.PdfViewerFragment;

import java.util.List;
import java.util.Map;

public final class PagesLoadedListener implements b_2 {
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
}
