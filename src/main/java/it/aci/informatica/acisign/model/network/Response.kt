package it.aci.informatica.acisign.model.network

import androidx.annotation.Keep

/**
 * Basic response object
 */
@Keep
data class Response<T>(val guid: String, val data: T?, val errors: List<ResponseError>)
