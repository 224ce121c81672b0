/*
 * Compiles the shared statement that deletes one Document by id and dossierId, which
 * AbstractDocumentDao.replace binds in that order.
 */
package app.dossier.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

@SuppressWarnings("unchecked")
public class DocumentDeleteByIdStatement extends SharedSQLiteStatement {

    public DocumentDeleteByIdStatement(DocumentDaoImpl dao, RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM Document WHERE id=? and dossierId=?";
    }
}
