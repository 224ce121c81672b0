/*
 * Reloads dossier data while the progress flag is true. With a current query it calls reportErrors
 * with the query as vin; otherwise it refreshes the dossiers.
 */
package app.ui.dossierlist

import kotlinx.coroutines.CoroutineScope

internal class RefreshCoroutine(val viewModel: DossierListViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.getProgressVisible().value = true
        val currentQuery = viewModel.currentQuery
        if (currentQuery != null) {
            DossierListViewModel.getRepository(viewModel).reportErrors(vin = currentQuery)
        } else {
            DossierListViewModel.getRepository(viewModel).refreshDossiers()
        }
        viewModel.getProgressVisible().value = false
    }
}
