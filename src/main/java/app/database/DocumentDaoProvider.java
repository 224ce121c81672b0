package app.database;

import g.f.a.p;
import g.f.b.j_2;
import g.f.b.k_2;
import g.f.b.w;

import it.aci.informatica.acisign.db.AciDatabase;

/**
 * Koin factory for the Document DAO, taken from the registered AciDatabase.
 */
public final class DocumentDaoProvider extends k_2 implements p {
    public static final DocumentDaoProvider INSTANCE = new DocumentDaoProvider();

    @Override
    public Object invoke(Object v1, Object v2) {
        k.a.b.j.a_2 $receiver = (k.a.b.j.a_2) v1;
        k.a.b.g.a_2 it = (k.a.b.g.a_2) v2;
        // Null arguments throw before any lookup is made.
        if ($receiver == null) {
            j_2.a("$receiver");
            throw null;
        } else if (it != null) {
            return ((AciDatabase) $receiver.a(w.a(AciDatabase.class), null, null)).documentDao();
        } else {
            j_2.a("it");
            throw null;
        }
    }

    public DocumentDaoProvider() {
        super(2);
    }
}
