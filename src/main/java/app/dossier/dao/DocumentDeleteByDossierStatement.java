/*
 * Compiles the shared statement that deletes every Document row of one dossier;
 * AbstractDocumentDao.replaceByDossier binds its single placeholder.
 */
package app.dossier.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

@SuppressWarnings("unchecked")
public class DocumentDeleteByDossierStatement extends SharedSQLiteStatement {

    public DocumentDeleteByDossierStatement(DocumentDaoImpl dao, RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM Document WHERE dossierId=?";
    }
}
