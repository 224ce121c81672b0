/*
 * Declares the Retrofit endpoints of the dossier backend, several in two forms: LiveData wrappers
 * for observers, suspend functions for coroutines, and a Call for configs. Suspend methods typed
 * with the app's Response envelope return the decoded body and throw on a non-2xx status. Methods
 * typed retrofit2.Response hand the status and error body to the caller instead.
 */
package app.network.dossier

import androidx.lifecycle.LiveData
import e.a.a.a.g.response.ApiResponse
import it.aci.informatica.acisign.model.Config
import it.aci.informatica.acisign.model.Document
import it.aci.informatica.acisign.model.Dossier
import it.aci.informatica.acisign.model.network.Response
import it.aci.informatica.acisign.model.network.requestbody.RemoteMultiSignParam
import it.aci.informatica.acisign.model.network.requestbody.RemoteSignParam
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Dossier backend (Retrofit RETROFIT_DEFAULT, base …/rest/). The LiveData calls go through
 * ResourceCallAdapterFactory; a full-text filter is sent as search=fulltext==text.
 */
interface DossierService {

    /**
     * Same request as fetchDossierList; this form delivers the result as LiveData rather than
     * suspending.
     */
    @GET("dossiers")
    fun listDossiers(): LiveData<ApiResponse<Response<List<Dossier>>>>

    /**
     * Same request as searchDossierPage; the query string is sent unchanged as the search
     * parameter.
     */
    @GET("dossiers")
    fun searchDossiers(@Query("search") query: String): LiveData<ApiResponse<Response<List<Dossier>>>>

    /**
     * The id fills the path segment; getDossierResponse is the suspend form of this request.
     */
    @GET("dossiers/{dossierId}")
    fun getDossier(@Path("dossierId") dossierId: String): LiveData<ApiResponse<Response<Dossier>>>

    @GET("dossiers/{dossierId}/documents")
    fun listDocuments(@Path("dossierId") dossierId: String): LiveData<ApiResponse<Response<List<Document>>>>

    @GET("dossiers/{dossierId}/documents/{documentId}")
    fun getDocument(@Path("dossierId") dossierId: String,
                    @Path("documentId") documentId: String): LiveData<ApiResponse<Response<Document>>>

    /**
     * The returned Call does nothing until the caller executes or enqueues it.
     */
    @GET("configs")
    fun fetchConfig(): Call<Response<List<Config>>>

    /**
     * Throws on an HTTP error status rather than returning an envelope.
     */
    @GET("dossiers")
    suspend fun fetchDossierList(): Response<List<Dossier>>

    @GET("dossiers")
    suspend fun searchDossierPage(@Query("search") query: String): Response<List<Dossier>>

    /**
     * Wrapped in retrofit2.Response, so a failed status reaches the caller as a value, not an
     * exception.
     */
    @GET("dossiers/{dossierId}")
    suspend fun getDossierResponse(@Path("dossierId") dossierId: String): retrofit2.Response<Response<Dossier>>

    /**
     * The envelope's payload here is a String.
     */
    @GET("dossiers/{dossierId}/documents/{documentId}/pdf")
    suspend fun getDocumentPdf(@Path("dossierId") dossierId: String,
                               @Path("documentId") documentId: String): Response<String>

    /** Asks for an OTP; the body is the envelope whose "data" is the transaction id. */
    @POST("otp")
    suspend fun fetchDataText(): retrofit2.Response<ResponseBody>

    /** The body is the dossier itself, not an envelope. */
    @POST("remotesign")
    suspend fun remoteSign(@Body param: RemoteSignParam): Dossier?

    @POST("remotemultisign")
    suspend fun remoteMultiSign(@Body param: RemoteMultiSignParam): Response<List<Dossier>>?

    @DELETE("dossiers/{dossierId}")
    suspend fun deleteDossier(@Path("dossierId") dossierId: String): retrofit2.Response<Unit>
}
