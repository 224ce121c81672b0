package app.auth;

import g.f.b.Intrinsics;
import g.i.b.a.b.m.fa;

import i.Interceptor;
import i.Response;

public final class BlockingInterceptor implements Interceptor {
    // Runs the request through AuthInterceptCoroutine and blocks until it completes.
    @Override // i.Interceptor
    public Response intercept(Interceptor.Chain chain) {
        if (chain != null) {
            // The cast requires AuthInterceptCoroutine to yield a Response. Any other result
            // throws ClassCastException on the calling thread.
            return (Response) fa.a(null, new AuthInterceptCoroutine(chain, null), 1, null);
        }
        Intrinsics.a("chain");
        throw null;
    }
}
