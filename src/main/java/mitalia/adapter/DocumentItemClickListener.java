package mitalia.adapter;

import android.view.View;

import app.dossier.binding.DossierDocumentItemModel;
import app.signing.items.DocumentItem;
import app.signing.items.Item;

import c.b.a.E;
import c.b.a.ga;
import c.b.a.o;

import it.aci.informatica.acisign.ui.mitalia.controller.DocumentListController;

public final class DocumentItemClickListener<T extends E<?>, V> implements ga {
    public final Item adapterItems;
    public final DocumentListController controller;
    @Override
    public void a(E model, Object parentView, View clickedView, int position) {
        // The model, holder, view and position are not used for routing; the clicked Item comes
        // from the constructor.
        DossierDocumentItemModel documentItemModel = (DossierDocumentItemModel) model;
        o.a_2 holder = (o.a_2) parentView;
        DocumentListController controller = this.controller;
        // The captured Item must be a DocumentItem, or this cast fails.
        DocumentItem documentItem = (DocumentItem) this.adapterItems;
        // Its id is passed as the document id, followed by personId.
        DocumentListController.access$onDocumentItemClick(controller, documentItem.id, documentItem.personId);
    }

    public DocumentItemClickListener(Item item, DocumentListController controller) {
        this.adapterItems = item;
        this.controller = controller;
    }
}
