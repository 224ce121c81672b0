/*
 * Builds a User from the stored username when invoked with a coroutine scope, then writes that
 * user's fields and a fixed string into the profile view model's live values.
 */
package app.home.dialog

import it.aci.informatica.acisign.model.User
import kotlinx.coroutines.CoroutineScope

class ProfileDialogInitializer(private val viewModel: ProfileViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Only the stored username is known here; the other fields get a placeholder
        val user = User(" - ",
            ProfileViewModel.getAuthRepository(viewModel).sharedPreferences.getString("USERNAME", null) ?: "-",
            " - " )
        viewModel.emailLive.value = user.matricola
        viewModel.surnameLive.value = user.name
        viewModel.nameLive.value = user.username
        viewModel.fiscalCodeLive.value = "v1.4.1.44"
    }
}
