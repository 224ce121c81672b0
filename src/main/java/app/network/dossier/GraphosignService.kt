package app.network.dossier

import it.aci.informatica.acisign.model.Document
import it.aci.informatica.acisign.model.network.Response
import it.aci.informatica.acisign.model.network.requestbody.GraphoSignBody
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Graphometric signature upload (Retrofit RETROFIT_DEFAULT). On an error status the error body is
 * the envelope with errors[0].detail.
 */
interface GraphosignService {

    @POST("dossiers/{dossierId}/documents/{documentId}/graphosign")
    suspend fun signWithGrapho(@Path("dossierId") dossierId: String,
                               @Path("documentId") documentId: String,
                               @Body body: GraphoSignBody): retrofit2.Response<Response<Document>>
}
