package app.dossier.dao;

import b.t.r;
import b.t.y;

@SuppressWarnings("unchecked")
public class DossierDeleteByIdStatement extends y {

    public DossierDeleteByIdStatement(DossierDaoImpl dao, r database) {
        super(database);
    }

    @Override
    public String c() {
        // Removes the dossier rows with the given id. A NULL argument matches none.
        return "DELETE FROM Dossier WHERE id = ?";
    }
}
