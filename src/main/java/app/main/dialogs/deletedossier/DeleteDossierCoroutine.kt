package app.main.dialogs.deletedossier

/**
 * @brief Esecuzione coroutine eliminazione dossier
 */
internal suspend fun DeleteDossierDialogViewModel.deleteDossierCoroutine() {
    // Only the dialog's dossierId reaches the repository; nothing else is passed.
    dossierRepository.deleteDossier(dossierId)
}
