/*
 * Requests an OTP text from the dossier repository and reports progress through the view model's
 * auth event: LOADING first, then SUCCESS with the text, or GENERIC_ERROR when the repository
 * returns null.
 */
package app.home.dossier

import e.a.a.a.g.response.OtpStatus
import it.aci.informatica.acisign.model.network.Status
import kotlinx.coroutines.CoroutineScope

internal class RequestOtpCoroutine(val viewModel: DossierViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.authEvent.value = OtpStatus(null, Status.LOADING)
        val otp = DossierViewModel.getDossierRepository(viewModel).fetchDataText()
        otp?.let {
            viewModel.authEvent.value = (OtpStatus(otp, Status.SUCCESS))
        } ?: run {
            viewModel.authEvent.value =
                (OtpStatus(null, Status.GENERIC_ERROR))
        }
    }
}
