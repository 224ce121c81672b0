/*
 * Builds the Epoxy model group for one dossier's detail view: a header model bound to the dossier,
 * then a vertical carousel of its document and person items. The companion's buildModels runs
 * inside the superclass constructor argument, so the group's models are fixed once it is built.
 * Callbacks may be null and are only handed on to the click listeners.
 */
package app.ui.carousel.dossier

import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyModelGroup
import app.dossier.binding.MitaLiaHeaderModel
import app.dossier.binding.DossierDocumentItemModel
import app.dossier.binding.DossierPersonItemModel
import app.signing.items.DocumentItem
import app.signing.items.Item
import app.signing.items.PersonItem
import app.ui.carousel.vertical.VerticalCarouselModel
import it.aci.informatica.acisign.R
import it.aci.informatica.acisign.model.Dossier

class MitaLiaController(dossierAndDocument: Pair<Dossier, List<Item>?>, callbacks: MitaLiaCallbacks?) : EpoxyModelGroup(R.layout.group_model_dossier_detail, buildModels(dossierAndDocument, callbacks)) {
    

    /**
     * @brief Interfaccia di callback per il click sulla voce del carosello dossier
     */
    interface MitaLiaCallbacks

    companion object ModelFactory {
        fun buildModels(dossierAndDocument: Pair<Dossier, List<Item>?>, callbacks: MitaLiaCallbacks?): List<EpoxyModel<*>> {
            val models = mutableListOf<EpoxyModel<*>>()

            // The header comes first in the group and carries the delete listener.
            models.add(MitaLiaHeaderModel().onDeleteClick(DeleteDossierClickListener(callbacks)).dossier(dossierAndDocument.first))

            val carouselModels = mutableListOf<EpoxyModel<*>>()
            // A null item list still yields the carousel, just with no models.
            dossierAndDocument.second?.let { subItems ->
                for (subItem in subItems) {
                    // Items that are neither documents nor persons are skipped.
                    if (subItem is DocumentItem) {
                        // The listener also receives the whole pair and the carousel list itself,
                        // which keeps growing after this call.
                        carouselModels.add(DossierDocumentItemModel().id(subItem.id + subItem.personId).documentName(subItem.documentName).state(subItem.dossierState).clickListener(DossierClickListener(subItem, callbacks, dossierAndDocument, carouselModels)))
                    }
                    else if (subItem is PersonItem) {
                        carouselModels.add(DossierPersonItemModel().withId("p" + subItem.id).fiscalCode(subItem.fiscalCode).fullName(subItem.fullName))
                    }
                }
            }
            // The carousel id is the dossier id with a suffix, so id "42" gives "42-carousel".
            models.add(VerticalCarouselModel().idSequence(dossierAndDocument.first.id + "-carousel").models(carouselModels))
            return models
        }
    }
}
