/*
 * Observes the list of documents and passes it, cast to a raw List, to
 * PdfViewerFragment.createDocumentListPopup for the held fragment.
 */
package app.pdfviewer.listeners;

import b.o.v;

import it.aci.informatica.acisign.ui.pdfviewer.PdfViewerFragment;

import java.util.List;

/**
 * Used to show provided list of pdf documents
 */
public final class PageListObserver<T> implements v {
    public final PdfViewerFragment fragment;

    public PageListObserver(PdfViewerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(Object o) {
        List documents = (List) o;
        PdfViewerFragment.createDocumentListPopup(fragment, documents);
    }
}
