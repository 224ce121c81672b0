/*
 * Turns a list of dossiers into Epoxy dossierItem models, with building and diffing done off the
 * main thread as set by the two true arguments. Callers push state through setDossierList,
 * toggleSelected and toggleMultiSelection, and each ends with requestModelBuild so that
 * buildModels reads the new state. mDataset is locked on its own monitor in both setDossierList
 * and buildModels, because the build runs on a background thread. In each dossier's id, plate and
 * VIN, the first occurrence of the uppercased search text is made bold, and item clicks go back
 * through DossierClickListener.
 */
package it.aci.informatica.acisign.ui.dossierslist.controller

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.View
import androidx.core.content.ContextCompat
import app.dossier.binding.dossierItem
import app.signing.items.SelectionState
import com.airbnb.epoxy.AsyncEpoxyController
import it.aci.informatica.acisign.R
import it.aci.informatica.acisign.model.Dossier
import it.aci.informatica.acisign.model.VehicleType
import org.koin.core.KoinComponent
import org.koin.core.inject

class DossierListController(private val onDossierItemClicked: DossierClickListener) :
    AsyncEpoxyController(true, true), KoinComponent {
    interface DossierClickListener {
        fun onDossierClick(item: Dossier)
    }


    /**
     * Public, but every read and write in this class happens inside synchronized(mDataset).
     */
    val mDataset = ArrayList<Dossier>()
    /**
     * Null means nothing is selected; membership is checked with contains, so it relies on Dossier
     * equality.
     */
    private var selectedItem: List<Dossier>? = null
    private var multipleSelection: Boolean = false
    /**
     * Stored uppercased; the empty string turns highlighting off.
     */
    private var fullTextSearch: String = ""

    private fun onClick(item: Dossier) {
        onDossierItemClicked.onDossierClick(item)
    }

    fun toggleMultiSelection(multiSelection: Boolean) {
        multipleSelection = multiSelection
        requestModelBuild()
    }

    fun toggleSelected(dossier: List<Dossier>) {
        selectedItem = dossier
        requestModelBuild()
    }

    /**
     * A null list leaves the current dossiers untouched but still updates the search text. For
     * example, setDossierList(null, "ab") keeps the list and sets the search to "AB", while an
     * empty list clears every dossier.
     */
    fun setDossierList(
        dossiers: List<Dossier>?,
        fullTextSearch: String?
    ) {
        synchronized(mDataset) {
            dossiers?.let {
                mDataset.clear()
                dossiers.forEach{ mDataset.add(it) }
            }
            // toUpperCase() uses the default locale, and indexOf below is case-sensitive. For
            // example, "ab12" becomes "AB12", which bolds index 1 to 5 of plate "XAB12Y" but
            // matches nothing in "xab12y".
            this.fullTextSearch = fullTextSearch?.toUpperCase() ?: ""
        }
        requestModelBuild()
    }

    /**
     * Koin resolves this lazily on first use inside buildModels; it is needed only to load vehicle
     * drawables.
     */
    private val appContext: Context by inject()

    override fun buildModels() {
        synchronized(mDataset) {
            for (item in mDataset) {
                // Wrapping the text in SpannableString copies means the spans never touch the
                // Dossier fields themselves.
                val id = SpannableString(item.id)
                val plate = SpannableString(item.vehicle.plate)
                val vin = SpannableString(item.vehicle.vin)

                if (fullTextSearch != "") {
                    // Only the first occurrence is bolded, and -1 skips the span. For example, id
                    // "D123" with search "12" gives index 1, so the span covers 1 to 3.
                    item.id.indexOf(fullTextSearch).let {
                        if(it != -1) {
                            id.setSpan(
                                StyleSpan(Typeface.BOLD),
                                it,
                                it + fullTextSearch.length,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                    }
                    item.vehicle.plate.indexOf(fullTextSearch).let {
                        if(it != -1) {
                            plate.setSpan(
                                StyleSpan(Typeface.BOLD),
                                it,
                                it + fullTextSearch.length,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                    }
                    item.vehicle.vin.indexOf(fullTextSearch).let {
                        if(it != -1) {
                            vin.setSpan(
                                StyleSpan(Typeface.BOLD),
                                it,
                                it + fullTextSearch.length,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                    }
                }

                // Every item gets an explicit state, so a dossier removed from the selection is
                // drawn as NORMAL on the next build.
                val selected = if (selectedItem?.contains(item) == true) SelectionState.SELECTED else SelectionState.NORMAL
                dossierItem {
                    // The model id comes from the dossier id text, so the ids must be unique
                    // across dossiers for Epoxy's diffing to keep items apart.
                    id(id)
                    dossierId(id)
                    esito(item.dossierState.name)
                    vehicleIcon(
                        when (item.vehicle.type) {
                            VehicleType.A -> ContextCompat.getDrawable(appContext, R.drawable.ic_vehicle)
                            VehicleType.M -> ContextCompat.getDrawable(appContext, R.drawable.ic_motorbike)
                            VehicleType.R -> ContextCompat.getDrawable(appContext, R.drawable.ic_trailer)
                        }
                    )
                    multipleSelectionEnabled(multipleSelection)
                    plate(plate)
                    vin(vin)
                    dossier(item)
                    backgroundState(selected)
                    // The lambda captures this loop's item, so each row reports its own dossier
                    // through onClick.
                    clickListener(View.OnClickListener { onClick(item) })
                }
            }
        }
    }
}
