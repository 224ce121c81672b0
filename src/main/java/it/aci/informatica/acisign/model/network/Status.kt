/*
 * Lists request outcomes; Resource flags only SUCCESS, LOADING and GENERIC_ERROR.
 */
package it.aci.informatica.acisign.model.network

import androidx.annotation.Keep

/**
 * Request statuses
 */
@Keep
enum class Status {
    SUCCESS, LOADING, GENERIC_ERROR, CONFIRMED_ERROR, CONFIRMED_ERROR_NEWOTP
}
