/*
 * Click listener bound to one list item: on any click of its model, it reports the captured item's
 * document id and person id to DocumentListController.onDocumentItemClick. The clicked model, view
 * and position play no part in what is reported.
 */
package mitalia.adapter;

import android.view.View;

import app.dossier.binding.DossierDocumentItemModel;
import app.signing.items.DocumentItem;
import app.signing.items.Item;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelClickListener;

import it.aci.informatica.acisign.ui.mitalia.controller.DocumentListController;

public final class DocumentItemClickListener implements OnModelClickListener<DossierDocumentItemModel, DataBindingEpoxyModel.DataBindingHolder> {
    /**
     * Must be a DocumentItem; onClick casts it and throws ClassCastException for any other Item
     * type.
     */
    public final Item adapterItems;
    public final DocumentListController controller;
    @Override
    public void onClick(DossierDocumentItemModel model, DataBindingEpoxyModel.DataBindingHolder parentView, View clickedView, int position) {
        DossierDocumentItemModel documentItemModel = model;
        DataBindingEpoxyModel.DataBindingHolder holder = parentView;
        DocumentListController controller = this.controller;
        DocumentItem documentItem = (DocumentItem) this.adapterItems;
        controller.onDocumentItemClick(documentItem.id, documentItem.personId);
    }

    public DocumentItemClickListener(Item item, DocumentListController controller) {
        this.adapterItems = item;
        this.controller = controller;
    }
}
