package app.dossier.dao;

import androidx.lifecycle.LiveData;

import app.database.Converters;

import b.t.r;
import b.t.t;
import b.t.y;

import it.aci.informatica.acisign.model.Document;

import java.util.List;

/**
 * Concrete document DAO. AbstractDocumentDao casts itself to this class to reach the fields below.
 */
@SuppressWarnings("unchecked")
public final class DocumentDaoImpl extends AbstractDocumentDao {

    public final Converters converters;

    public final r database;

    public final b.t.b_2 insertionAdapter;

    public final y deleteByDossierStatement;

    public final y deleteByIdStatement;

    {
        converters = new Converters();
    }

    public DocumentDaoImpl(r database) {
        this.database = database;
        // converters is set by the instance initializer, which runs before this body, so it exists
        // before the adapters that read it are created.
        this.insertionAdapter = (b.t.b_2) new DocumentInsertionAdapter(this, database);
        this.deleteByDossierStatement = (y) new DocumentDeleteByDossierStatement(this, database);
        this.deleteByIdStatement = (y) new DocumentDeleteByIdStatement(this, database);
    }

    /**
     * value must be a Document[]. Any other array type fails the cast with ClassCastException.
     */
    public void insertArray(Object[] value) {
        Document[] documents = (Document[]) value;
        database.b();
        database.c();
        try {
            // m() is reached only when the insert returns without throwing; e() always runs.
            insertionAdapter.a(documents);
            database.m();
        } finally {
            database.e();
        }
    }

    @Override
    public LiveData<List<Document>> findByDossier(String dossierId) {
        // Sorted by documentName. A null dossierId is bound as NULL, which never equals a column
        // in SQL, so it yields an empty list.
        final String _sql = "SELECT * FROM Document WHERE dossierId=? order by documentName";
        final t _statement = t.a(_sql, 1);
        int _argIndex = 1;
        if (dossierId == null) {
            _statement.a(_argIndex);
        } else {
            _statement.a(_argIndex, dossierId);
        }
        return database.g().a(new String[]{"Document"}, false, new DocumentListCallable(this, _statement));
    }

    @Override
    public LiveData<Document> findById(String dossierId, String id) {
        // Bound in SQL order: id at index 1, dossierId at index 2.
        final String _sql = "SELECT * FROM Document WHERE id = ? and dossierId = ? ";
        final t _statement = t.a(_sql, 2);
        int _argIndex = 1;
        if (id == null) {
            _statement.a(_argIndex);
        } else {
            _statement.a(_argIndex, id);
        }
        _argIndex = 2;
        if (dossierId == null) {
            _statement.a(_argIndex);
        } else {
            _statement.a(_argIndex, dossierId);
        }
        return database.g().a(new String[]{"Document"}, false, new DocumentCallable(this, _statement));
    }

    public void insertList(List<? extends Document> v){
        database.b();
        database.c();
        try {
            insertionAdapter.a(v);
            database.m();
        } finally {
            database.e();
        }
    }

    /**
     * Replaces the whole list associated to the given dossierId
     */
    @Override
    public void replaceByDossier(String dossierId, List<Document> list) {
        // Wraps the inherited delete and insert in one more c()/m()/e() bracket. The m() here is
        // reached only when both finished without throwing.
        database.c();
        try {
            super.replaceByDossier(dossierId, list);
            database.m();
        } finally {
            database.e();
        }
    }

    @Override
    public void replace(Document document) {
        // Same outer bracket as replaceByDossier, around the delete by id and the insert.
        database.c();
        try {
            super.replace(document);
            database.m();
        } finally {
            database.e();
        }
    }

    /**
     * Static accessor that the document callables use to reach database.
     */
    public static r getDatabase(DocumentDaoImpl $receiver) {
        return $receiver.database;
    }
}
