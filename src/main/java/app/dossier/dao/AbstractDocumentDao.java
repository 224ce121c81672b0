/*
 * Declares the Document lookups and supplies two replace operations that first delete matching
 * rows with a shared compiled statement and then insert the new rows. Both cast this object to
 * DocumentDaoImpl to reach its database, its delete statements and its insert methods. That
 * subclass wraps each call in an outer transaction, so the delete and the insert commit or roll
 * back together.
 */
package app.dossier.dao;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.lifecycle.LiveData;

import it.aci.informatica.acisign.model.Document;

import java.util.List;

public abstract class AbstractDocumentDao implements BaseDao<Document> {

    public abstract LiveData<List<Document>> findByDossier(String dossierId);

    public abstract LiveData<Document> findById(String dossierId, String id);

    /**
     * Replaces the whole list associated to the given dossierId
     */
    public void replaceByDossier(String dossierId, List<Document> list) {
        // the only implementation is DocumentDaoImpl, whose delete statement is run here
        DocumentDaoImpl dao = (DocumentDaoImpl) this;
        // Room requires this check before a blocking statement runs. The statement is acquired
        // before the transaction opens and released in the finally block, so it returns to shared
        // use even if the delete throws.
        dao.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = dao.deleteByDossierStatement.acquire();
        statement.bindString(1, dossierId);
        dao.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            dao.database.setTransactionSuccessful();
        } finally {
            dao.database.endTransaction();
            dao.deleteByDossierStatement.release(statement);
        }
        // Runs after the delete transaction has ended, in its own transaction. Only the outer
        // transaction opened by DocumentDaoImpl keeps the delete and the insert atomic.
        dao.insertList(list);
    }

    public void replace(Document document) {
        String dossierId = document.getDossierId();
        String id = document.getId();
        // the only implementation is DocumentDaoImpl, whose delete statement is run here
        DocumentDaoImpl dao = (DocumentDaoImpl) this;
        dao.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = dao.deleteByIdStatement.acquire();
        // Index 1 is id and index 2 is dossierId, matching the placeholder order in
        // DocumentDeleteByIdStatement.
        if (id == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, id);
        }
        if (dossierId == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, dossierId);
        }
        dao.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            dao.database.setTransactionSuccessful();
        } finally {
            dao.database.endTransaction();
            dao.deleteByIdStatement.release(statement);
        }
        // The row is removed by its id and dossierId pair first, and is then written back through
        // the INSERT OR REPLACE adapter.
        dao.insertArray(new Document[]{document});
    }

}
