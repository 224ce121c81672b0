/*
 * One-field wrapper whose geoInfo string Jackson maps to the key "GeoInfo".
 */
package it.aci.informatica.acisign.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

@Keep
data class ExtraInfo(
        @JsonProperty("GeoInfo")
        val geoInfo: String
)
