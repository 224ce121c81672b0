package app.dossier.dao;

import b.t.r;
import b.t.y;

@SuppressWarnings("unchecked")
public class DocumentDeleteByIdStatement extends y {

    public DocumentDeleteByIdStatement(DocumentDaoImpl dao, r database) {
        super(database);
    }

    @Override
    public String c() {
        // Index 1 binds id and index 2 binds dossierId, in this order.
        return "DELETE FROM Document WHERE id=? and dossierId=?";
    }
}
