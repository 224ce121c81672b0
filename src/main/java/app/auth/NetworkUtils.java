/*
 * Shared network helpers. It holds a logging interceptor set to body level, a BlockingInterceptor
 * instance and the Koin module built from NetworkModule. It also has factory methods that the
 * definition classes call to build Gson and Retrofit service proxies. Static fields are set up in
 * declaration order, then the static block raises the logging level, so the level is set before
 * any caller can read the field.
 */
package app.auth;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import kotlin.jvm.internal.Intrinsics;
import org.koin.dsl.ModuleKt;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import java.util.Date;

import org.koin.core.module.Module;

import retrofit2.Retrofit;

public final class NetworkUtils {
    public static final HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
    public static final BlockingInterceptor blockingInterceptor = new BlockingInterceptor();
    /**
     * Building the module runs NetworkModule.invoke during class initialization. That call only
     * declares definitions; no client, Retrofit or service is created yet.
     */
    public static final Module koinModule = ModuleKt.module(false, false, NetworkModule.INSTANCE);

    static {
        // BODY logs request and response lines, headers and bodies.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
    }

    public static final Gson createGson() {
        // The registered DateTypeAdapter turns a JSON number such as 1500 into a Date 1.5 seconds
        // after the epoch, and writes dates back the same way.
        Gson create = new GsonBuilder().registerTypeAdapter(Date.class, new DateTypeAdapter()).create();
        Intrinsics.checkExpressionValueIsNotNull(create, "GsonBuilder()\n        .r…pter())\n        .create()");
        return create;
    }

    public static final HttpLoggingInterceptor getLoggingInterceptor() {
        return loggingInterceptor;
    }

    public static final Object createService(Retrofit retrofit, Class cls) {
        // Retrofit builds a dynamic proxy for the interface, so cls must be an interface type.
        Object create = retrofit.create(cls);
        Intrinsics.checkExpressionValueIsNotNull(create, "retrofit.create(service)");
        return create;
    }

    // The interceptor is not added; the builder is returned unchanged.
    public static final OkHttpClient.Builder addDebugInterceptor(OkHttpClient.Builder builder, Interceptor interceptor) {
        // Both arguments must be non-null; either one missing fails with an exception naming it.
        if (builder == null) {
            Intrinsics.checkParameterIsNotNull(builder, "$this$addDebugInterceptor");
            throw null;
        } else if (interceptor != null) {
            return builder;
        } else {
            Intrinsics.checkParameterIsNotNull(interceptor, "interceptor");
            throw null;
        }
    }
}
