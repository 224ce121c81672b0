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
        val revisionHash = viewModel.repository
            .observeDocument(viewModel.dossierId, viewModel.documentId)
            ?.let { file ->
                MessageDigest.getInstance("SHA-256")
                    .digest(file.readBytes())
                    .joinToString("") { "%02x".format(it) }
            }
        // This is null when the document is not available locally. Otherwise it is 64 lowercase
        // hex characters, two per byte of the 32-byte digest.
        graphometricData.revisionHash = revisionHash

        val response = viewModel.repository.signGraphometric(
            viewModel.dossierId,
            viewModel.documentId,
            viewModel.signature,
            graphometricData
        )

        if (response?.isSuccessful == true) viewModel.backEvent.b(Unit)
        else {
            // Primo errore riportato nel corpo della risposta di errore, se leggibile
            val backendResponse = response
                ?.errorBody()
                ?.let { errorBody ->
                    try {
                        // An unreadable or non-JSON error body yields null, so the message falls
                        // back to the HTTP code.
                        GsonHolder.gson.fromJson(errorBody.string(), Response::class.java)
                    } catch (e: Throwable) {
                        null
                    }
                }
                ?.errors
                ?.firstOrNull()

            // The message prefers a non-empty backend detail, then the backend status, then the
            // HTTP code. The HTTP code is null when there was no response.
            viewModel.documentNameEvent.a(
                backendResponse?.detail?.takeIf { it.isNotEmpty() }
                    ?: backendResponse?.let { StringResources.getString(R.string.network_error_code, it.status) }
                    ?: StringResources.getString(R.string.network_error_code, response?.code())
            )
        }

        // This runs after both success and failure.
        viewModel.loading.a(true)
        viewModel.onSignDataCompleted()
    }
}
