package app.home.dossier

import e.a.a.a.g.response.OtpStatus
import it.aci.informatica.acisign.model.network.Status
import kotlinx.coroutines.CoroutineScope

internal class RequestOtpCoroutine(val viewModel: HomeViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // LOADING is posted before the fetch so observers can show progress.
        viewModel.otpState.value = OtpStatus(null, Status.LOADING)
        val otp = viewModel.repository.fetchDataText()
        // A null result becomes GENERIC_ERROR with no OTP.
        otp?.let {
            viewModel.otpState.value = (OtpStatus(otp, Status.SUCCESS))
        } ?: run {
            viewModel.otpState.value =
                (OtpStatus(null, Status.GENERIC_ERROR))
        }
    }
}
