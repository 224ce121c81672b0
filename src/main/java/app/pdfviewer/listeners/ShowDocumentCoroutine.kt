/*
 * Shows a dossier document by downloading its PDF and pairing it with the signatures from the
 * resource's payload. The loading flag is set before the download and cleared after the result is
 * published.
 */
package app.pdfviewer.listeners

import app.signing.items.PdfAndSignatures
import it.aci.informatica.acisign.model.Document
import it.aci.informatica.acisign.model.network.Resource

class ShowDocumentCoroutine(private val observer: DocumentObserver, private val resource: Resource<*>) {
    suspend operator fun invoke(): Unit = observer.viewModel.run {
        loading.value = true
        val document = repositoryOf().downloadPdf(dossierId, observer.defaultDocumentName)
        val signatures = (resource.payload as Document?)?.signatures
        // Only signatures whose signer id equals ownerId are kept. A null payload or a null
        // signature list gives an empty list.
        dataState.value = PdfAndSignatures(document, signatures?.filter { it.signer.id == ownerId } ?: emptyList() )
        loading.value = false
    }
}
