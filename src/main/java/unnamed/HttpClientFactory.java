package unnamed;

import app.auth.BlockingInterceptor;
import app.auth.NetworkUtils;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Two-argument HTTP client builders. WITH_INTERCEPTOR adds the BlockingInterceptor and the logging
 * one; WITHOUT_INTERCEPTOR adds only logging. Both arguments must be non-null, though neither is
 * read. Any other id throws NullPointerException.
 */
public final class HttpClientFactory extends Lambda implements Function2 {
    public static final HttpClientFactory WITH_INTERCEPTOR = new HttpClientFactory(0);
    public static final HttpClientFactory WITHOUT_INTERCEPTOR = new HttpClientFactory(1);
    public final int $id;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$id) {
            case 0: {
                k.a.b.j.a_2 $receiver = (k.a.b.j.a_2) obj;
                k.a.b.g.a_2 parameters = (k.a.b.g.a_2) obj2;
                if ($receiver == null) {
                    Intrinsics.a("$receiver");
                    throw null;
                } else if (parameters != null) {
                    i.B.a_2 client = new i.B.a_2();
                    BlockingInterceptor interceptor = NetworkUtils.interceptor;
                    // NetworkUtils.interceptor must be set before the first client is built; while
                    // it is null this branch throws.
                    if (interceptor == null) {
                        Intrinsics.a("interceptor");
                        throw null;
                    }
                    // The blocking interceptor is added first, so it comes before the logging one
                    // in the list.
                    client.c.add(interceptor);
                    NetworkUtils.addDebugInterceptor(client, NetworkUtils.getLoggingInterceptor());
                    return client.a();
                } else {
                    Intrinsics.a("it");
                    throw null;
                }
            }
            case 1: {
                k.a.b.j.a_2 $receiver2 = (k.a.b.j.a_2) obj;
                k.a.b.g.a_2 parameters2 = (k.a.b.g.a_2) obj2;
                if ($receiver2 == null) {
                    Intrinsics.a("$receiver");
                    throw null;
                } else if (parameters2 != null) {
                    i.B.a_2 build = new i.B.a_2();
                    NetworkUtils.addDebugInterceptor(build, NetworkUtils.getLoggingInterceptor());
                    return build.a();
                } else {
                    Intrinsics.a("it");
                    throw null;
                }
            }
            default:
                throw null;
        }
    }

    public HttpClientFactory(int i) {
        super(2);
        this.$id = i;
    }
}
