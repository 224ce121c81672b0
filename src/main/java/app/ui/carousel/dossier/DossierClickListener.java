/*
 * Turns a click on a document model inside a dossier card into a dossier action posted to the
 * fragment's view model. The dossier and the document are fixed when the listener is built. The
 * click only triggers the action, and the callbacks object supplies the route to the view model.
 */
package app.ui.carousel.dossier;

import android.view.View;

import app.signing.items.DocumentItem;
import app.signing.items.Item;
import cyrolin.CyroLinItemListener;

import app.dossier.binding.DossierDocumentItemModel;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.OnModelClickListener;

import kotlin.Pair;

import it.aci.informatica.acisign.model.Dossier;
import it.aci.informatica.acisign.ui.cyrolin.CyroLinFragment;

import java.util.List;

public final class DossierClickListener implements OnModelClickListener<DossierDocumentItemModel, DataBindingEpoxyModel.DataBindingHolder> {
    public final Item model;
    public final MitaLiaController.MitaLiaCallbacks listener;
    /**
     * Its first element must be a Dossier; onClick casts it and reads the id from it.
     */
    public final Pair dossierHolder;

    public DossierClickListener(Item item, MitaLiaController.MitaLiaCallbacks mitaLiaCallbacks, Pair dossierHolder, List list) {
        this.model = item;
        this.listener = mitaLiaCallbacks;
        this.dossierHolder = dossierHolder;
    }

    @Override
    public void onClick(DossierDocumentItemModel clickedModel, DataBindingEpoxyModel.DataBindingHolder holder, View view, int position) {
        MitaLiaController.MitaLiaCallbacks mitaLiaCallbacks = this.listener;
        // Null callbacks make the click do nothing.
        if (mitaLiaCallbacks != null) {
            String dossierId = ((Dossier) this.dossierHolder.getFirst()).getId();
            // The stored item must be a DocumentItem, otherwise this cast throws
            // ClassCastException.
            DocumentItem document = (DocumentItem) this.model;
            String documentId = document.id;
            String personId = document.personId;
            // The callbacks must be a CyroLinItemListener, or the cast throws.
            CyroLinItemListener itemListener = (CyroLinItemListener) mitaLiaCallbacks;
            itemListener.fragment.getViewModel().postDossierAction(dossierId, documentId, personId);
        }
    }
}
