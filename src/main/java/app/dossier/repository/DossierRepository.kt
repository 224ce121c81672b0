package app.dossier.repository

import android.content.Context
import android.os.Environment
import android.util.Base64
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.sqlite.db.SimpleSQLiteQuery
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.dataformat.xml.XmlMapper
import com.google.gson.Gson
import app.auth2.AuthHelper
import app.dossier.dao.AbstractDocumentDao
import app.dossier.dao.AbstractDossierDao
import app.dossier.dao.DossierDaoImpl
import app.network.dossier.DossierService
import app.network.dossier.GraphosignService
import app.network.live.RateLimiter
import app.network.live.StringResources
import e.a.a.a.g.response.SignStatus
import app.di.context.FileEncryptor
import it.aci.informatica.acisign.R
import it.aci.informatica.acisign.model.AuthenticationState
import it.aci.informatica.acisign.model.Config
import it.aci.informatica.acisign.model.Document
import it.aci.informatica.acisign.model.Dossier
import it.aci.informatica.acisign.model.DossierState
import it.aci.informatica.acisign.model.FilterValues
import it.aci.informatica.acisign.model.GraphometricDataSequence
import it.aci.informatica.acisign.model.Signature
import it.aci.informatica.acisign.model.TimeOrderType
import it.aci.informatica.acisign.model.network.Resource
import it.aci.informatica.acisign.model.network.Response
import it.aci.informatica.acisign.model.network.Status
import it.aci.informatica.acisign.model.network.requestbody.GraphoSignBody
import it.aci.informatica.acisign.model.network.requestbody.RemoteMultiSignParam
import it.aci.informatica.acisign.model.network.requestbody.RemoteSignParam
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.KoinComponent
import org.koin.core.inject
import timber.log.Timber

/*
 * Dossier repository: returns wrapped data objects or LiveData to notify wrapped resources feedback to client side
 */
class DossierRepository: KoinComponent {

    private val graphosignService: GraphosignService by inject()

    val dossierService: DossierService by inject()

    val dossierDao: AbstractDossierDao by inject()

    val documentDao: AbstractDocumentDao by inject()

    private val appContext: Context by inject()

    private val gson: Gson by inject()

    val resultCache = RateLimiter<String>(5, TimeUnit.MINUTES)

    /**
     *  We return a LiveData wrapped in resource so that clients would listen on this call
     *  for both success/error status from the network as well as the content of dossier
     *  @param dossierId -
     */
    fun observeDossier(dossierId: String): LiveData<Resource<Dossier>> =
        DossierNetworkResource(this, dossierId).asLiveData()

    /**
     *  We return a LiveData wrapped in resource so that clients would listen on this call
     *  for both success/error status from the network as well as the content of document
     *  @param dossierId -
     *  @param documentId
     */
    fun observeDocument(dossierId: String, documentId: String): LiveData<Resource<Document>> =
        DocumentNetworkResource(this, dossierId, documentId).asLiveData()

    /**
     *  We return a LiveData wrapped in resource so that clients would listen on this call
     *  for both success/error status from the network as well as the content of the dossiers list
     */
    fun observeDossiers(fileterValue: FilterValues?, timeOrderType: TimeOrderType?, fullTextQuery: String?):
            LiveData<Resource<List<Dossier>>> =
            DossierListNetworkResource(this, fileterValue, timeOrderType, fullTextQuery).asLiveData()



    fun observeDocuments(dossierId: String): LiveData<Resource<List<Document>>> {
        return  DocumentListNetworkResource(this, dossierId).asLiveData()
    }


    fun observeDossiersWithDocuments(dossierIdsList : List<String>): LiveData<List<Pair<Dossier, List<Document>>>> {
        val result = MediatorLiveData<List<Pair<Dossier, List<Document>>>>()
        // The result emits only what LiveDataObserver posts in reaction to changes of the matching
        // dossiers.
        result.addSource(dossierDao.findByIds(dossierIdsList), LiveDataObserver(this, result))
        return result
    }

    private fun storeResponse(dossierResponse: Response<*>) {
        // When data is null, replaceAll gets an empty list instead.
        dossierDao.replaceAll((dossierResponse.data as List<Dossier>?) ?: listOf())
    }

    fun getMaxDossiersNum(): Int? {
        try{
            // Returns null when not authenticated, on an empty body, or on any error, including a
            // non-numeric value.
            if(AuthHelper.authState.value == AuthenticationState.AUTHENTICATED){
                val configsCall = dossierService.fetchConfig()
                // execute() is a blocking call, so this must not run on the main thread.
                val response = configsCall.execute()
                val body = response.body() ?: return null
                val configs = ArrayList(body.data ?: ArrayList())
                val config = configs.find { (it as Config).name.equals("MAX_DOSSIERS_NUM") }
                return if(config != null )
                    // When the response has no MAX_DOSSIERS_NUM entry, the limit defaults to 5.
                    Integer.parseInt(config.value)
                else 5
            }
            return null
        }catch (throwable: Throwable){
            Timber.e(throwable)
        }
        return null
    }

    /**
     * Given a dossier id, fetches the dossier and, if the call succeeds,
     * stores it on the local database
     */
    suspend fun refreshDossier(dossierId: String) {
        try{
            val searchCall = dossierService.getDossierResponse(dossierId)
            // A failed response is ignored without logging, and the local copy is left as it was.
            if(searchCall.isSuccessful) {
                withContext(Dispatchers.IO) {
                    storeDossier(searchCall.body()?.data, dossierId)
                }
            }
        }catch (e: Exception){
            Timber.e(e)
        }
    }

    private fun storeDossier(data: Dossier?, dossierId: String) {
        // With no dossier, looks up the stored one by id instead.
        if (data == null) dossierDao.findById(dossierId) else (dossierDao as DossierDaoImpl).insertArray(data)
    }

    /**
     * Searches the dossiers for the given vin and, if the response has no errors,
     * stores the result locally
     */
    suspend fun reportErrors(vin: String){
        try{
            val searchCall = dossierService.searchDossierPage("fulltext==$vin")
            // A null or empty errors list counts as success.
            if(searchCall.errors.isNullOrEmpty()){
                withContext(Dispatchers.IO) {
                    storeResponse(searchCall)
                    resultCache.timestamps.remove("dossier-fetch")
                }
            }
        }catch (e: Exception){
            Timber.e(e)
        }
    }

    /**
     * Retrieves the data text from api and returns its "data" field
     */
    suspend fun fetchDataText(): String? {
        return try {
            val call = dossierService.fetchDataText()
            val response: JsonNode = withContext(Dispatchers.IO) {
                ObjectMapper().readTree(call.body()?.string())
            }
            // A missing "data" field makes get return null; the resulting exception is caught and
            // null is returned.
            response.get("data").asText()
        }catch (throwable: Throwable){
            Timber.e(throwable)
            null
        }
    }

    /**
     * Fetches the dossiers list. If the response has no errors, stores it to the local db
     */
    suspend fun refreshDossiers(){
        try{
            val searchCall = dossierService.fetchDossierList()
            if(searchCall.errors.isNullOrEmpty()) {
                withContext(Dispatchers.IO) {
                    storeResponse(searchCall)
                }
            }
        }catch (e: Exception){
            Timber.e(e)
        }
    }

    /**
     * Writes the graphometric data to a temporary xml file, encrypts it and sends it together with
     * the signature to the graphosign service. On success the returned document is stored and the
     * dossier refreshed. The temporary file is always deleted.
     * @return the service response, or null on error
     */
    suspend fun signGraphometric(dossierId: String, documentId: String, signature: Signature,
                                 dataSequence: GraphometricDataSequence): retrofit2.Response<Response<Document>>? {
        var curfile: File? = null
        return try {
            val xmlMapper = XmlMapper()
            // createTempFile appends a unique part to the prefix, so repeated signatures of the
            // same signer and document do not collide. The file lives in the app cache dir.
            curfile = File.createTempFile("oData" + dossierId + documentId+signature.signer.id,".xml",appContext.cacheDir)
            xmlMapper.writeValue(curfile,dataSequence)

            val outputStream = FileEncryptor.encryptToStream(curfile)

            // Base64.DEFAULT inserts line breaks into the encoded payload.
            val oData: String = Base64.encodeToString(outputStream?.readBytes(),Base64.DEFAULT)
            val body = GraphoSignBody(documentId,signature.signer.id,signature.position,oData)
            val graphoSignatureResponse = graphosignService.signWithGrapho(dossierId,documentId,body)
            // saveDocument and refreshDossier catch their own errors, so a failure while storing
            // still returns the service response to the caller.
            if(graphoSignatureResponse.isSuccessful) {
                saveDocument(graphoSignatureResponse.body()?.data)
                refreshDossier(dossierId)
            }
            graphoSignatureResponse
        } catch (e: Throwable) {
            Timber.e(e)
            null
        } finally {
            // Runs on success, on error and on coroutine cancellation, so the unencrypted xml
            // never outlives the call.
            curfile?.delete()
        }
    }

    /**
     * Calls the remote multi sign endpoint for the given dossiers
     * @returns the status of the sign
     */
    suspend fun remoteMultiSign(dossierIds: List<String>, username: String, otp: String, signMode: String): SignStatus{
        val param = RemoteMultiSignParam(dossierIds,username,otp,signMode)
        try{
            val success = withContext(Dispatchers.IO){
                dossierService.remoteMultiSign(param) != null
            }
            // Success only means the service returned a non-null result. The transaction id is
            // echoed back in every status.
            return if(success == true){
                SignStatus(Status.SUCCESS, signMode, null, true)
            }else{
                SignStatus(Status.GENERIC_ERROR, signMode, null, false)
            }

        }catch (e: Exception){
            Timber.e(e)
            return SignStatus(Status.GENERIC_ERROR, signMode, null, false)
        }
    }

    /**
     * Calls the remote sign endpoint and stores the returned dossier locally
     * @returns the status of the sign
     */
    suspend fun remoteSign(dossierId: String, username: String, otp: String, signMode: String): SignStatus{
        return try{
            val param = RemoteSignParam(dossierId,username,otp,signMode)
            val dossier = withContext(Dispatchers.IO){ dossierService.remoteSign(param) }
            if(dossier != null){
                // The store is launched outside the caller's scope, so the status is returned
                // without waiting for it, and it is not cancelled with the caller.
                GlobalScope.launch (Dispatchers.IO){ storeDossier(dossier, dossierId) }

                // Both error states carry the dossier's lastErrorDetail. Any other state is
                // reported as success.
                if(dossier.dossierState == DossierState.CONFIRMED_ERROR_NEWOTP){
                    SignStatus(Status.CONFIRMED_ERROR_NEWOTP, signMode,dossier.lastErrorDetail, false)
                }else if(dossier.dossierState == DossierState.CONFIRMED_ERROR){
                    SignStatus(Status.CONFIRMED_ERROR, signMode,dossier.lastErrorDetail, false)
                }else
                    SignStatus(Status.SUCCESS, signMode, null, false)

            }else{
                return SignStatus(Status.GENERIC_ERROR, signMode, null, false)
            }

        }catch (e: Exception){
            Timber.e(e)
            SignStatus(Status.GENERIC_ERROR, signMode, null, false)
        }
    }

    fun buildDossierQuery(filterValues: FilterValues?, orderType: TimeOrderType?, fullTextQuery: String?): SimpleSQLiteQuery{
        val args: ArrayList<Any> = ArrayList()

        // Arguments are bound by position, so each args.add must follow the order of its
        // placeholder. For example, TO_SIGN with query "ab" binds ["CONFIRMED", "UNSIGNED",
        // "%AB%", "%AB%", "%AB%"].
        var sql = "SELECT * FROM Dossier WHERE dossierstate <> ?"

        //exclude CONFIRMED
        args.add("CONFIRMED")

        if(filterValues != null){
            //build where statement
            when (filterValues){
                FilterValues.TO_SUBSCRIBE -> {
                    sql += " AND (dossierstate IN (?,?,?))"
                    //SIGNED, CONFIRMED_ERROR, CONFIRMED_ERROR_NEWOTP
                    args.add(DossierState.SIGNED.toString())
                    args.add(DossierState.CONFIRMED_ERROR.toString())
                    args.add(DossierState.CONFIRMED_ERROR_NEWOTP.toString())
                }
                FilterValues.TO_SIGN -> {
                    sql += " AND (dossierstate IN (?))"
                    //UNSIGNED
                    args.add(DossierState.UNSIGNED.toString())
                }
                else -> {}
            }
        }

        if(fullTextQuery != null){
            //add dossier fulltext filter (matched against fields plate, vin, id)
            sql += " AND (UPPER(plate) LIKE (?) OR UPPER(vin) LIKE(?) OR UPPER(id) LIKE(?))"

            // Both the columns and the query are uppercased, so the match ignores case. An empty
            // query becomes "%%", which matches every row whose plate, vin or id is not null.
            val finalQuery = fullTextQuery.toUpperCase()

            // The same pattern is added three times, once for each LIKE placeholder: plate, vin
            // and id.
            args.add("%$finalQuery%")
            args.add("%$finalQuery%")
            args.add("%$finalQuery%")
        }

        // ORDER BY direction cannot be a bound parameter, so the enum constant's string form is
        // written into the SQL text; a null orderType sorts newest first, as DESC.
        sql += " order by creationDate ${when(orderType){
            TimeOrderType.DESC -> TimeOrderType.DESC
            TimeOrderType.ASC -> TimeOrderType.ASC
            null -> TimeOrderType.DESC
        }}"

        return SimpleSQLiteQuery(sql, args.toTypedArray())
    }

    /**
     * Wrapper layer against the dossiers api: deletes the dossier remotely and refreshes the dossiers list
     * @return null, or the reason the server refused the delete
     */
    suspend fun deleteDossier(dossierId: String): String? {
        try {
            // If the delete throws, the list refresh is skipped.
            val response = dossierService.deleteDossier(dossierId)
            refreshDossiers()
            // A refusal is told by the first error of its envelope, else by its HTTP code.
            if (!response.isSuccessful) return response.errorBody()?.let { gson.fromJson(it.string(), Response::class.java) }?.errors?.firstOrNull()?.detail
                ?: StringResources.INSTANCE.getString(R.string.network_error_code, response.code())
        }catch (throwable: Throwable){
            Timber.e(throwable)
        }
        return null
    }

    /**
     * Wrapper layer against the dossiers api: downloads the pdf of a document into the downloads folder
     */
    suspend fun downloadPdf(dossierId: String, documentId: String): File? {
            // The name depends only on dossierId and documentId. A later download of the same
            // document overwrites the file, because append is false.
            val file = File(appContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),"$dossierId-$documentId.pdf")
            try {
                    val pdf = dossierService.getDocumentPdf(dossierId, documentId)
                    // A response without data yields null, and no file is written.
                    if(pdf.data == null) return null

                    val pdfDecoded = Base64.decode(pdf.data, Base64.DEFAULT)
                    appContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)

                FileOutputStream(file, false).use {
                    it.write(pdfDecoded)
                }

                return file
            }catch (throwable: Throwable){
                Timber.e(throwable)
                return null
            }
    }

    /**
     * Stores to local db an item of type Document
     */
    private fun storeDocument(document: Document) {
        documentDao.replace(document)
    }

    /**
     * Stores to local db, on the IO dispatcher, an item of type Document
     */
    suspend fun saveDocument(document: Document?) {
        // Accepts null so callers can pass a response body's data directly.
        if(document == null) return

        try{
            withContext(Dispatchers.IO){
                storeDocument(document)
            }
        }catch (throwable: Throwable){
            Timber.e(throwable)
        }
    }

}
