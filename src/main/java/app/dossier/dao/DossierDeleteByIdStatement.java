/*
 * Compiles a shared statement that deletes one Dossier by id, with the id bound at its single
 * placeholder.
 */
package app.dossier.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

@SuppressWarnings("unchecked")
public class DossierDeleteByIdStatement extends SharedSQLiteStatement {

    public DossierDeleteByIdStatement(DossierDaoImpl dao, RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM Dossier WHERE id = ?";
    }
}
