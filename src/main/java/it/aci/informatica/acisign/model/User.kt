/*
 * Describes a user by name, username and matricola, all non-null.
 */
package it.aci.informatica.acisign.model

import androidx.annotation.Keep

@Keep
data class User(
    val name: String,
    val username: String,
    val matricola: String
) {

}
