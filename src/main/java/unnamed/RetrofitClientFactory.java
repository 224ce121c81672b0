/*
 * Supplies Retrofit instances to a Koin scope, one definition per kind. Each definition wires a
 * named OkHttpClient, a Gson converter and a ResourceCallAdapterFactory. AUTH_GATEWAY and BACKEND
 * are the two ready-made instances, and any other kind throws NullPointerException.
 */
package unnamed;

import com.google.gson.Gson;
import app.network.live.ResourceCallAdapterFactory;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import okhttp3.OkHttpClient;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.qualifier.QualifierKt;
import org.koin.core.scope.Scope;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Kind 0 builds the client for the auth gateway, kind 1 the one for the backend. They differ only
 * in OkHttpClient qualifier and base URL. Both share the unqualified Gson from the scope.
 * The base URLs are settings: the system properties acisign.auth.url and acisign.backend.url,
 * read when the client is created, default to the gateways below.
 */
public final class RetrofitClientFactory extends Lambda<Retrofit> implements Function2<Scope, DefinitionParameters, Retrofit> {
    public RetrofitClientFactory(int kind) {
        super(2);
        this.kind = kind;
    }

    /**
     * These instances hold nothing but kind, so each can back any number of Koin definitions.
     */
    public static final RetrofitClientFactory AUTH_GATEWAY = new RetrofitClientFactory(0);
    public static final RetrofitClientFactory BACKEND = new RetrofitClientFactory(1);

    public final int kind;

    @Override
    public final Retrofit invoke(Scope koinScope, DefinitionParameters parameters) {
        switch (kind) {
            case 0: {
                if (koinScope == null) {
                    Intrinsics.checkParameterIsNotNull(koinScope, "$receiver");
                }
                if (parameters == null) {
                    Intrinsics.checkParameterIsNotNull(parameters, "it");
                }

                // Each invoke resolves the client and Gson from the scope and reads the system
                // property again, so a property changed before a later invoke takes effect while
                // instances already built keep their URL. Retrofit's baseUrl throws
                // IllegalArgumentException unless the URL path ends in a slash, so an override
                // ending in /rest rather than /rest/ fails here. Koin fails if no OkHttpClient is
                // defined under the qualifier.
                final Retrofit retrofit = new Retrofit.Builder().client((OkHttpClient) koinScope.get(Reflection.getOrCreateKotlinClass(OkHttpClient.class), QualifierKt.named("OK_HTTP_DEF"), null)).baseUrl(System.getProperty("acisign.auth.url", "https://auth-gateway.example/")).addConverterFactory(GsonConverterFactory.create((Gson) koinScope.get(Reflection.getOrCreateKotlinClass(Gson.class), null, null))).addCallAdapterFactory(new ResourceCallAdapterFactory()).build();
                Intrinsics.checkExpressionValueIsNotNull(retrofit, "Retrofit.Builder()\n     \u2026y())\n            .build()");
                return retrofit;
            }
            case 1: {
                if (koinScope == null) {
                    Intrinsics.checkParameterIsNotNull(koinScope, "$receiver");
                }
                if (parameters == null) {
                    Intrinsics.checkParameterIsNotNull(parameters, "it");
                }
                // This is the same chain as kind 0, with only the qualifier and base URL changed;
                // keep the two in step when the converter or call adapter changes.
                final Retrofit retrofit = new Retrofit.Builder().client((OkHttpClient) koinScope.get(Reflection.getOrCreateKotlinClass(OkHttpClient.class), QualifierKt.named("OK_HTTP_OAUTH"), null)).baseUrl(System.getProperty("acisign.backend.url", "https://backend-gateway.example/rest/")).addConverterFactory(GsonConverterFactory.create((Gson) koinScope.get(Reflection.getOrCreateKotlinClass(Gson.class), null, null))).addCallAdapterFactory(new ResourceCallAdapterFactory()).build();
                Intrinsics.checkExpressionValueIsNotNull(retrofit, "Retrofit.Builder()\n     \u2026y())\n            .build()");
                return retrofit;
            }
            default: throw null;
        }
    }
}
