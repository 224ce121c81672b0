/*
 * Implements the Document DAO over one Room database. Inserts go through DocumentInsertionAdapter
 * inside a transaction. Lookups return LiveData fed by DocumentListCallable or DocumentCallable,
 * and the two replace operations reuse the delete statements built here. The fields are public so
 * that the callables, the adapter and AbstractDocumentDao can reach the database, the converters
 * and the compiled statements. Each overridden replace opens an outer transaction around the
 * parent's delete-and-insert, so a failure in either step rolls back both.
 */
package app.dossier.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.lifecycle.LiveData;

import app.database.Converters;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import it.aci.informatica.acisign.model.Document;

import java.util.List;

@SuppressWarnings("unchecked")
public final class DocumentDaoImpl extends AbstractDocumentDao {

    /**
     * Used by the adapter and both callables of this DAO to encode and decode the list columns.
     */
    public final Converters converters;

    public final RoomDatabase database;

    public final EntityInsertionAdapter insertionAdapter;

    public final SharedSQLiteStatement deleteByDossierStatement;

    public final SharedSQLiteStatement deleteByIdStatement;

    {
        converters = new Converters();
    }

    /**
     * Each helper receives this DAO so that, when it later binds or maps rows, it can read
     * converters and database.
     */
    public DocumentDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = (EntityInsertionAdapter) new DocumentInsertionAdapter(this, database);
        this.deleteByDossierStatement = (SharedSQLiteStatement) new DocumentDeleteByDossierStatement(this, database);
        this.deleteByIdStatement = (SharedSQLiteStatement) new DocumentDeleteByIdStatement(this, database);
    }

    public void insertArray(Document... value) {
        Document[] documents = (Document[]) value;
        // The adapter binds and executes each array element in turn on the INSERT OR REPLACE
        // statement within one transaction. If any element throws, the exception ends the
        // transaction without success and nothing is written.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertionAdapter.insert(documents);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public LiveData<List<Document>> findByDossier(String dossierId) {
        // Results are sorted by documentName. A null dossierId binds NULL, and because
        // dossierId=NULL is never true, the list is then empty.
        final String _sql = "SELECT * FROM Document WHERE dossierId=? order by documentName";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (dossierId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, dossierId);
        }
        // The LiveData re-runs the callable whenever the Document table is invalidated; false
        // means the query is not run inside a transaction.
        return database.getInvalidationTracker().createLiveData(new String[]{"Document"}, false, new DocumentListCallable(this, _statement));
    }

    @Override
    public LiveData<Document> findById(String dossierId, String id) {
        // Placeholder 1 is id and placeholder 2 is dossierId, the reverse of the method's
        // parameter order.
        final String _sql = "SELECT * FROM Document WHERE id = ? and dossierId = ? ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        _argIndex = 2;
        if (dossierId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, dossierId);
        }
        return database.getInvalidationTracker().createLiveData(new String[]{"Document"}, false, new DocumentCallable(this, _statement));
    }

    public void insertList(List<? extends Document> v){
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertionAdapter.insert(v);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Replaces the whole list associated to the given dossierId
     */
    @Override
    public void replaceByDossier(String dossierId, List<Document> list) {
        // Android nests this transaction with the ones opened by the parent's delete and by
        // insertList. Nothing commits unless every level marks success, so a failed insert also
        // restores the deleted rows.
        database.beginTransaction();
        try {
            super.replaceByDossier(dossierId, list);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void replace(Document document) {
        database.beginTransaction();
        try {
            super.replace(document);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Static accessor that the Document callables use to reach the database.
     */
    public static RoomDatabase getDatabase(DocumentDaoImpl dao) {
        return dao.database;
    }
}
