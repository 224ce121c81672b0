/*
 * Pairs a signer with a page position and whether they have signed.
 */
package it.aci.informatica.acisign.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class Signature(val signer: Person, val position: SignPosition, val signed: Boolean): Serializable{

}
