/*
 * Immutable document record tied to its dossier by dossierId. It holds signer, reader and
 * signature lists, and only documentName may be null.
 */
package it.aci.informatica.acisign.model

import androidx.annotation.Keep

@Keep
data class Document(val id: String,
                    val dossierId: String,
                    val documentName: String?,
                    val signers: List<Person>,
                    val readers: List<Person>,
                    val signatures: List<Signature>,
                    val freeSignatureFields: Boolean
)
