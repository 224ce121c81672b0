/*
 * Identifies a signer, and must be Serializable because Signature embeds it.
 */
package it.aci.informatica.acisign.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class Person(val id: String, val name: String, val surname: String, val fiscalCode: String): Serializable {

    /**
     * Joins name and surname with a single space between them.
     */
    fun completeName(): String {
        return "${this.name} ${this.surname}"
    }

}
