/*
 * Hands each observed ShowDocumentEvent to the fragment's navigateToDocument; a value of any other
 * type fails the cast with ClassCastException.
 */
package mitalia;

import androidx.lifecycle.Observer;

import app.signing.items.events.ShowDocumentEvent;

import it.aci.informatica.acisign.ui.mitalia.MitaLiaFragment;

// Opens the document requested by a pending action
public final class PendingActionObserver implements Observer {
    public final MitaLiaFragment fragment;
    public PendingActionObserver(MitaLiaFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onChanged(Object obj) {
        ShowDocumentEvent showDocumentEvent = (ShowDocumentEvent) obj;
        fragment.navigateToDocument(showDocumentEvent);
    }
}
