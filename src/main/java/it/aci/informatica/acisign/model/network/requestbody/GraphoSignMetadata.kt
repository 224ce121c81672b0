package it.aci.informatica.acisign.model.network.requestbody

import androidx.annotation.Keep

/**
 * Signature metadata for graphometric signatures
 */
@Keep
class GraphoSignMetadata(val x: Int, val y: Int, val width: Int, val height: Int, val page: Int,
                         val location: String, val reason: String)
