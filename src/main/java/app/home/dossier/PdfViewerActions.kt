/*
 * Builds the navigation action from home to the PDF viewer. It carries four arguments identifying
 * a document, its dossier, its owner and the dossier state. The factory wraps them in a data
 * class, and the navigation component reads that class's action id and argument bundle.
 */
package app.home.dossier

import android.os.Bundle
import androidx.navigation.NavDirections
import it.aci.informatica.acisign.R
import it.aci.informatica.acisign.model.DossierState

object PdfViewerActions {
    @JvmStatic
    fun actionHomeToPdfViewer(
        dossierId: String,
        documentId: String,
        ownerId: String,
        dossierState: DossierState
    ): NavDirections =
        ActionHomeToPdfViewer(dossierId, documentId, ownerId, dossierState)

    data class ActionHomeToPdfViewer(
        val dossierId: String,
        val documentId: String,
        val ownerId: String,
        val dossierState: DossierState
    ) :
        NavDirections {
        override fun getActionId(): Int {
            return R.id.action_home_to_pdf_viewer
        }

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("dossierId", dossierId)
            result.putString("documentId", documentId)
            result.putString("ownerId", ownerId)
            // Stored as Serializable, so DossierState must implement Serializable.
            result.putSerializable("dossierState", dossierState)
            return result
        }
    }
}
