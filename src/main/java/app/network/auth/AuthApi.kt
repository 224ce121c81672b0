package app.network.auth

import it.aci.informatica.acisign.model.OAuthToken
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * OAuth token endpoint of the auth gateway (Retrofit RETROFIT_OAUTH): password and refresh grants
 * as standard form fields.
 */
interface AuthApi {

    @FormUrlEncoded
    @POST("oauth/token")
    suspend fun login(@Field("username") username: String,
                      @Field("password") password: String,
                      @Field("grant_type") grantType: String,
                      @Field("client_id") clientId: String): Response<OAuthToken>

    @FormUrlEncoded
    @POST("oauth/token")
    suspend fun refreshToken(@Field("refresh_token") refreshToken: String,
                             @Field("grant_type") grantType: String): Response<OAuthToken>
}
