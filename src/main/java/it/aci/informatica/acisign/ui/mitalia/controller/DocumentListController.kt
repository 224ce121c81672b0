/*
 * Turns a mixed list of document and person items into Epoxy row models. The (true, true)
 * arguments enable asynchronous model building and diffing, so buildModels may run off the main
 * thread. setDocumentList swaps in a copy of the new list and requests a rebuild. buildModels
 * walks that list in order and adds one row per document or person. Each document row's click
 * listener receives this controller, and onDocumentItemClick forwards two ids to the function
 * given in the constructor.
 */
package it.aci.informatica.acisign.ui.mitalia.controller

import app.dossier.binding.DossierDocumentItemModel
import app.dossier.binding.DossierPersonItemModel
import app.signing.items.DocumentItem
import app.signing.items.Item
import app.signing.items.PersonItem
import mitalia.adapter.DocumentItemClickListener
import com.airbnb.epoxy.AsyncEpoxyController
import org.koin.core.KoinComponent

class DocumentListController(val onDocumentClickListener: (String, String) -> Unit) :
    AsyncEpoxyController(true, true), KoinComponent {
    /**
     * Volatile, so a background build sees the most recently assigned list.
     */
    @Volatile
    var mDataset = ArrayList<Item>()

    fun onDocumentItemClick(documentId: String, personId: String) {
        onDocumentClickListener.invoke(documentId, personId)
    }

    override fun buildModels() {
        synchronized(mDataset) {
            // Items that are neither DocumentItem nor PersonItem produce no row.
            for (item in mDataset) {
                when (item) {
                    is DocumentItem -> {
                        DossierDocumentItemModel().apply {
                            // The id is built from document id and person id as separate keys, so
                            // one document listed under two persons still gets two ids.
                            id("${item.id}", "${item.personId}")
                            documentName(item.documentName)
                            state(item.dossierState)
                            clickListener(DocumentItemClickListener(item, this@DocumentListController))
                        }.addTo(this)
                    }
                    is PersonItem -> {
                        DossierPersonItemModel().apply {
                            // The "p" prefix keeps person ids apart from the two-key document ids;
                            // for example, person 42 gets "p42".
                            id("p${item.id}")
                            fiscalCode(item.fiscalCode)
                            fullName(item.fullName)
                        }.addTo(this)
                    }
                }
            }
        }
    }

    fun setDocumentList(list: List<Item>) {
        synchronized(mDataset) {
            // Copies the list so that later changes to the caller's list cannot alter a build in
            // progress.
            mDataset = ArrayList(list)
        }
        // The rebuild is requested after the swap, so it reads the new list.
        requestModelBuild()
    }
}
