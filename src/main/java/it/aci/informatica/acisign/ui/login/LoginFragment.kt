/*
 * Drives the login screen from an activity-scoped LoginViewModel and a global authentication
 * state. When the view is created, the fields are cleared and observers tied to the view lifecycle
 * are registered. Those observers turn the view model's error flags into input-field error
 * messages and the auth state into UI changes. A successful login hides the keyboard, navigates up
 * and hides the error panel. A rejected login shows the error panel. Back presses are handled by
 * LoginLogoutAction while the view exists.
 */
package it.aci.informatica.acisign.ui.login

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.activity.addCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.login.LoginLogoutAction
import app.login.LoginViewModel
import com.google.android.material.textfield.TextInputLayout
import it.aci.informatica.acisign.R
import app.auth2.AuthHelper
import app.ui.databinding.BaseHomeBinding
import it.aci.informatica.acisign.model.AuthenticationState
import timber.log.Timber

class LoginFragment : Fragment() {
    /**
     * Activity-scoped, so ProfileDialogFragment's activityViewModels lookup gets this same
     * instance.
     */
    val viewModel by activityViewModels<LoginViewModel>()

    override fun onDestroyView() {
        super.onDestroyView()
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = DataBindingUtil.inflate<BaseHomeBinding>(
            inflater,
            R.layout.fragment_login, container, false
        )
        // Lets LiveData referenced in the layout refresh the bound views.
        binding.setLifecycleOwner(this)
        binding.setViewModel(viewModel)
        return binding.root
    }

    private fun setPasswordError(showError: Boolean) {
        // True shows the empty-password message; false sets the error to null, which removes it.
        if (showError) {
            requireView().findViewById<TextInputLayout>(R.id.login_input_password_wrap)
                .error = getString(R.string.password_empty_error)
        }
        else {
            requireView().findViewById<TextInputLayout>(R.id.login_input_password_wrap)
                .error = null
        }
    }

    private fun setUsernameError(showError: Boolean) {
        if (showError) {
            requireView().findViewById<TextInputLayout>(R.id.login_input_username_wrap)
                .error = getString(R.string.username_empty_error)
        }
        else {
            requireView().findViewById<TextInputLayout>(R.id.login_input_username_wrap)
                .error = null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs on every view creation, so returning to this screen starts with empty fields before
        // any observer fires.
        viewModel.clearFields()

        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so
        // requireView in the callbacks is never reached without a view.
        viewModel.passwordErrorLive.observe(
            viewLifecycleOwner,
            {
                setPasswordError(it)
            }
        )

        viewModel.usernameErrorLive.observe(
            viewLifecycleOwner,
            {
                setUsernameError(it)
            }
        )

        // AuthHelper holds the state outside this fragment; only this view's lifetime limits the
        // observation.
        AuthHelper.authState.observe(
            viewLifecycleOwner,
            {
                handleAuthenticationState(it)
            }
        )
        // Enabled and bound to the view lifecycle, so while the view exists back presses go to
        // LoginLogoutAction instead of the default back navigation.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            true,
            LoginLogoutAction(this)
        )

    }

    // Funzione che segue al verificarsi di un evento di login
    private fun handleAuthenticationState(
        state: AuthenticationState
    ) {
        when (state) {
            AuthenticationState.AUTHENTICATED -> {
                Timber.d("login eseguita con successo, navigazione verso prossima pagina")
                // close keyboard
                val imm = requireActivity()
                    .getSystemService(
                        Context.INPUT_METHOD_SERVICE
                    ) as InputMethodManager
                // Uses the focused view's window token; if nothing has focus, null is passed. Flag
                // 0 requests no special hide behaviour.
                imm.hideSoftInputFromWindow(
                    requireActivity().currentFocus?.windowToken, 0
                )
                // naviga verso la prossima pagina
                findNavController().navigateUp()
                // Clears any error panel left by an earlier failed attempt.
                hideErrorContainer()

            }
            AuthenticationState.INVALID_AUTHENTICATION -> {
                // Both scale and visibility are restored because hideErrorContainer collapses the
                // panel with scaleY 0 as well as GONE.
                requireView().findViewById<ConstraintLayout>(R.id.login_error_container)
                    .apply {
                        scaleY = 1f
                        visibility = View.VISIBLE
                    }
            }
            else -> {
                // Every state other than the two above also hides the panel.
                hideErrorContainer()
            }
        }
    }

    /**
     *  Nasconde il contenitore dell'errore di autenticazione
     */
    private fun hideErrorContainer() {
        requireView().findViewById<ConstraintLayout>(R.id.login_error_container)
            .apply {
                scaleY = 0f
                visibility = View.GONE
            }
    }


}
