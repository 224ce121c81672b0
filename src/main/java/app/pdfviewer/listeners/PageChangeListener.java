package app.pdfviewer.listeners;

import c.g.a.a.c.d_2;

import it.aci.informatica.acisign.ui.pdfviewer.PdfViewerFragment;

public final class PageChangeListener implements d_2 {
    /**
     * Only keeps the fragment given at construction in a public final field.
     */
    public final PdfViewerFragment fragment;

    public PageChangeListener(PdfViewerFragment fragment) {
        this.fragment = fragment;
    }
}
