/*
 * Runs one Room query per dossier on the IO dispatcher, ordered by document name, and posts the
 * (dossier, documents) pairs in the input order; a null list posts an empty list.
 */
package app.dossier.repository

import androidx.room.RoomSQLiteQuery
import app.dossier.dao.DocumentDaoImpl
import app.dossier.dao.DocumentListCallable
import it.aci.informatica.acisign.model.Document
import it.aci.informatica.acisign.model.Dossier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the stored documents of each dossier and posts the (dossier, documents) pairs to the
 * observer's result (observeDossiersWithDocuments).
 */
internal class FetchDossierDocumentsCoroutine(
    val observer: LiveDataObserver,
    val dossiers: List<@JvmSuppressWildcards Dossier>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The cast throws ClassCastException if the DAO is any other implementation.
        val documentDao = observer.outer.documentDao as DocumentDaoImpl
        // withContext suspends the caller until every query has finished.
        val pairs = withContext(Dispatchers.IO) {
            (dossiers ?: listOf()).map { dossier ->
                val statement = RoomSQLiteQuery.acquire("SELECT * FROM Document WHERE dossierId=? order by documentName", 1)
                // Room binds parameters from index 1, matching the single placeholder.
                statement.bindString(1, dossier.id)
                // call() runs synchronously here, on the IO thread.
                Pair(dossier, DocumentListCallable(documentDao, statement).call() as List<Document>)
            }
        }
        // postValue hands the list to the main thread, so this works whatever thread invoke
        // resumes on.
        @Suppress("UNCHECKED_CAST")
        (observer.liveData as androidx.lifecycle.MediatorLiveData<List<Pair<Dossier, List<Document>>>>).postValue(pairs)
    }
}
