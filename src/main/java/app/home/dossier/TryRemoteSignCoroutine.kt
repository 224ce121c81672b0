/*
 * Signs one or more dossiers remotely with values held by the view model and publishes the result
 * on its stylus state event. Nothing is published, not even LOADING, when the dossier list is null
 * or empty or either dialog value is null.
 */
package app.home.dossier

import e.a.a.a.g.response.SignStatus
import it.aci.informatica.acisign.model.Dossier
import it.aci.informatica.acisign.model.network.Status
import kotlinx.coroutines.CoroutineScope

internal class TryRemoteSignCoroutine(
    val viewModel: DossierViewModel,
    val dossiers: List<@JvmSuppressWildcards Dossier>?,
    val signMode: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val dossierIds = dossiers?.map { it.id }
        // The dialog title value is passed to the repository as the username and the dialog
        // message value as the OTP.
        val otp = viewModel.dialogTitle.value
        val serial = viewModel.dialogMessage.value
        if (!dossierIds.isNullOrEmpty() && otp != null && serial != null) {
            viewModel.stylusStateEvent.value = (SignStatus(Status.LOADING, signMode, null, false))
            // Two or more ids go to the multi-sign call; exactly one id goes to the single-sign
            // call with that id.
            val result = if (dossierIds.size > 1) {
                DossierViewModel.getDossierRepository(viewModel).remoteMultiSign(
                    dossierIds,
                    username = otp,
                    otp = serial,
                    signMode = signMode
                )
            } else {
                DossierViewModel.getDossierRepository(viewModel).remoteSign(
                    dossierId = dossierIds.get(0),
                    username = otp,
                    otp = serial,
                    signMode = signMode
                )
            }
            viewModel.stylusStateEvent.value = (result)
        }
    }
}
