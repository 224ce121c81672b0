/*
 * Koin factory that resolves the single AciDatabase from the calling scope and returns its
 * document DAO, so the DAO belongs to the same database instance everyone else uses. A null scope
 * or null parameters makes the Kotlin null check throw before any lookup.
 */
package app.database;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

import it.aci.informatica.acisign.db.AciDatabase;

public final class DocumentDaoProvider extends Lambda implements Function2 {
    public static final DocumentDaoProvider INSTANCE = new DocumentDaoProvider();

    @Override
    public Object invoke(Object receiverObject, Object parametersObject) {
        Scope scope = (Scope) receiverObject;
        DefinitionParameters it = (DefinitionParameters) parametersObject;
        if (scope == null) {
            Intrinsics.checkParameterIsNotNull(scope, "$receiver");
            throw null;
        } else if (it != null) {
            return ((AciDatabase) scope.get(Reflection.getOrCreateKotlinClass(AciDatabase.class), null, null)).documentDao();
        } else {
            Intrinsics.checkParameterIsNotNull(it, "it");
            throw null;
        }
    }

    public DocumentDaoProvider() {
        // Arity 2 matches the scope and parameters arguments of invoke.
        super(2);
    }
}
