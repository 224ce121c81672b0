/*
 * Handles a click on one entry of the document list popup by selecting the bound document in the
 * controller's view model and then closing the popup.
 */
package app.pdfviewer.popup;

import android.view.View;

import app.dossier.binding.PopupDocumentListItemModel;

import app.signing.items.DocumentItem;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.OnModelClickListener;

import it.aci.informatica.acisign.ui.pdfviewer.controller.PopupDocumentListController;

public final class DocumentPopupClickListener implements OnModelClickListener<PopupDocumentListItemModel, DataBindingEpoxyModel.DataBindingHolder> {
    public final DocumentItem document;
    public final PopupDocumentListController controller;

    public DocumentPopupClickListener(DocumentItem document, PopupDocumentListController controller) {
        this.document = document;
        this.controller = controller;
    }


    @Override
    public void onClick(PopupDocumentListItemModel baseViewHolder, DataBindingEpoxyModel.DataBindingHolder o, View view, int i) {
        PopupDocumentListItemModel viewHolder = baseViewHolder;
        DataBindingEpoxyModel.DataBindingHolder itemData = o;
        // Selection goes by the id of the document captured at construction, not by the clicked
        // model or position.
        controller.getViewModel().selectDocument(document.id);
        // The popup is dismissed only when the controller holds one; with no popup the selection
        // still takes effect.
        if(controller.getPopup() != null)
            controller.getPopup().dismiss();
    }
}
