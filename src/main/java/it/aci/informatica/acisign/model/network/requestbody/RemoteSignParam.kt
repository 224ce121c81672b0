package it.aci.informatica.acisign.model.network.requestbody

import androidx.annotation.Keep

/**
 * Request parameters to perform remote signature of a document
 */
@Keep
data class RemoteSignParam(
    val idDossier: String,
    val pin: String,
    val otp: String,
    val idTransaction: String
)
