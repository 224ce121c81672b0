package app.database;

import app.dossier.dao.AbstractDocumentDao;
import app.dossier.dao.AbstractDossierDao;

import g.f.a.l_2;
import g.f.b.k_2;
import g.f.b.w;
import g.q;

import it.aci.informatica.acisign.db.AciDatabase;

/**
 * Registers the database and both DAOs, all marked Single, so both DAOs come from one database
 * instance.
 */
public final class DatabaseModuleDefinition extends k_2 implements l_2 {
    public static final DatabaseModuleDefinition INSTANCE = new DatabaseModuleDefinition();

    @Override
    public Object invoke(Object receiver) {
        k.a.b.f.a_2 module = (k.a.b.f.a_2) receiver;
        // A null module throws before anything is registered.
        if (module == null) {
            g.f.b.j_2.a("$receiver");
            throw null;
        }
        AciDatabaseProvider aciDatabaseProvider = AciDatabaseProvider.INSTANCE;
        k.a.b.b.d_2 single = k.a.b.b.d_2.Single;
        k.a.b.b.c_2 definition = new k.a.b.b.c_2(null, null, w.a(AciDatabase.class));
        definition.c_4 = aciDatabaseProvider;
        module.a(definition, c.c.a.a.a_2.a(definition, single, false, false));
        DossierDaoProvider dossierDaoProvider = DossierDaoProvider.INSTANCE;
        k.a.b.b.d_2 single2 = k.a.b.b.d_2.Single;
        // DAOs are bound to the abstract types, so callers must ask for AbstractDossierDao or
        // AbstractDocumentDao.
        k.a.b.b.c_2 definition2 = new k.a.b.b.c_2(null, null, w.a(AbstractDossierDao.class));
        definition2.c_4 = dossierDaoProvider;
        module.a(definition2, c.c.a.a.a_2.a(definition2, single2, false, false));
        DocumentDaoProvider documentDaoProvider = DocumentDaoProvider.INSTANCE;
        k.a.b.b.d_2 single3 = k.a.b.b.d_2.Single;
        k.a.b.b.c_2 definition3 = new k.a.b.b.c_2(null, null, w.a(AbstractDocumentDao.class));
        definition3.c_4 = documentDaoProvider;
        module.a(definition3, c.c.a.a.a_2.a(definition3, single3, false, false));
        return q.a;
    }

    public DatabaseModuleDefinition() {
        super(1);
    }
}
