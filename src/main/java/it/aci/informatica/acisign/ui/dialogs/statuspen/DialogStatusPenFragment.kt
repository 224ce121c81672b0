/*
 * Shows the status of the associated pen: battery level, device name and three action buttons. The
 * buttons go to StatusPenClickListener with indices 0, 1 and 2. newInstance stores a cancel flag
 * in the arguments, and onViewCreated copies it into cancel. The dialog is made non-cancelable, so
 * only code can close it. showConfigureDialog opens a confirmation whose continue action runs
 * StatusPenCallback and whose cancel action is UnitAction.instance.
 */
package it.aci.informatica.acisign.ui.dialogs.statuspen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.createViewModelLazy
import com.google.android.material.button.MaterialButton
import it.aci.informatica.acisign.R
import it.aci.informatica.acisign.adt.AdtViewModel
import app.main.dialogs.statuspen.StatusPenCallback
import app.main.observers.UnitAction
import app.ui.databinding.AbstractConnectionDialogBinding
import app.ui.dossierlist.FragmentViewModelStoreProvider
import app.main.dialogs.message.MessageDialog
import unnamed.StatusPenClickListener
import it.aruba.adt.bluetooth.ADTBluetoothManager
import it.aruba.adt.bluetooth.core.BLEManager

class DialogStatusPenFragment : DialogFragment() {

    /**
     * Stays false until onViewCreated reads the arguments, and stays false if none were given.
     */
    var cancel = false

    val adtViewModel: AdtViewModel by (createViewModelLazy(AdtViewModel::class, FragmentViewModelStoreProvider(this)))


    fun showConfigureDialog() {
        // Continue calls back into this fragment through StatusPenCallback, and cancel runs the
        // shared UnitAction.
        MessageDialog(
            requireContext(),
            R.drawable.ic_info_logo,
            getString(R.string.configure_new_pen),
            false,
            getString(R.string.configure_new_pen_descr),
            getString(R.string.continue_btn),
            StatusPenCallback(this),
            getString(R.string.cancel_btn),
            UnitAction.instance
            ).show()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        DataBindingUtil.inflate<AbstractConnectionDialogBinding>(
            inflater,
            R.layout.dialog_status_pen,
            container,
            false
        ).apply {
            this.lifecycleOwner = viewLifecycleOwner
            this.viewModel = adtViewModel
            // This return exits onCreateView from inside apply, with the binding's view model and
            // view lifecycle owner already set.
            return this.root
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        arguments?.also {
            cancel = it.getBoolean(CANCEL_ARGS_ID)
        }
        
        requireView().findViewById<MaterialButton>(R.id.dialog_confirm_btn).setOnClickListener(
            StatusPenClickListener(0, this))

        requireView().findViewById<MaterialButton>(R.id.dialog_primary_btn).setOnClickListener(
            StatusPenClickListener(1, this))

        requireView().findViewById<MaterialButton>(R.id.dialog_add_new_btn).setOnClickListener(
            StatusPenClickListener(2, this))

        // The battery text is formatted once from batteryStatus.second, and the start icon is
        // batteryStatus.first.
        requireView().findViewById<TextView>(R.id.tv_dialog_pen_battery).text = String.format(requireContext().getString(R.string.num_percent),adtViewModel.batteryStatus.second)

        requireView().findViewById<TextView>(R.id.tv_dialog_pen_battery).setCompoundDrawablesRelativeWithIntrinsicBounds(adtViewModel.batteryStatus.first, 0, 0, 0)

        // The safe calls give a null name if either manager instance is null or no device matches
        // the associated address. A null name leaves the text view empty.
        requireView().findViewById<TextView>(R.id.tv_dialog_pen_name).text = BLEManager.m_oInstance?.device(ADTBluetoothManager.m_oInstance?.m_associatedStylusAddress)?.name()

        // Back presses and taps outside the dialog are ignored, so it closes only through the
        // button handlers.
        setCancelable(false)

    }

    companion object {
        private const val CANCEL_ARGS_ID = "cancel_args"
        /**
         * The cancel value is stored under CANCEL_ARGS_ID and survives fragment recreation with
         * the arguments.
         */
        fun newInstance(cancel: Boolean) =
            DialogStatusPenFragment().apply {
                arguments = bundleOf(CANCEL_ARGS_ID to cancel)
            }
    }
}
