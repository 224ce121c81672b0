/*
 * Shows a profile dialog whose layout is bound to three view models: its own fragment-scoped state
 * model, the parent fragment's dossier model (which may be null), and the activity-scoped login
 * model that is shared with other fragments. Clicks on the logout button go to a separate confirm
 * listener that receives this fragment. Dismissing the dialog clears the parent's loading
 * indicator.
 */
package it.aci.informatica.acisign.ui.home.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.button.MaterialButton
import it.aci.informatica.acisign.R
import app.home.dialog.ParentAuthLookup
import app.home.dialog.ProfileDialogConfirmListener
import app.home.dialog.ProfileViewModel
import app.home.dossier.DossierViewModel
import app.ui.databinding.ProfileModalBaseBinding
import app.ui.databinding.ProfileModalBinding
import app.login.LoginViewModel

class ProfileDialogFragment : DialogFragment() {
    companion object Factory {
        fun newInstance(): ProfileDialogFragment = ProfileDialogFragment()
    }

    /**
     * Scoped to this fragment, so it lives only as long as the dialog; it is first created when
     * onCreateView binds it as the profile state.
     */
    private val viewModel: ProfileViewModel by lazy {
        ViewModelProvider(this).get(ProfileViewModel::class.java)
    }

    /**
     * The parent fragment's (HomeFragment's) view model; null when there is no parent fragment.
     * Lazy keeps the first result, so a null read stays null for this fragment.
     */
    private val homeViewModel: DossierViewModel? by lazy(ParentAuthLookup(this))
    // Vista di login per accedere all' azione di logout
    val loginViewModel by activityViewModels<LoginViewModel>()

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal; with no parent fragment the safe call does nothing.
        homeViewModel?.hideLoading()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val binding = DataBindingUtil.inflate<ProfileModalBaseBinding>(
            inflater,
            R.layout.dialog_fragment_profile, container, false
        )
        // Needed so LiveData used in the layout's binding expressions updates the views.
        binding.setLifecycleOwner(this)
        binding.setProfile(homeViewModel)
        loginViewModel
        // The cast smart-casts binding so setProfileState can be called, and throws
        // ClassCastException if the inflated binding is not a ProfileModalBinding.
        binding as ProfileModalBinding
        binding.setProfileState(viewModel)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The view exists here, so requireView does not throw.
        requireView()
            .findViewById<MaterialButton>(R.id.profile_modal_logout_btn)
            .setOnClickListener(
                ProfileDialogConfirmListener(this)

            )

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
