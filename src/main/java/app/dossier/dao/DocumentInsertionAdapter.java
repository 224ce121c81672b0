package app.dossier.dao;

import b.t.r;

import it.aci.informatica.acisign.model.Document;
import it.aci.informatica.acisign.model.Signature;

import java.util.List;

@SuppressWarnings("unchecked")
public class DocumentInsertionAdapter extends b.t.b_2 {
    public final DocumentDaoImpl dao;

    public DocumentInsertionAdapter(DocumentDaoImpl dao, r database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public String c() {
        // OR REPLACE makes a conflicting row be overwritten instead of failing the insert.
        return "INSERT OR REPLACE INTO `Document`(`id`,`dossierId`,`documentName`,`signers`,`readers`,`signatures`,`freeSignatureFields`) VALUES (?,?,?,?,?,?,?)";
    }

    @Override
    public void a(b.w.a.f_2 statement, Object o) {
        Document value = (Document) o;
        if (value.getId() == null) {
            statement.a(1);
        } else {
            statement.a(1, value.getId());
        }
        if (value.getDossierId() == null) {
            statement.a(2);
        } else {
            statement.a(2, value.getDossierId());
        }
        if (value.getDocumentName() == null) {
            statement.a(3);
        } else {
            statement.a(3, value.getDocumentName());
        }
        final String _tmp;
        // Signers and readers each go into one text column through converters. A null result is
        // bound as NULL.
        _tmp = this.dao.converters.fromPersonList(value.getSigners());
        if (_tmp == null) {
            statement.a(4);
        } else {
            statement.a(4, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = this.dao.converters.fromPersonList(value.getReaders());
        if (_tmp_1 == null) {
            statement.a(5);
        } else {
            statement.a(5, _tmp_1);
        }

        String json;
        List<Signature> signatures = value.getSignatures();
        if (signatures == null) {
            // A null signature list is swapped for g.a.r.a before serializing, so column 6 never
            // takes the one-argument a(6) form.
            json = this.dao.converters.getGson2().a((List) g.a.r.a);
        } else {
            json = this.dao.converters.getGson2().a(signatures);
        }
        statement.a(6, json);
        final int _tmp_2;
        // Stored as 1 or 0. The readers treat any non-zero value as true.
        _tmp_2 = value.getFreeSignatureFields() ? 1 : 0;
        statement.a(7, _tmp_2);
    }
}
