package it.aci.informatica.acisign.model.network.requestbody

import androidx.annotation.Keep
import it.aci.informatica.acisign.model.SignPosition

/**
 * Request parameters to perform graphometric signatures of documents
 */
@Keep
class GraphoSignBody(val idAciDocument: String, val idSigner: String, val signaturePosition: SignPosition,
                     val graphoDataSequence: String)
