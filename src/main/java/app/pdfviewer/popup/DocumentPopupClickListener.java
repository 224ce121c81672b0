package app.pdfviewer.popup;

import android.view.View;

import app.dossier.binding.PopupDocumentListItemModel;

import app.signing.items.DocumentItem;

import c.b.a.E;
import c.b.a.ga;

import it.aci.informatica.acisign.ui.pdfviewer.controller.PopupDocumentListController;

public final class DocumentPopupClickListener<T extends E<?>, V> implements ga {
    public final DocumentItem document;
    public final PopupDocumentListController controller;

    public DocumentPopupClickListener(DocumentItem document, PopupDocumentListController controller) {
        this.document = document;
        this.controller = controller;
    }


    @Override
    public void a(E baseViewHolder, Object o, View view, int i) {
        PopupDocumentListItemModel viewHolder = (PopupDocumentListItemModel) baseViewHolder;
        c.b.a.o.a_2 itemData = (c.b.a.o.a_2) o;
        // Selection uses the document captured at construction, not the clicked row's data, so
        // each row needs its own listener.
        controller.viewModel.selectDocument(document.id);
        // The popup may be null; dismissal comes only after the selection is sent.
        if(controller.popup != null)
            controller.popup.dismiss();
    }
}
