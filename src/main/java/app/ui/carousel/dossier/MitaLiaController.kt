package app.ui.carousel.dossier

import c.b.a.E
import c.b.a.K
import app.dossier.binding.MitaLiaHeaderModel
import app.dossier.binding.DossierDocumentItemModel
import app.dossier.binding.DossierPersonItemModel
import app.signing.items.DocumentItem
import app.signing.items.Item
import app.signing.items.PersonItem
import app.ui.carousel.vertical.VerticalCarouselModel_
import it.aci.informatica.acisign.R
import it.aci.informatica.acisign.model.Dossier

class MitaLiaController(dossierAndDocument: Pair<Dossier, List<Item>?>, callbacks: MitaLiaCallbacks?) : K(R.layout.group_model_dossier_detail, buildModels(dossierAndDocument, callbacks)) {
    

    /**
     * @brief Interfaccia di callback per il click sulla voce del carosello dossier
     */
    interface MitaLiaCallbacks

    companion object ModelFactory {
        /**
         * Header always comes first, then exactly one vertical carousel, so two models are
         * returned.
         */
        fun buildModels(dossierAndDocument: Pair<Dossier, List<Item>?>, callbacks: MitaLiaCallbacks?): List<E<*>> {
            val models = mutableListOf<E<*>>()

            models.add(MitaLiaHeaderModel().onDeleteClick(DossierDeleteClickListener(callbacks)).dossier(dossierAndDocument.first))

            val carouselModels = mutableListOf<E<*>>()
            // A null item list gives an empty carousel; other Item types are skipped.
            dossierAndDocument.second?.let { subItems ->
                for (subItem in subItems) {
                    if (subItem is DocumentItem) {
                        // Joining id and personId keeps a document repeated under several persons
                        // distinct.
                        carouselModels.add(DossierDocumentItemModel().id(subItem.id + subItem.personId).documentName(subItem.documentName).state(subItem.dossierState).clickListener(DossierClickListener(subItem, callbacks, dossierAndDocument, carouselModels)))
                    }
                    else if (subItem is PersonItem) {
                        // The "p" prefix keeps person ids apart from document ids here.
                        carouselModels.add(DossierPersonItemModel().id("p" + subItem.id).fiscalCode(subItem.fiscalCode).fullName(subItem.fullName))
                    }
                }
            }
            models.add(VerticalCarouselModel_().id(dossierAndDocument.first.id + "-carousel").models(carouselModels))
            return models
        }
    }
}
