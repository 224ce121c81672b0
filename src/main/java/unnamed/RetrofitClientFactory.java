package unnamed;

import com.google.gson.Gson;
import g.i.b.a.b.m.fa;
import it.aci.informatica.acisign.data.network.NetworkCallAdapterFactory;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Kind 0 builds the client for the auth gateway, kind 1 the one for the backend. They differ only
 * in OkHttpClient qualifier and base URL. Both share the unqualified Gson from the scope.
 */
public final class RetrofitClientFactory extends Lambda implements Function2<k.a.b.j.a_2, k.a.b.g.a_2, Retrofit> {
    public RetrofitClientFactory(int kind) {
        super(2);
        this.kind = kind;
    }

    public static final RetrofitClientFactory zeroInstance = new RetrofitClientFactory(0);
    public static final RetrofitClientFactory oneInstance = new RetrofitClientFactory(1);

    public final int kind;

    @Override
    public final Retrofit invoke(k.a.b.j.a_2 koinScope, k.a.b.g.a_2 p2) {
        switch (kind) {
            case 0: {
                if (koinScope == null) {
                    Intrinsics.a("$receiver");
                }
                if (p2 == null) {
                    Intrinsics.a("it");
                }

                // The qualifier string must match the one the OkHttpClient was registered under.
                // Retrofit rejects a base URL whose path lacks a trailing slash, so keep the
                // ending slash in both kinds.
                final Retrofit retrofit = new Retrofit.Builder().client((OkHttpClient) koinScope.a(Reflection.a(OkHttpClient.class), fa.b("OK_HTTP_OAUTH"), null)).baseUrl("https://auth-gateway.example/").addConverterFactory(GsonConverterFactory.create((Gson) koinScope.a(Reflection.a(Gson.class), null, null))).addCallAdapterFactory(new NetworkCallAdapterFactory()).build();
                Intrinsics.a(retrofit, "Retrofit.Builder()\n     \u2026y())\n            .build()");
                return retrofit;
            }
            case 1: {
                if (koinScope == null) {
                    Intrinsics.a("$receiver");
                }
                if (p2 == null) {
                    Intrinsics.a("it");
                }
                final Retrofit retrofit2 = new Retrofit.Builder().client((OkHttpClient) koinScope.a(Reflection.a(OkHttpClient.class), fa.b("OK_HTTP_DEF"), null)).baseUrl("https://backend-gateway.example/rest/").addConverterFactory(GsonConverterFactory.create((Gson) koinScope.a(Reflection.a(Gson.class), null, null))).addCallAdapterFactory(new NetworkCallAdapterFactory()).build();
                Intrinsics.a(retrofit2, "Retrofit.Builder()\n     \u2026y())\n            .build()");
                return retrofit2;
            }
            default: throw null;
        }
    }
}
