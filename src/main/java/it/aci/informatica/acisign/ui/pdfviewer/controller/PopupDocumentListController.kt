/*
 * Builds the Epoxy item models for a popup list of documents, with model building and diffing done
 * asynchronously. The setters store the document list or the selected id and request a rebuild.
 * buildModels then highlights the item whose id equals the selected id. Each item's click listener
 * receives its document and this controller.
 */
package it.aci.informatica.acisign.ui.pdfviewer.controller

import android.widget.PopupWindow
import com.airbnb.epoxy.AsyncEpoxyController
import app.dossier.binding.PopupDocumentListItemModel
import app.signing.items.DocumentItem
import app.pdfviewer.listeners.DossierSigningViewModel
import app.pdfviewer.popup.DocumentPopupClickListener

class PopupDocumentListController(
    val viewModel: DossierSigningViewModel,
    val popup : PopupWindow?
) : AsyncEpoxyController(true, true) {

    private var mData: List<DocumentItem> = emptyList()
    /**
     * Compared with each document's id in buildModels; only equal ids are marked selected.
     */
    private var mSelectedDocument: String = ""

    fun setData(data: List<DocumentItem>) {
        mData = data
        // Epoxy does not watch these fields, so each change must request a rebuild explicitly.
        requestModelBuild()
    }

    fun setSelected(selectedId: String) {
        mSelectedDocument = selectedId
        requestModelBuild()
    }

    override fun buildModels() {
        mData.forEach { doc ->
            PopupDocumentListItemModel().apply {
                // Epoxy diffs items by this id, so document ids should be unique within the list.
                id(doc.id)
                documentName(doc.documentName)
                dossierState(doc.dossierState)
                selected(doc.id == mSelectedDocument)
                onClickListener(
                    DocumentPopupClickListener(doc, this@PopupDocumentListController)
                )
            }.addTo(this@PopupDocumentListController)
        }
    }
}
