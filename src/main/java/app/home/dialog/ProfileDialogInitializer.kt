package app.home.dialog

import it.aci.informatica.acisign.model.User

class ProfileDialogInitializer(private val viewModel: ProfileViewModel){

    /**
     * Each field gets a value even without a stored username, so none keeps content from an
     * earlier call.
     */
    operator fun invoke() {
        // Only the stored username is known here; the other fields get a placeholder
        val user = User(" - ",
            viewModel.authRepository.sharedPreferences.getString("USERNAME", null) ?: "-",
            " - " )
        viewModel.emailLive.value = user.matricola
        viewModel.surnameLive.value = user.name
        viewModel.nameErrorLive.value = user.username
        viewModel.fiscalCodeLive.value = "v1.4.1.44"
    }
}
