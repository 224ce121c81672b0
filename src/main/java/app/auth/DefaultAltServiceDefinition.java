/*
 * Koin definition lambda that builds the GraphosignService proxy. Given the resolving scope and
 * the definition parameters, it fetches the Retrofit named RETROFIT_DEFAULT and passes it to
 * NetworkUtils.createService. NetworkModule registers INSTANCE as the unnamed single for
 * GraphosignService.
 */
package app.auth;

import app.network.dossier.GraphosignService;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.qualifier.QualifierKt;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.qualifier.StringQualifier;
import org.koin.core.scope.Scope;

import retrofit2.Retrofit;

public final class DefaultAltServiceDefinition extends Lambda implements Function2 {
    /**
     * The lambda keeps no state, so one shared instance serves every registration.
     */
    public static final DefaultAltServiceDefinition INSTANCE = new DefaultAltServiceDefinition();

    public DefaultAltServiceDefinition() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object receiverObject, Object parametersObject) {
        Scope koinScope = (Scope) receiverObject;
        DefinitionParameters parametersHolder = (DefinitionParameters) parametersObject;
        if (koinScope != null) {
            // The parameters are never read, but a null holder still fails with an exception
            // naming "it".
            if (parametersHolder == null) {
                Intrinsics.checkParameterIsNotNull(parametersHolder, "it");
                throw null;
            }
            StringQualifier qualifier = QualifierKt.named("RETROFIT_DEFAULT");
            // The Retrofit is looked up by both class and qualifier. Without the qualifier it
            // could not be told apart from RETROFIT_OAUTH.
            return (GraphosignService) NetworkUtils.createService((Retrofit) koinScope.get(Reflection.getOrCreateKotlinClass(Retrofit.class), qualifier, null), GraphosignService.class);
        }
        Intrinsics.checkParameterIsNotNull(koinScope, "$receiver");
        throw null;
    }
}
