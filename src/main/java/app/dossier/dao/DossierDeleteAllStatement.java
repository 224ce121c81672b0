/*
 * Compiles the shared statement that removes every Dossier row; DossierDaoImpl.deleteAll executes
 * it and returns the affected row count.
 */
package app.dossier.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

@SuppressWarnings("unchecked")
public class DossierDeleteAllStatement extends SharedSQLiteStatement {

    public DossierDeleteAllStatement(DossierDaoImpl dao, RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM Dossier";
    }
}
