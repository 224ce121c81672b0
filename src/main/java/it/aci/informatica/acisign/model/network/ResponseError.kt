/*
 * Describes one response error by numeric status, code, title and detail.
 */
package it.aci.informatica.acisign.model.network

import androidx.annotation.Keep

@Keep
data class ResponseError(val status: Int, val code: String, val title: String, val detail: String)
