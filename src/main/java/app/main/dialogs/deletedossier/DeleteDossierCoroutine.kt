package app.main.dialogs.deletedossier

import kotlinx.coroutines.CoroutineScope

/**
 * @brief Esecuzione coroutine eliminazione dossier
 */
internal suspend fun DeleteDossierViewModel.deleteDossierCoroutine() {
    // Only the dialog's dossierId reaches the repository; nothing else is passed.
    // A refusal is kept for the dialog.
    failure = DeleteDossierViewModel.getDossierRepository(this).deleteDossier(DeleteDossierViewModel.getDossierId(this))
}

/**
 * Runs deleteDossierCoroutine; DeleteDossierViewModel.startLoading launches it in its scope.
 */
internal class DeleteDossierCoroutine(val viewModel: DeleteDossierViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.deleteDossierCoroutine()
    }
}
