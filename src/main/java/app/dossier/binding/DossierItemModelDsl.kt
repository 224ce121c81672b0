package app.dossier.binding

import com.airbnb.epoxy.EpoxyController

/**
 * The Kotlin builder Epoxy generates for DossierItemModel: configures a new model and adds it to
 * this controller.
 */
inline fun EpoxyController.dossierItem(modelInitializer: DossierItemModel.() -> Unit) {
    DossierItemModel().apply {
        modelInitializer()
    }.addTo(this)
}
