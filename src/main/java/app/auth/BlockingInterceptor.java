/*
 * Lets OkHttp's synchronous interceptor chain call the suspending authInterceptCoroutine. It runs
 * that coroutine inside runBlocking on the calling thread and returns its Response once it
 * completes.
 */
package app.auth;

import java.io.IOException;
import java.io.InterruptedIOException;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class BlockingInterceptor implements Interceptor {
    // Runs the request through authInterceptCoroutine and blocks until it completes.
    @Override // okhttp3.Interceptor
    public Response intercept(Interceptor.Chain chain) throws IOException {
        if (chain != null) {
            try {
                // The lambda ignores the coroutine scope and hands the chain plus its continuation
                // to authInterceptCoroutine. The Response that coroutine produces becomes the
                // result of runBlocking.
                return BuildersKt.<Response>runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> AuthInterceptCoroutineKt.authInterceptCoroutine(chain, continuation));
            } catch (InterruptedException e) {
                // intercept may only throw IOException, so an interrupt while blocked is reported
                // as InterruptedIOException, without the original as its cause.
                throw new InterruptedIOException();
            }
        }
        // A null chain fails here with an exception naming the parameter.
        Intrinsics.checkParameterIsNotNull(chain, "chain");
        throw null;
    }
}
