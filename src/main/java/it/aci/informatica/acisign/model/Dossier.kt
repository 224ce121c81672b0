/*
 * Immutable dossier record whose dossierState decides the allowed actions. Deletion is blocked
 * only in CONFIRMED_PENDING, and multi-sign selection uses the remote-signing rule.
 */
package it.aci.informatica.acisign.model

import androidx.annotation.Keep
import java.util.Date

@Keep
data class Dossier(val id: String,
                   val aciOperatorId: String,
                   val dossierState: DossierState,
                   val vehicle: Vehicle,
                   val creationDate: Date,
                   val lastErrorDetail: String) {
    fun canBeDeleted(): Boolean = when(dossierState) {
        DossierState.CONFIRMED_PENDING -> false
        else -> true
    }

    /**
     * True only for SIGNED, CONFIRMED_ERROR and CONFIRMED_ERROR_NEWOTP; for example, UNSIGNED or
     * CONFIRMED return false.
     */
    fun canBeRemoteSigned(): Boolean = when(dossierState) {
        DossierState.SIGNED,
        DossierState.CONFIRMED_ERROR,
        DossierState.CONFIRMED_ERROR_NEWOTP -> true
        else -> false
    }

    /**
     * Delegates, so changing the remote-signing states also changes which dossiers multi-sign
     * accepts.
     */
    fun canBeSelectedInMultiSign(): Boolean = canBeRemoteSigned()
}
