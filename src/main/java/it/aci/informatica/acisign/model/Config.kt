/*
 * Immutable name/value string pair with data-class equality and copy.
 */
package it.aci.informatica.acisign.model

import androidx.annotation.Keep

@Keep
data class Config(
        val name: String,
        val value: String
)
