/*
 * Dossier states; Dossier's canBeDeleted and canBeRemoteSigned branch on these values.
 */
package it.aci.informatica.acisign.model

import androidx.annotation.Keep

@Keep
enum class DossierState {
    REFUSED,
    UNSIGNED,
    SIGNED,
    CONFIRMED_PENDING,
    CONFIRMED_ERROR,
    CONFIRMED_ERROR_NEWOTP,
    CONFIRMED,
    UNDEFINED
}
