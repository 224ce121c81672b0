package app.pdfviewer.listeners;

import c.g.a.a.c.f_2;

import it.aci.informatica.acisign.ui.pdfviewer.PdfViewerFragment;

public final class LoadErrorListener implements f_2 {
    /**
     * Only keeps the fragment given at construction in a public final field.
     */
    public final PdfViewerFragment fragment;

    public LoadErrorListener(PdfViewerFragment fragment) {
        this.fragment = fragment;
    }
}
