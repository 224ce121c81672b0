package app.dossier.dao;

import b.t.r;
import b.t.y;

@SuppressWarnings("unchecked")
public class DossierDeleteAllStatement extends y {

    public DossierDeleteAllStatement(DossierDaoImpl dao, r database) {
        super(database);
    }

    @Override
    public String c() {
        // Removes every dossier row. deleteAll returns the count of removed rows.
        return "DELETE FROM Dossier";
    }
}
