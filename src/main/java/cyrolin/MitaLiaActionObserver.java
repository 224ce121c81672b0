package cyrolin;

import androidx.lifecycle.Observer;
import androidx.navigation.NavDirections;
import androidx.navigation.fragment.NavHostFragment;

import app.home.dossier.PdfViewerActions;
import app.signing.items.events.ShowDocumentEvent;

import it.aci.informatica.acisign.ui.cyrolin.CyroLinFragment;

/**
 * Navigates to the PDF viewer for each dossier detail action.
 */
public final class MitaLiaActionObserver implements Observer {
    public final CyroLinFragment fragment;
    public MitaLiaActionObserver(CyroLinFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onChanged(Object obj) {
        ShowDocumentEvent showDocumentEvent = (ShowDocumentEvent) obj;
        // The argument order is dossierId, documentId, ownerId and state; all four come from the
        // event.
        NavDirections directions = PdfViewerActions.actionHomeToPdfViewer(showDocumentEvent.dossierId, showDocumentEvent.documentId, showDocumentEvent.ownerId, showDocumentEvent.dossierState);
        // Each event triggers a navigation.
        NavHostFragment.findNavController(fragment).navigate(directions);
    }
}
