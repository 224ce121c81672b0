/*
 * Runs a one-row Document query and maps the first row of its cursor to a Document, or returns
 * null when no row matches. DocumentDaoImpl.findById binds the query and hands it here. The
 * LiveData from the invalidation tracker then calls call again after each change to the Document
 * table. The list columns are decoded through the DAO's shared Converters. The pooled query is
 * released only when this object is finalized, because every re-run reuses it.
 */
package app.dossier.dao;

import androidx.room.util.DBUtil;
import android.database.Cursor;

import androidx.room.util.CursorUtil;
import androidx.room.RoomSQLiteQuery;

import it.aci.informatica.acisign.model.Document;
import it.aci.informatica.acisign.model.Person;
import it.aci.informatica.acisign.model.Signature;

import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public class DocumentCallable implements Callable<Document> {

    public final RoomSQLiteQuery _statement;

    public final DocumentDaoImpl dao;

    public DocumentCallable(DocumentDaoImpl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this._statement = statement;
    }

    /**
     * The query is shared by every run of call, so it goes back to Room's pool only once this
     * callable is garbage collected.
     */
    @Override
    public void finalize() {
        _statement.release();
    }

    @Override
    public Document call() throws Exception {
        // false tells DBUtil not to copy the cursor. The cursor is closed in the finally block
        // whether mapping succeeds or throws.
        final Cursor _cursor = DBUtil.query(DocumentDaoImpl.getDatabase(dao), _statement, false);
        try {
            // Each lookup throws when the result lacks that column, so a schema mismatch fails
            // here instead of reading a wrong index.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");

            final int _cursorIndexOfDossierId = CursorUtil.getColumnIndexOrThrow(_cursor, "dossierId");
            final int _cursorIndexOfDocumentName = CursorUtil.getColumnIndexOrThrow(_cursor, "documentName");
            final int _cursorIndexOfSigners = CursorUtil.getColumnIndexOrThrow(_cursor, "signers");
            final int _cursorIndexOfReaders = CursorUtil.getColumnIndexOrThrow(_cursor, "readers");
            final int _cursorIndexOfSignatures = CursorUtil.getColumnIndexOrThrow(_cursor, "signatures");
            final int _cursorIndexOfFreeSignatureFields = CursorUtil.getColumnIndexOrThrow(_cursor, "freeSignatureFields");
            final Document _result;
            // Only the first row is mapped; any further rows are ignored.
            if (_cursor.moveToFirst()) {

                final String _tmpId;

                _tmpId = _cursor.getString(_cursorIndexOfId);

                final String _tmpDossierId;

                _tmpDossierId = _cursor.getString(_cursorIndexOfDossierId);

                final String _tmpDocumentName;

                _tmpDocumentName = _cursor.getString(_cursorIndexOfDocumentName);

                final List<Person> _tmpSigners;
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfSigners);

                // Signers and readers are decoded by the same person-list converter, while
                // signatures use their own converter.
                _tmpSigners = this.dao.converters.toPersonList(_tmp);

                final List<Person> _tmpReaders;
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfReaders);

                _tmpReaders = this.dao.converters.toPersonList(_tmp_1);

                final List<Signature> _tmpSignatures;
                final String _tmp_2;
                _tmp_2 = _cursor.getString(_cursorIndexOfSignatures);

                _tmpSignatures = this.dao.converters.toSignatureList(_tmp_2);

                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfFreeSignatureFields);

                // The flag is stored as an integer: 0 reads as false and any other value, such as
                // 1 or 2, reads as true.
                boolean _tmpFreeSignatureFields1 = (_tmp_3 != 0);

                _result = new Document(_tmpId, _tmpDossierId, _tmpDocumentName, _tmpSigners, _tmpReaders, _tmpSignatures, _tmpFreeSignatureFields1);

            } else {
                _result = null;

            }
            return _result;
        } finally {
            _cursor.close();

        }
    }
}
