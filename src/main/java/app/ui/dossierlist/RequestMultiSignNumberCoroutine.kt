/*
 * Loads the maximum number of dossiers selectable for signing from the repository and caches it in
 * the view model's maxSelection.
 */
package app.ui.dossierlist

import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

internal class RequestMultiSignNumberCoroutine(val viewModel: DossierListViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        return synchronized(scope) {
            // The repository is queried only while the cached value is null, so later runs reuse
            // the stored number.
            if (viewModel.maxSelection == null) {
                viewModel.maxSelection = DossierListViewModel.getRepository(viewModel).getMaxDossiersNum()
                Timber.d("MAX SIGNABLE VALUE = ${viewModel.maxSelection}")
            }
        }
    }
}
