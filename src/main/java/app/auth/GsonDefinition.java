/*
 * Koin definition lambda that returns NetworkUtils.createGson(), a Gson that writes Date values as
 * epoch milliseconds. NetworkModule registers it as the unnamed Gson single, so it is created once
 * and then reused.
 */
package app.auth;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class GsonDefinition extends Lambda implements Function2 {
    public static final GsonDefinition INSTANCE = new GsonDefinition();

    public GsonDefinition() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object receiverObject, Object parametersObject) {
        Scope koinScope = (Scope) receiverObject;
        DefinitionParameters parametersHolder = (DefinitionParameters) parametersObject;
        if (koinScope != null) {
            // Both the scope and the parameters must be non-null, although neither is used to
            // build the Gson.
            if (parametersHolder != null) {
                return NetworkUtils.createGson();
            }
            Intrinsics.checkParameterIsNotNull(parametersHolder, "it");
            throw null;
        }
        Intrinsics.checkParameterIsNotNull(koinScope, "$receiver");
        throw null;
    }
}
