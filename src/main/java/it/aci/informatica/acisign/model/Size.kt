/*
 * Width and height that Jackson maps from capitalized keys, used inside SignBox.
 */
package it.aci.informatica.acisign.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

@Keep
data class Size(
    @JsonProperty("Width") val width: Int,
    @JsonProperty("Height") val height: Int,
)
