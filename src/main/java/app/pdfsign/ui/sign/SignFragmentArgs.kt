/*
 * Holds the navigation arguments for the sign screen and rebuilds them from a Bundle. fromBundle
 * reads the three keys in order: dossierId, then documentId, then signature. It throws on the
 * first one that is absent or null, so a caller gets either a fully populated instance or an
 * exception.
 */
package app.pdfsign.ui.sign

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import it.aci.informatica.acisign.model.Signature
import java.io.Serializable

data class SignFragmentArgs(
    val dossierId: String,
    val documentId: String,
    val signature: Signature
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SignFragmentArgs {
            // Lets the bundle resolve the app's Signature class when it is unmarshalled.
            bundle.classLoader = SignFragmentArgs::class.java.classLoader
            val __dossierId : String
            if (bundle.containsKey("dossierId")) {
                __dossierId = bundle.getString("dossierId")
                    ?: throw IllegalArgumentException("Argument \"dossierId\" is marked as non-null but was passed a null value.")
            } else {
                // A missing key and a key mapped to null both throw IllegalArgumentException, but
                // with different messages.
                throw IllegalArgumentException("Required argument \"dossierId\" is missing and does not have an android:defaultValue")
            }
            val __documentId : String
            if (bundle.containsKey("documentId")) {
                __documentId = bundle.getString("documentId")
                    ?: throw IllegalArgumentException("Argument \"documentId\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"documentId\" is missing and does not have an android:defaultValue")
            }
            val __signature : Signature
            if (bundle.containsKey("signature")) {
                // Checks at runtime that Signature can travel in a Bundle, and throws
                // UnsupportedOperationException before the value is read if it cannot.
                if (!Parcelable::class.java.isAssignableFrom(Signature::class.java) &&
                    !Serializable::class.java.isAssignableFrom(Signature::class.java)) {
                    throw UnsupportedOperationException(Signature::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                __signature = bundle.get("signature") as Signature?
                    ?: throw IllegalArgumentException("Argument \"signature\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"signature\" is missing and does not have an android:defaultValue")
            }
            // This is reached only after all three arguments have been checked.
            return SignFragmentArgs(__dossierId, __documentId, __signature)
        }
    }
}
