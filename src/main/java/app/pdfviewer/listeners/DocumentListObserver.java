/*
 * Receives a PdfAndSignatures value and shows its file and signatures in the viewer fragment.
 */
package app.pdfviewer.listeners;

import app.signing.items.PdfAndSignatures;

import androidx.lifecycle.Observer;

import it.aci.informatica.acisign.ui.pdfviewer.PdfViewerFragment;

/**
 * Used to show the provided PDF document
 */
public final class DocumentListObserver implements Observer {
    public final PdfViewerFragment fragment;

    public DocumentListObserver(PdfViewerFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onChanged(Object o) {
        PdfAndSignatures pdf = (PdfAndSignatures) o;
        // Clearing before adding replaces the fragment's signature list, so entries from an
        // earlier document do not remain; the list is filled before loadDocument runs.
        fragment.getSignatures().clear();
        fragment.getSignatures().addAll(pdf.signatures);
        fragment.loadDocument(pdf.file, pdf.signatures);
    }

}
