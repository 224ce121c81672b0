/*
 * Lists the three vehicle categories that a Vehicle's type can take.
 */
package it.aci.informatica.acisign.model

import androidx.annotation.Keep

@Keep
enum class VehicleType {
    A, M, R
}
