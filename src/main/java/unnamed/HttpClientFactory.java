/*
 * Builds OkHttp clients as two-argument Koin definition functions that take a Scope receiver and
 * DefinitionParameters. The two shared instances differ in one step: WITH_INTERCEPTOR (id 0) adds
 * NetworkUtils.blockingInterceptor before the debug setup, and WITHOUT_INTERCEPTOR (id 1) skips
 * it. Each invoke creates a fresh Builder, so every call returns a new client. The parameters are
 * checked for null but not otherwise read.
 */
package unnamed;

import app.auth.BlockingInterceptor;
import app.auth.NetworkUtils;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import okhttp3.OkHttpClient;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class HttpClientFactory extends Lambda implements Function2 {
    public static final HttpClientFactory WITH_INTERCEPTOR = new HttpClientFactory(0);
    public static final HttpClientFactory WITHOUT_INTERCEPTOR = new HttpClientFactory(1);
    public final int id;

    @Override
    public final Object invoke(Object receiverObject, Object parametersObject) {
        switch (this.id) {
            case 0: {
                Scope scope = (Scope) receiverObject;
                DefinitionParameters parameters = (DefinitionParameters) parametersObject;
                // A null receiver or null parameters ends in an exception before any builder is
                // made.
                if (scope == null) {
                    Intrinsics.checkParameterIsNotNull(scope, "$receiver");
                    throw null;
                } else if (parameters != null) {
                    OkHttpClient.Builder client = new OkHttpClient.Builder();
                    BlockingInterceptor interceptor = NetworkUtils.blockingInterceptor;
                    // NetworkUtils.blockingInterceptor must be set before the first client is built; while
                    // it is null this branch throws.
                    if (interceptor == null) {
                        Intrinsics.checkParameterIsNotNull(interceptor, "interceptor");
                        throw null;
                    }
                    // The blocking interceptor is added before addDebugInterceptor runs on the
                    // same builder.
                    client.addInterceptor(interceptor);
                    NetworkUtils.addDebugInterceptor(client, NetworkUtils.getLoggingInterceptor());
                    return client.build();
                } else {
                    Intrinsics.checkParameterIsNotNull(parameters, "it");
                    throw null;
                }
            }
            case 1: {
                Scope scope = (Scope) receiverObject;
                DefinitionParameters parameters = (DefinitionParameters) parametersObject;
                if (scope == null) {
                    Intrinsics.checkParameterIsNotNull(scope, "$receiver");
                    throw null;
                } else if (parameters != null) {
                    // Same path as id 0 minus the blocking interceptor, so requests from this
                    // client do not pass through it.
                    OkHttpClient.Builder client = new OkHttpClient.Builder();
                    NetworkUtils.addDebugInterceptor(client, NetworkUtils.getLoggingInterceptor());
                    return client.build();
                } else {
                    Intrinsics.checkParameterIsNotNull(parameters, "it");
                    throw null;
                }
            }
            default:
                throw null;
        }
    }

    public HttpClientFactory(int id) {
        // The 2 is the arity passed to the Kotlin Lambda base, matching Function2.
        super(2);
        this.id = id;
    }
}
