/*
 * Adds a bearer Authorization header from the stored token to each outgoing request and proceeds;
 * any exception posts a shared event, is logged and rethrown.
 */
package app.auth

import app.auth2.AuthHelper
import app.ui.event.SingleEventHolder
import okhttp3.Interceptor
import okhttp3.Response
import timber.log.Timber

internal suspend fun authInterceptCoroutine(chain: Interceptor.Chain): Response {
    return try {
        chain.request().newBuilder().apply {
            header("Authorization", "Bearer ${AuthHelper.getStoredToken()?.accessToken}")
            with(chain.request()) {
                method(method, body)
            }
        }.build().let { chain.proceed(it) }
    }  catch (e: Exception) {
        // The event is posted before rethrowing, so observers learn of the failure even when the
        // caller handles it.
        SingleEventHolder.event.postValue(true)
        Timber.e(e)
        throw e
    }
}
