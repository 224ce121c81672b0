/*
 * Holds a token response that Gson fills from snake_case JSON keys; every field is nullable, so an
 * absent key becomes null.
 */
package it.aci.informatica.acisign.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class OAuthToken(
        @SerializedName("access_token")  val accessToken: String?,
        @SerializedName("refresh_token") val tokenRefresh: String?,
        @SerializedName("expires_in") val expiresIn : Long?,
        @SerializedName("refresh_expires_in") val refresh_expires_in : Long?
) {

}
