/*
 * Choice of ascending or descending ordering by time.
 */
package it.aci.informatica.acisign.model

import androidx.annotation.Keep

@Keep
enum class TimeOrderType {
    ASC,
    DESC
}
