/*
 * Hosts the home screen. It inflates the main layout bound to three view models, plus a separate
 * filter layout kept for a popup, and places a DossierListFragment in the list container for each
 * new view. Auth state, view-model events and the stylus state are observed through observer
 * classes that receive this fragment. The public methods handle the outcomes: handleDossiers swaps
 * the detail pane, handleOtpResult and handleSignResult step the remote-sign flow through loading,
 * OTP entry, success and failure dialogs, and handleAuthState returns to login on sign-out. The
 * popup is dismissed with the view, and dossiers reload on every resume.
 */
package it.aci.informatica.acisign.ui.home

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.callbacks.onDismiss
import com.afollestad.materialdialogs.customview.customView
import com.google.android.material.button.MaterialButton
import com.google.android.material.switchmaterial.SwitchMaterial
import it.aci.informatica.acisign.R
import it.aci.informatica.acisign.adt.AdtGenericFragment
import e.a.a.a.g.response.OtpStatus
import e.a.a.a.g.response.SignStatus
import app.home.dossier.AuthResultObserver
import app.home.dossier.AuthStateObserver
import app.home.dossier.ClearDialogAction
import app.home.dossier.ConfirmDeleteClickListener
import app.home.dossier.ConfirmReadingClickListener
import app.home.dossier.ConfirmSignClickListener
import app.home.dossier.ContinueCheckListener
import app.home.dossier.DismissListener
import app.home.dossier.DossierListConsumer
import app.home.dossier.DossierListObserver
import app.home.dossier.DossierViewModel
import app.home.dossier.DossierViewModelProvider
import app.home.dossier.MessageConsumer
import app.home.dossier.ReadingClickListener
import app.home.dossier.SigningStatusObserver
import app.home.dossier.StartSignClickListener
import app.home.dossier.StringObserver
import app.home.dossier.StylusStateObserver
import app.ui.databinding.FilterButtonsBindingBase
import app.ui.databinding.LoginBaseBinding
import app.ui.databinding.TextInputFormBaseBinding
import it.aci.informatica.acisign.ui.dialogs.deletedossier.DeleteDossierDialogFragment
import it.aci.informatica.acisign.model.AuthenticationState
import it.aci.informatica.acisign.model.Dossier
import it.aci.informatica.acisign.model.network.Status
import it.aci.informatica.acisign.ui.dialogs.statuspen.DialogStatusPenFragment
import it.aci.informatica.acisign.ui.mitalia.MitaLiaFragment
import it.aci.informatica.acisign.ui.cyrolin.CyroLinFragment
import it.aci.informatica.acisign.ui.dossierslist.DossierListFragment
import app.ui.dossierlist.DossierListViewModel
import it.aci.informatica.acisign.ui.fulltextsearch.FullTextSearchFragment
import it.aci.informatica.acisign.ui.home.dialog.ProfileDialogFragment
import app.auth2.AuthHelper
import kotlinx.android.synthetic.main.fragment_home.*
import unnamed.HomeHintObserver
import unnamed.HomeObserver

class HomeFragment : AdtGenericFragment() {

    val viewModel: DossierViewModel by lazy(DossierViewModelProvider(this))
    /**
     * Scoped to the activity, so its filters, selection and results outlive this fragment's views
     * and are shared with any fragment of that activity that asks for the same type.
     */
    val listViewModel: DossierListViewModel by activityViewModels()

    /**
     * Non-null only after showFilterPopup; onDestroyView dismisses it and clears the reference.
     */
    var popupWindow: PopupWindow? = null
    /**
     * Inflated with a null parent, so its root stays detached until a PopupWindow takes it as
     * content.
     */
    private var filterBinding: FilterButtonsBindingBase? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        val binding =
            DataBindingUtil.inflate<LoginBaseBinding>(
                inflater,
                R.layout.fragment_home,
                container,
                false
            )
        binding.apply {
            lifecycleOwner = viewLifecycleOwner
            setLoginViewModel(this@HomeFragment.viewModel)
            setDossierViewModel(this@HomeFragment.listViewModel)
            setAdapterViewModel(this@HomeFragment.adtViewModel)
        }

        //filters bindings
        this.filterBinding = DataBindingUtil.inflate<FilterButtonsBindingBase>(
            inflater,
            R.layout.popup_filter_fragment_home,
            null,
            false
        )
        // Without a lifecycle owner, the filter values bound from listViewModel would not refresh
        // in the popup.
        this.filterBinding?.lifecycleOwner = viewLifecycleOwner
        this.filterBinding?.setFilterValues(listViewModel)

        return binding.root
    }


    /**
     * Dismisses whatever getDialog returns, then shows a new pen-status dialog. With
     * isPenAvailable below returning false, this class always builds it with false.
     */
    override fun refreshView() {
        val isPenAvailable = isPenAvailable()
        getDialog()?.dismiss()
        val dialogFragment =
            DialogStatusPenFragment.newInstance(isPenAvailable)
        dialogFragment.show(parentFragmentManager, "dialog_pen_status_fragment")
    }

    override fun isPenAvailable(): Boolean {
        return false
    }

    /**
     * Every observer is tied to viewLifecycleOwner, so it is dropped when the view is destroyed
     * and registered again by onViewCreated for the next view. One HomeObserver class serves four
     * sources, told apart by the integer passed with it.
     */
    private fun observeViewModels() {

        viewModel.apply {
            loading.observe(viewLifecycleOwner, HomeObserver(0, this@HomeFragment))

            messageEvent.observe(viewLifecycleOwner, StringObserver(this@HomeFragment))

            authEvent.observe(viewLifecycleOwner, AuthResultObserver(this@HomeFragment))

            stylusStateEvent.observe(viewLifecycleOwner, SigningStatusObserver(this@HomeFragment))

            successEvent.observe(viewLifecycleOwner, HomeObserver(1, this@HomeFragment))

            errorEvent.observe(viewLifecycleOwner, HomeObserver(2, this@HomeFragment))

        }

        listViewModel.apply {
            dossiersResult.observe(viewLifecycleOwner, DossierListObserver(this@HomeFragment))
            // filterAppliedEvent also gets a HomeHintObserver in onViewCreated; LiveData delivers
            // each value to both observers.
            filterAppliedEvent.observe(viewLifecycleOwner, HomeObserver(3, this@HomeFragment))
        }

        adtViewModel.apply {
            gpsStylusState.observe(viewLifecycleOwner, StylusStateObserver(this@HomeFragment))
        }
    }

    private fun removeDetailFragment() {
        // Does nothing when the detail container is empty; otherwise the current detail slides out
        // to the right.
        val fragment = childFragmentManager.findFragmentById(R.id.home_detail_container)
        fragment?.let {
            childFragmentManager.beginTransaction().apply {
                setCustomAnimations(
                    R.anim.slide_in_right,
                    R.anim.slide_out_right
                )
                remove(fragment)
            }?.commit()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Uses the manager holding this fragment, not childFragmentManager. Done for every new view
        // (back from login, say), because the list's container is part of this view.
        fragmentManager?.beginTransaction()?.apply {
            val fragment = DossierListFragment()
            fragment.listener = DossierListConsumer(this@HomeFragment)
            replace(R.id.home_list_container, fragment)
        }?.commit()

        // handleAuthState reacts to this; only UNAUTHENTICATED leads anywhere.
        AuthHelper.authState.observe(viewLifecycleOwner,AuthStateObserver(this))

        observeViewModels()

        listViewModel.filterAppliedEvent.observe(viewLifecycleOwner, HomeHintObserver(0, this))

        viewModel.confirmEvent.observe(viewLifecycleOwner,HomeHintObserver(1, this))

        // Safe call, because the synthetic lookup yields null when the current layout has no such
        // button.
        home_pen_settings_btn?.setOnClickListener(ReadingClickListener(this))

    }

    private fun hideLoadingOtp() {
        // Called at the start of every sign dialog, so the spinner shown for LOADING never stays
        // under a dialog.
        loadingOtp.visibility = View.GONE
    }

    // Shows the filter popup anchored below the header filter button.
    fun showFilterPopup() {
        // A new PopupWindow is built on each call around the same filter root. Because it is
        // focusable and touchable outside, a tap outside it or Back closes it.
        popupWindow = PopupWindow(
            filterBinding?.root,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            setBackgroundDrawable(ColorDrawable(Color.WHITE))
            elevation = 20.0f
            isOutsideTouchable = true
            isFocusable = true
        }
        listViewModel.requestFilterDialog()
        // The offsets are in pixels: with Gravity.END the popup aligns to the anchor's end edge,
        // then shifts 90 px toward the start.
        popupWindow?.showAsDropDown(home_header_filter_btn, -90, 0, Gravity.END)
    }

    fun showFullTextSearch() {
        // Added through a transaction with a container instead of show(), so the DialogFragment is
        // laid out inside home_full_text_search_container rather than as a window. Using replace
        // keeps at most one search fragment there.
        childFragmentManager.beginTransaction().apply {
            setCustomAnimations(
                R.anim.nav_default_enter_anim,
                R.anim.nav_default_exit_anim
            )
            val fragment = FullTextSearchFragment()
            fragment.textListener = MessageConsumer(this@HomeFragment)
            replace(R.id.home_full_text_search_container, fragment)
        }.commit()
    }

    fun handleOtpResult(result: OtpStatus) {
        // SUCCESS needs a non-null idTransaction; the !! throws otherwise. GENERIC_ERROR and every
        // status other than SUCCESS or LOADING show the same failure dialog with no id or message.
        when (result.status) {
            Status.SUCCESS -> showOtpSignDialog(result.idTransaction!!)
            Status.GENERIC_ERROR -> showSignFailureDialog(null, null, false)
            Status.LOADING -> loadingOtp.visibility = View.VISIBLE
            else -> showSignFailureDialog(null, null, false)
        }
    }

    fun handleSignResult(result: SignStatus) {
        when (result.status) {
            Status.SUCCESS -> {
                // isMultiple decides both branches. For example, true skips the success dialog and
                // reloads the list, while false shows the dialog and leaves the list as it is.
                val silent = result.isMultiple
                hideLoadingOtp()
                if (!silent) {
                    val dialog = MaterialDialog(requireContext())
                    dialog.customView(R.layout.dialog_remotesign_success)
                    dialog.view.findViewById<MaterialButton>(R.id.d_rsign_success_close_btn)
                        .setOnClickListener(DismissListener(dialog))
                    dialog.show()
                }
                if (result.isMultiple) {
                    listViewModel.loadDossiersAsync()
                }
            }
            Status.GENERIC_ERROR -> showSignFailureDialog(null, null, false)
            // Any status not listed below falls into the empty else branch and is ignored.
            Status.LOADING -> loadingOtp.visibility = View.VISIBLE
            // The last argument is false for CONFIRMED_ERROR_NEWOTP and true for CONFIRMED_ERROR;
            // both pass the transaction id on to the close listener; the final one offers to delete the signed dossier.
            Status.CONFIRMED_ERROR_NEWOTP -> showSignFailureDialog(result.idTransaction, result.message, false)
            Status.CONFIRMED_ERROR -> showSignFailureDialog(result.idTransaction, result.message, true)
            else -> {
            }
        }
    }

    /**
     * Both branches use the tag "profile_dialog", so the dismiss path finds only a dialog opened
     * by the show path. A missing fragment, or one of another type, makes it a no-op. Showing
     * while one is already up adds a second instance.
     */
    fun showProfileDialog(show: Boolean) {
        if (show) {
            ProfileDialogFragment.newInstance().show(childFragmentManager, "profile_dialog")
        } else {
            val fragment = childFragmentManager.findFragmentByTag("profile_dialog")
            if (fragment is ProfileDialogFragment) {
                fragment.dismiss()
            }
        }
    }

    fun showConfirmReadingDialog(text: String) {
        val dialog = MaterialDialog(requireContext())
        dialog.customView(R.layout.dialog_home_confirm_reading)
        dialog.view.findViewById<SwitchMaterial>(R.id.confirm_reading_switch)
            .setOnCheckedChangeListener(ContinueCheckListener(dialog))
        // The same text is shown here and also handed to the continue listener.
        dialog.view.findViewById<TextView>(R.id.confirm_reading_text).text = text
        dialog.view.findViewById<MaterialButton>(R.id.confirm_reading_continue_btn)
            .setOnClickListener(ConfirmReadingClickListener(dialog, this, text))
        dialog.view.findViewById<MaterialButton>(R.id.confirm_reading_cancel_btn)
            .setOnClickListener(DismissListener(dialog))
        dialog.show()
    }

    fun showOtpSignDialog(id: String) {
        // The OTP dialog binds the DossierViewModel as its profile. The sign and resend listeners
        // both get the transaction id that came with the OTP SUCCESS result.
        hideLoadingOtp()
        val dialog = MaterialDialog(requireContext())
        val binding: TextInputFormBaseBinding =
            DataBindingUtil.inflate<TextInputFormBaseBinding>(
                LayoutInflater.from(requireContext()),
                R.layout.dialog_home_otp_sign,
                null,
                false
            ).apply {
                // Needed so fields bound to the view model update while the dialog is open.
                lifecycleOwner = viewLifecycleOwner
            }
        binding.setProfile(this.viewModel)

        dialog.customView(view = binding.root)

        dialog.view.findViewById<MaterialButton>(R.id.dialog_sign_sign_btn)
            .setOnClickListener(ConfirmSignClickListener(dialog, this, id))
        dialog.view.findViewById<MaterialButton>(R.id.dialog_sign_cancel_btn)
            .setOnClickListener(DismissListener(dialog))
        dialog.view.findViewById<MaterialButton>(R.id.dialog_sign_resend_otp_btn)
            .setOnClickListener(StartSignClickListener(dialog, this, id))
        // Runs on every way the dialog closes (sign, cancel, resend or outside tap), always with
        // this transaction id.
        dialog.onDismiss(ClearDialogAction(this, id))
        dialog.show()
    }

    /**
     * A null message keeps the layout's default text. From handleOtpResult the call is (null,
     * null, false), so no id and no delete offer reach the close listener.
     */
    fun showSignFailureDialog(id: String?, message: String?, isFinal: Boolean) {
        hideLoadingOtp()
        val dialog = MaterialDialog(requireContext())
        dialog.customView(R.layout.dialog_remotesign_failure)
        if (message != null) {
            dialog.view.findViewById<TextView>(R.id.d_rsign_failure_message).text = message
        }
        dialog.view.findViewById<MaterialButton>(R.id.d_rsign_failure_close_btn)
            .setOnClickListener(ConfirmDeleteClickListener(dialog, this, id, isFinal, listViewModel.dossiersResult.value?.firstOrNull()?.id))
        dialog.show()
    }

    // One dossier opens its detail, several open the detail list, none shows the hint.
    fun handleDossiers(dossiers: List<Dossier>?) {
        // Null and empty lists are handled alike: the detail pane is cleared and the hint fades in
        // to full opacity.
        if (dossiers == null || dossiers.isEmpty()) {
            removeDetailFragment()
            view?.findViewById<LinearLayout>(R.id.home_hint_container)?.animate()?.alpha(1.0f)?.start()
        } else {
            if (dossiers.isEmpty()) {
                removeDetailFragment()
            } else if (dossiers.size == 1) {
                // Exactly one dossier opens MitaLiaFragment with its id, sliding in from the
                // right.
                childFragmentManager.beginTransaction().apply {
                    setCustomAnimations(
                        R.anim.slide_in_right,
                        R.anim.slide_out_left
                    )
                    replace(
                        R.id.home_detail_container,
                        MitaLiaFragment.newInstance(dossiers[0].id)
                    )
                }?.commit()
            } else {
                // Two or more dossiers open CyroLinFragment with all ids in list order, with no
                // animation. For example, three dossiers give three ids.
                childFragmentManager.beginTransaction().apply {
                    replace(
                        R.id.home_detail_container,
                        CyroLinFragment.newInstance(dossiers.map { it.id })
                    )
                }?.commit()
            }
            // The hint fades out whenever at least one dossier is shown.
            view?.findViewById<LinearLayout>(R.id.home_hint_container)?.animate()?.alpha(0.0f)?.start()
        }
    }

    fun handleAuthState(state: AuthenticationState) {
        // Other states are ignored. Dialog state, filters and selection are cleared before
        // leaving, because the activity-scoped list model would otherwise carry them into the next
        // session.
        if (state == AuthenticationState.UNAUTHENTICATED) {
            viewModel.resetDialog()
            listViewModel.clearAllFilters()
            listViewModel.clearSelection()
            findNavController().navigate(R.id.action_global_loginFragment, null)
        }
    }

    /**
     * Opens the delete confirmation for the dossier (ConfirmDeleteClickListener, final sign
     * failure).
     */
    fun deleteDossier(id: String) {
        // Uses parentFragmentManager, so the dialog belongs to this fragment's host, not to its
        // children.
        DeleteDossierDialogFragment.newInstance(id).show(parentFragmentManager, "delete dialog fragment")
    }

    override fun onDestroyView() {
        // The popup is anchored to a view that is about to be destroyed, so it is closed here and
        // the reference is cleared for the next view.
        popupWindow?.dismiss()
        popupWindow = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, including returns from login or other screens. This is in
        // addition to the reload after a multiple signature.
        listViewModel.loadDossiersAsync()
    }

}
