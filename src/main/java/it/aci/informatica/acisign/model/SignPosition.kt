/*
 * Places a signature on a page with coordinates and dimensions; Serializable because Signature
 * embeds it.
 */
package it.aci.informatica.acisign.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class SignPosition(
        val x: Int,
        val y: Int,
        val page: Int,
        val width: Int,
        val height: Int
):Serializable
