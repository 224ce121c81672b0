package app.dossier.dao;

import androidx.lifecycle.LiveData;

import it.aci.informatica.acisign.model.Document;

import java.util.List;

/**
 * Document queries. Both replace methods run a delete first and then insert the given rows.
 */
public abstract class AbstractDocumentDao implements BaseDao<Document> {

    public abstract LiveData<List<Document>> findByDossier(String dossierId);

    public abstract LiveData<Document> findById(String dossierId, String id);

    /**
     * Replaces the whole list associated to the given dossierId
     */
    public void replaceByDossier(String dossierId, List<Document> list) {
        // the only implementation is DocumentDaoImpl, whose delete statement is run here
        DocumentDaoImpl dao = (DocumentDaoImpl) this;
        dao.database.b();
        // Taken here and handed back in the finally below, even when the delete throws.
        b.w.a.f_2 statement = dao.deleteByDossierStatement.a();
        statement.a(1, dossierId);
        dao.database.c();
        try {
            ((b.w.a.a.g_2) statement).a();
            dao.database.m();
        } finally {
            dao.database.e();
            dao.deleteByDossierStatement.a(statement);
        }
        // Runs after the delete, so this dossier's documents missing from list are gone. An empty
        // list leaves the dossier with none.
        dao.insertList(list);
    }

    /**
     * A null id or dossierId is bound as NULL, which matches no row in SQL, so only the insert
     * takes effect.
     */
    public void replace(Document document) {
        String dossierId = document.getDossierId();
        String id = document.getId();
        // the only implementation is DocumentDaoImpl, whose delete statement is run here
        DocumentDaoImpl dao = (DocumentDaoImpl) this;
        dao.database.b();
        b.w.a.f_2 statement = dao.deleteByIdStatement.a();
        if (id == null) {
            statement.a(1);
        } else {
            statement.a(1, id);
        }
        if (dossierId == null) {
            statement.a(2);
        } else {
            statement.a(2, dossierId);
        }
        dao.database.c();
        try {
            ((b.w.a.a.g_2) statement).a();
            dao.database.m();
        } finally {
            dao.database.e();
            dao.deleteByIdStatement.a(statement);
        }
        dao.insertArray(new Document[]{document});
    }

}
