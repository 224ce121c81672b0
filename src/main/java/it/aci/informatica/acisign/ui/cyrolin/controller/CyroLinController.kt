/*
 * Builds one list model per dossier entry: each pair of a dossier and its items becomes a
 * MitaLiaController model with the shared callback, and null data adds nothing.
 */
package it.aci.informatica.acisign.ui.cyrolin.controller

import app.signing.items.Item
import app.ui.carousel.dossier.MitaLiaController
import com.airbnb.epoxy.TypedEpoxyController
import it.aci.informatica.acisign.model.Dossier

class CyroLinController(val callback: MitaLiaController.MitaLiaCallbacks) :
    TypedEpoxyController<List<Pair<Dossier, List<Item>>>>() {

    override fun buildModels(data: List<Pair<Dossier, List<Item>>>?) {
        data?.forEach { add(MitaLiaController(it, callback)) }
    }
}
