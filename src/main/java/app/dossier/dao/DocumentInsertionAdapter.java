/*
 * Writes Document objects into the Document table with INSERT OR REPLACE, binding one object's
 * fields to seven placeholders in column order. DocumentDaoImpl owns the adapter and runs it
 * inside its own transactions. The adapter borrows that DAO's Converters to turn person lists into
 * strings and uses the converters' Gson to encode signatures.
 */
package app.dossier.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.RoomDatabase;

import it.aci.informatica.acisign.model.Document;
import it.aci.informatica.acisign.model.Signature;

import java.util.List;

import kotlin.collections.CollectionsKt;

@SuppressWarnings("unchecked")
public class DocumentInsertionAdapter extends EntityInsertionAdapter {
    public final DocumentDaoImpl dao;

    public DocumentInsertionAdapter(DocumentDaoImpl dao, RoomDatabase database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public String createQuery() {
        return "INSERT OR REPLACE INTO `Document`(`id`,`dossierId`,`documentName`,`signers`,`readers`,`signatures`,`freeSignatureFields`) VALUES (?,?,?,?,?,?,?)";
    }

    /**
     * Indexes 1 to 7 follow the column list in createQuery, and each nullable string binds NULL
     * explicitly instead of passing null to bindString.
     */
    @Override
    public void bind(SupportSQLiteStatement statement, Object o) {
        Document value = (Document) o;
        if (value.getId() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, value.getId());
        }
        if (value.getDossierId() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, value.getDossierId());
        }
        if (value.getDocumentName() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, value.getDocumentName());
        }
        final String _tmp;
        _tmp = this.dao.converters.fromPersonList(value.getSigners());
        if (_tmp == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = this.dao.converters.fromPersonList(value.getReaders());
        if (_tmp_1 == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, _tmp_1);
        }

        // Unlike signers and readers, signatures never bind NULL. A null list is written as the
        // JSON of an empty list, so the column reads back as [].
        String json;
        List<Signature> signatures = value.getSignatures();
        if (signatures == null) {
            json = this.dao.converters.getGson().toJson((List) CollectionsKt.emptyList());
        } else {
            json = this.dao.converters.getGson().toJson(signatures);
        }
        statement.bindString(6, json);
        final int _tmp_2;
        // Stored as 1 or 0; the readers treat any non-zero value as true.
        _tmp_2 = value.getFreeSignatureFields() ? 1 : 0;
        statement.bindLong(7, _tmp_2);
    }
}
