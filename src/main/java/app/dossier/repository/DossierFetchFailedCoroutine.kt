package app.dossier.repository

import kotlinx.coroutines.CoroutineScope

/**
 * Runs when the dossier list fetch fails: forgets its rate-limit timestamp, so the next load
 * asks the server again instead of waiting for the rate limit window.
 */
internal class DossierFetchFailedCoroutine(val resource: DossierListNetworkResource) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        resource.repository.resultCache.timestamps.remove(resource.fetchKey())
    }
}
