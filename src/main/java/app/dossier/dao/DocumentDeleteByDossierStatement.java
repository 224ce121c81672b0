package app.dossier.dao;

import b.t.r;
import b.t.y;

@SuppressWarnings("unchecked")
public class DocumentDeleteByDossierStatement extends y {

    public DocumentDeleteByDossierStatement(DocumentDaoImpl dao, r database) {
        super(database);
    }

    @Override
    public String c() {
        // Removes every document of one dossier. A NULL argument matches none.
        return "DELETE FROM Document WHERE dossierId=?";
    }
}
