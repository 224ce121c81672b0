package cyrolin;

import b.b.a.C;
import b.o.v;
import b.r.o;

import app.home.dossier.PdfViewerActions;
import app.signing.items.events.ShowDocumentEvent;

import it.aci.informatica.acisign.ui.cyrolin.CyroLinFragment;

/**
 * Navigates to the PDF viewer for each dossier detail action.
 */
public final class MitaLiaActionObserver<T> implements v {
    public final CyroLinFragment fragment;
    public MitaLiaActionObserver(CyroLinFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void a(Object obj) {
        ShowDocumentEvent showDocumentEvent = (ShowDocumentEvent) obj;
        // The argument order is dossierId, documentId, personId and state; all four come from the
        // event.
        o directions = PdfViewerActions.actionHomeToPdfViewer(showDocumentEvent.dossierId, showDocumentEvent.documentId, showDocumentEvent.personId, showDocumentEvent.dossierState);
        // Each event triggers a navigation.
        C.a(fragment).a(directions);
    }
}
