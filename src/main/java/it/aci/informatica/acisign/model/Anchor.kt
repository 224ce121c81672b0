/*
 * Integer X/Y point mapped by Jackson to the keys "X" and "Y". Getter auto-detection is off, so
 * the annotated constructor properties decide the JSON shape.
 */
package it.aci.informatica.acisign.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.JsonProperty

@Keep
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE)
class Anchor(@JsonProperty("X") val X: Int,
             @JsonProperty("Y") val Y: Int)
