/*
 * Observes sign-document events and forwards each one, cast to EventSignDocument, to
 * PdfViewerFragment.onSignAction together with the held fragment.
 */
package app.pdfviewer.listeners;

import app.signing.items.events.EventSignDocument;

import b.o.v;

import it.aci.informatica.acisign.ui.pdfviewer.PdfViewerFragment;

public final class SelectedDocumentObserver<T> implements v {
    public final PdfViewerFragment fragment;

    public SelectedDocumentObserver(PdfViewerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(Object o) {
        EventSignDocument it = (EventSignDocument)o;
        PdfViewerFragment.onSignAction(fragment, it);
    }



}
