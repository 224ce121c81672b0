/*
 * Fills a Koin module with three singleton definitions: the database built by AciDatabaseProvider,
 * and the dossier and document DAOs, whose providers fetch that database from the same scope. Each
 * BeanDefinition is keyed by the Kotlin class of the type it provides, with no qualifier.
 */
package app.database;

import app.dossier.dao.AbstractDocumentDao;
import app.dossier.dao.AbstractDossierDao;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.definition.Options;
import org.koin.core.module.Module;

import it.aci.informatica.acisign.db.AciDatabase;

public final class DatabaseModuleDefinition extends Lambda implements Function1 {
    public static final DatabaseModuleDefinition INSTANCE = new DatabaseModuleDefinition();

    @Override
    public Object invoke(Object receiver) {
        Module module = (Module) receiver;
        // A null module makes the Kotlin intrinsic check throw.
        if (module == null) {
            Intrinsics.checkParameterIsNotNull(module, "$receiver");
            throw null;
        }
        AciDatabaseProvider aciDatabaseProvider = AciDatabaseProvider.INSTANCE;
        Kind single = Kind.Single;
        BeanDefinition definition = new BeanDefinition(null, null, Reflection.getOrCreateKotlinClass(AciDatabase.class));
        definition.setDefinition(aciDatabaseProvider);
        // Kind.Single makes Koin keep one instance per definition, so the DAO providers and every
        // other caller share one database.
        definition.setKind(single);
        module.declareDefinition(definition, new Options(false, false));
        DossierDaoProvider dossierDaoProvider = DossierDaoProvider.INSTANCE;
        Kind single2 = Kind.Single;
        // Keyed by AbstractDossierDao, so consumers must request that type to receive this DAO.
        BeanDefinition definition2 = new BeanDefinition(null, null, Reflection.getOrCreateKotlinClass(AbstractDossierDao.class));
        definition2.setDefinition(dossierDaoProvider);
        definition2.setKind(single2);
        module.declareDefinition(definition2, new Options(false, false));
        DocumentDaoProvider documentDaoProvider = DocumentDaoProvider.INSTANCE;
        Kind single3 = Kind.Single;
        BeanDefinition definition3 = new BeanDefinition(null, null, Reflection.getOrCreateKotlinClass(AbstractDocumentDao.class));
        definition3.setDefinition(documentDaoProvider);
        definition3.setKind(single3);
        module.declareDefinition(definition3, new Options(false, false));
        // Unit is the Kotlin result of a Function1 that produces nothing.
        return Unit.INSTANCE;
    }

    public DatabaseModuleDefinition() {
        super(1);
    }
}
