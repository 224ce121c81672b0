package app.auth;

import c.h.b.Gson;
import c.h.b.GsonBuilder;

import g.f.b.Intrinsics;
import g.i.b.a.b.m.fa;

import i.Interceptor;
import i.OkHttpClient;
import app.logging.HttpLoggingInterceptor;

import java.util.Date;

import k.a.b.f.Module;

import l.Retrofit;

public final class NetworkUtils {
    public static final HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
    public static final BlockingInterceptor blockingInterceptor = new BlockingInterceptor();
    /**
     * Static fields initialize in textual order, before the static block. loggingInterceptor
     * therefore already exists when its level is set.
     */
    public static final Module koinModule = fa.a(false, false, NetworkModule.INSTANCE, 3);

    static {
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
    }

    public static final Gson createGson() {
        // registerTypeAdapter binds the exact Date type only. Date subclasses are not covered by
        // this adapter.
        Gson create = new GsonBuilder().registerTypeAdapter(Date.class, new DateTypeAdapter()).create();
        Intrinsics.a(create, "GsonBuilder()\n        .r…pter())\n        .create()");
        return create;
    }

    public static final HttpLoggingInterceptor getLoggingInterceptor() {
        return loggingInterceptor;
    }

    public static final Object createService(Retrofit retrofit, Class cls) {
        // The returned object is a Retrofit-generated implementation of cls. Callers cast it to
        // that interface.
        Object create = retrofit.create(cls);
        Intrinsics.a(create, "retrofit.create(service)");
        return create;
    }

    // The interceptor is not added; the builder is returned unchanged.
    public static final OkHttpClient.Builder addDebugInterceptor(OkHttpClient.Builder builder, Interceptor interceptor) {
        if (builder == null) {
            Intrinsics.a("$this$addDebugInterceptor");
            throw null;
        } else if (interceptor != null) {
            return builder;
        } else {
            Intrinsics.a("interceptor");
            throw null;
        }
    }
}
