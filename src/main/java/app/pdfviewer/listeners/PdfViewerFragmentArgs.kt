/*
 * Rebuilds the PDF viewer's navigation arguments from a Bundle. Each of the four keys is read in
 * turn, and the first failure stops the read with an exception. A key that is absent or holds null
 * is rejected, so a returned instance always has every field non-null.
 */
package app.pdfviewer.listeners

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import it.aci.informatica.acisign.model.DossierState
import java.io.Serializable

data class PdfViewerFragmentArgs(
    val dossierId: String,
	val documentId: String,
	val ownerId: String,
	val dossierState: DossierState
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PdfViewerFragmentArgs {
            // The bundle needs this class loader to unmarshal a Parcelable or Serializable
            // DossierState stored in it.
            bundle.setClassLoader(PdfViewerFragmentArgs::class.java.classLoader)
            val __dossierId: String
            // For example, a bundle that holds "dossierId" mapped to null gets past this check but
            // throws at the elvis below. Without the key, this else branch throws instead.
            if (bundle.containsKey("dossierId")) {
                __dossierId = bundle.getString("dossierId") ?: throw IllegalArgumentException("Argument \"dossierId\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"dossierId\" is missing and does not have an android:defaultValue")
            }
            val __documentId: String
            if (bundle.containsKey("documentId")) {
                __documentId = bundle.getString("documentId") ?: throw IllegalArgumentException("Argument \"documentId\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"documentId\" is missing and does not have an android:defaultValue")
            }
            val __ownerId: String
            if (bundle.containsKey("ownerId")) {
                __ownerId = bundle.getString("ownerId") ?: throw IllegalArgumentException("Argument \"ownerId\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"ownerId\" is missing and does not have an android:defaultValue")
            }
            val __dossierState : DossierState?
            if (bundle.containsKey("dossierState")) {
                // This tests the declared class, not the stored value. A Java enum is
                // Serializable, so an enum DossierState passes this check.
                if (Parcelable::class.java.isAssignableFrom(DossierState::class.java) ||
                    Serializable::class.java.isAssignableFrom(DossierState::class.java)) {
                    // Casting to the nullable type lets a stored null reach the explicit null
                    // check below, rather than failing inside the cast.
                    __dossierState = bundle.get("dossierState") as DossierState?
                } else {
                    throw UnsupportedOperationException(DossierState::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__dossierState == null) {
                    throw IllegalArgumentException("Argument \"dossierState\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"dossierState\" is missing and does not have an android:defaultValue")
            }
            // Every path that leaves __dossierState null or unset has thrown by now, so it is
            // smart-cast to non-null here.
            return PdfViewerFragmentArgs(__dossierId, __documentId, __ownerId, __dossierState)
        }
    }
}
