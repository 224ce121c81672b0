package app.pdfviewer.listeners;

import app.signing.items.PdfAndSignatures;

import b.o.v;

import it.aci.informatica.acisign.ui.pdfviewer.PdfViewerFragment;

/**
 * Used to show the provided PDF document
 */
public final class DocumentListObserver<T> implements v {
    public final PdfViewerFragment fragment;

    public DocumentListObserver(PdfViewerFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void a(Object o) {
        PdfAndSignatures pdf = (PdfAndSignatures) o;
        // Clearing first means the fragment's signature list holds only this document's
        // signatures, not ones left from the previously shown document.
        PdfViewerFragment.getSignatures(fragment).clear();
        PdfViewerFragment.getSignatures(fragment).addAll(pdf.getSignatures());
        PdfViewerFragment.loadDocument(fragment, pdf.file, pdf.getSignatures());
    }

}
