/*
 * Signature box that Jackson reads from the capitalized JSON keys Location and Size.
 */
package it.aci.informatica.acisign.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

@Keep
data class SignBox(
        @JsonProperty("Location")  val location: Anchor,
        @JsonProperty("Size") val size: Size,
)
