package it.aci.informatica.acisign.model.network.requestbody

import androidx.annotation.Keep

/**
 * Request parameters to perform remote signature of multiple documents
 */
@Keep
data class RemoteMultiSignParam(
    val idDossiers: List<String>,
    val pin: String,
    val otp: String,
    val idTransaction: String
)
