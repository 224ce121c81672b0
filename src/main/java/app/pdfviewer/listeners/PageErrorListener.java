package app.pdfviewer.listeners;

import c.g.a.a.c.j_2;

import it.aci.informatica.acisign.ui.pdfviewer.PdfViewerFragment;

public final class PageErrorListener implements j_2 {
    /**
     * Only keeps the fragment given at construction in a public final field.
     */
    public final PdfViewerFragment fragment;

    public PageErrorListener(PdfViewerFragment fragment) {
        this.fragment = fragment;
    }
}
