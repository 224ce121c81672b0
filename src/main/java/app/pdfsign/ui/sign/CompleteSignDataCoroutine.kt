/*
 * Completes a graphometric signature for the document the view model points at. It downloads the
 * PDF, hashes it locally, attaches the hash to the captured signature data and submits everything
 * to the repository. The view model then gets a completion event on success, or a failure message
 * built from the error body otherwise. Loading is stopped in either case.
 */
package app.pdfsign.ui.sign

import app.di.gson.GsonHolder
import app.network.live.StringResources
import it.aci.informatica.acisign.R
import it.aci.informatica.acisign.model.GraphometricDataSequence
import it.aci.informatica.acisign.model.network.Response
import java.security.MessageDigest

class CompleteSignDataCoroutine(
    val viewModel: SignViewModel,
    private val graphometricData: GraphometricDataSequence
) {

    suspend operator fun invoke() {

        // Calcola il revisionHash SHA-256 del documento localmente
        val revisionHash = viewModel.dossierRepository
            .downloadPdf(viewModel.getDossierId(), viewModel.getDocumentId())
            ?.let { file ->
                MessageDigest.getInstance("SHA-256")
                    .digest(file.readBytes())
                    .joinToString("") { "%02x".format(it) }
            }
        // The hash stays null when the download yields no file. It is lowercase hex with two
        // digits per byte, so SHA-256's 32 bytes give 64 characters and a byte of -1 becomes ff.
        graphometricData.revisionHash = revisionHash

        val response = viewModel.dossierRepository.signGraphometric(
            viewModel.getDossierId(),
            viewModel.getDocumentId(),
            viewModel.getSignature(),
            graphometricData
        )

        if (response?.isSuccessful == true) viewModel.completedEvent.setValue(Unit)
        else {
            // Primo errore riportato nel corpo della risposta di errore, se leggibile
            val backendResponse = response
                ?.errorBody()
                ?.let { errorBody ->
                    try {
                        GsonHolder.INSTANCE.gson.fromJson(errorBody.string(), Response::class.java)
                    } catch (e: Throwable) {
                        // An unreadable or malformed error body drops through to the message built
                        // from the HTTP status code below.
                        null
                    }
                }
                ?.errors
                ?.firstOrNull()

            viewModel.failureEvent.postValue(
                backendResponse?.detail?.takeIf { it.isNotEmpty() }
                    ?: backendResponse?.let { StringResources.INSTANCE.getString(R.string.network_error_code, it.status) }
                    ?: StringResources.INSTANCE.getString(R.string.network_error_code, response?.code())
            )
        }

        viewModel.loading.postValue(true)
        SignViewModel.stopLoading(viewModel)
    }
}
