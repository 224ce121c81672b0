/*
 * Base fragment for screens that use a Bluetooth stylus. It observes pen events from the
 * activity-scoped AdtViewModel and answers each one with a prompt, a settings screen or a view
 * refresh. Subclasses supply refreshView and isPenAvailable. It keeps one MessageDialog reference
 * at a time: most show methods dismiss the previous prompt before replacing it, and onDestroyView
 * dismisses and clears it. Dialog buttons lead back into refreshView, the system settings screens
 * or the pen status dialog.
 */
package it.aci.informatica.acisign.adt

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import it.aci.informatica.acisign.R
import app.main.dialogs.message.MessageDialog
import it.aruba.adt.bluetooth.ADTBluetoothManager
import timber.log.Timber
import unnamed.AdtGenericObserver
import it.aci.informatica.acisign.ui.dialogs.statuspen.DialogLowBatteryFragment
import it.aci.informatica.acisign.ui.dialogs.statuspen.DialogStatusPenFragment

abstract class AdtGenericFragment: Fragment() {


    /**
     * Shared with every fragment of the same activity, which feeds it the pen events.
     */
    val adtViewModel by activityViewModels<AdtViewModel>()

    /**
     * The current tracked prompt. Each show method that builds a MessageDialog overwrites it, and
     * it is null after onDestroyView.
     */
    private var dialog : MessageDialog? = null

    /**
     * Called when the stylus reaches Connected and by the Retry, Connect and Restart buttons.
     */
    abstract fun refreshView()

    /**
     * Returns true if pen status available
     * */
    abstract fun isPenAvailable(): Boolean

    open fun isDeviceCheckRequired(): Boolean {
        return false
    }

    /**
     * Requests location permission only when Build.MODEL exactly matches an entry of
     * available_devices_array. For example, if the array lists "X" and the device reports "X", the
     * request is made; any other model gets none.
     */
    fun checkDeviceModel() {
        isDeviceCheckRequired()
        val resources = requireContext().resources
        val availableDevices = resources.getStringArray(R.array.available_devices_array)
        if (availableDevices.contains(Build.MODEL)) {
            adtViewModel.requestLocationPermission(requireActivity())
        }
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // When gpsDisabledEvent emits true, a prompt is shown whose button opens location
        // settings. When it emits false, location settings open directly.
        adtViewModel.gpsDisabledEvent.observe(viewLifecycleOwner, Observer { if (it) showGeoNotActiveDialog() else openLocationSettings() })
        adtViewModel.disconnectEvent.observe(viewLifecycleOwner, AdtGenericObserver<Unit>(0, this))
        adtViewModel.stylusStatusEvent.observe(viewLifecycleOwner, Observer {
            // The previous state's prompt is dismissed before each new state.
            dialog?.dismiss()
            // Scanning and Connecting each open a prompt, and Connected refreshes the view. Any
            // other state is only logged.
            when (it) {
                ADTBluetoothManager.StylusState.Scanning -> showConfigureNewPen()
                ADTBluetoothManager.StylusState.Connecting -> showConfigureInProgress()
                ADTBluetoothManager.StylusState.Connected -> refreshView()
                else -> Timber.d("Not implemented scenario")
            }
        })
        // A successful connection closes whatever prompt is open, such as the
        // configure-in-progress one.
        adtViewModel.connectEvent.observe(viewLifecycleOwner, Observer { dialog?.dismiss() })
        // Every emission opens the low-battery dialog, and the emitted value is ignored.
        adtViewModel.batteryLevelEvent.observe(viewLifecycleOwner, Observer { showLowBatteryDialog() })
        adtViewModel.disassociateEvent.observe(viewLifecycleOwner, Observer { showNotAssociatedDialog() })
    }

    /**
     * The prompt is dismissed before super runs so that it does not outlive the view. The
     * reference is then cleared so it no longer holds the context.
     */
    override fun onDestroyView() {
        dialog?.dismiss()
        dialog = null
        super.onDestroyView()
    }

    /**
     * extraMessage is not displayed. It is passed to setFlag only when the close button is
     * pressed. The texts shown are the same as in showWarningHandTouch.
     */
    fun showErrorDialog(extraMessage: String) {
        dialog?.dismiss()

        dialog = MessageDialog(
            requireContext(),
            R.drawable.ic_info_logo,
            getString(R.string.warning_hand_touch),
            false,
            getString(R.string.warning_hand_touch_descr),
            getString(R.string.close_btn),
            { adtViewModel.setFlag(extraMessage) },
            null,
            null
        )

        dialog?.show()
    }

    /**
     * Returns the current tracked prompt, or null if none.
     */
    fun getDialog(): MessageDialog? {
        return dialog;
    }

    /**
     * Unlike the other show methods, this one does not dismiss the previous prompt. When reached
     * from the stylusStatusEvent observer, that prompt has already been dismissed.
     */
    fun showConfigureNewPen() {

        dialog = MessageDialog(
            requireContext(),
            R.drawable.ic_wait,
            getString(R.string.configure_new_pen),
            false,
            getString(R.string.configure_new_pen_detail),
            getString(R.string.close_btn),
            { dialog?.dismiss() },
            null,
            null
        )

        dialog?.show()
    }

    fun showConfigureInProgress() {

        dialog?.dismiss()

        // The button callback is empty, so pressing it only closes the prompt as MessageDialog
        // does on its own.
        dialog = MessageDialog(
            requireContext(),
            -1,
            getString(R.string.configure_in_progress),
            false,
            getString(R.string.configure_in_progress_description),
            getString(R.string.close_btn),
            {},
            null,
            null
        )

        dialog?.show()
    }

    /**
     * Retry calls refreshView, leaving the subclass to re-attempt the connection.
     */
    fun showConnectionError() {

        dialog?.dismiss()

        dialog = MessageDialog(
            requireContext(),
            R.drawable.ic_result_failure,
            getString(R.string.error_connection_pen),
            true,
            getString(R.string.error_pen_charged),
            getString(R.string.retry),
            { refreshView() },
            null,
            null
        )

        dialog?.show()
    }

    fun showConnectPenDialog() {

        dialog?.dismiss()

        dialog = MessageDialog(
            requireContext(),
            R.drawable.ic_result_failure,
            getString(R.string.error_connection_pen),
            true,
            getString(R.string.error_connection_pen_descr),
            getString(R.string.connect_btn),
            { refreshView() },
            getString(R.string.cancel_btn),
            { dialog?.dismiss() }
        )

        dialog?.show()
    }

    /**
     * The configure button opens showPenStatusDialog, which dismisses this prompt first.
     */
    fun showNotAssociatedDialog() {
        dialog?.dismiss()

        dialog = MessageDialog(
            requireContext(),
            R.drawable.ic_result_failure,
            getString(R.string.error_not_associated),
            true,
            getString(R.string.error_not_associated_descr),
            getString(R.string.configure_btn),
            { showPenStatusDialog() },
            getString(R.string.cancel_btn),
            { dialog?.dismiss() }
        )

        dialog?.show()
    }

    /**
     * Hosted in parentFragmentManager and not stored in dialog, so neither onDestroyView nor the
     * other show methods close it.
     */
    fun showLowBatteryDialog() {
        DialogLowBatteryFragment.newInstance()
            .show(parentFragmentManager, "dialog_low_battery_fragment")
    }

    fun showPenStatusDialog() {

        dialog?.dismiss()

        // The status dialog receives isPenAvailable as it is at opening time. It is shown through
        // childFragmentManager, so it belongs to this fragment.
        DialogStatusPenFragment.newInstance(isPenAvailable())
            .show(childFragmentManager, "dialog_pen_status_fragment")
    }

    /**
     * The settings button leads to this app's details page, where permissions can be granted.
     */
    fun showGeoPermissionDialog() {

        dialog?.dismiss()

        dialog = MessageDialog(
            requireContext(),
            R.drawable.ic_result_failure,
            getString(R.string.geo_permission_not_active),
            true,
            getString(R.string.geo_permission_not_active_descr),
            getString(R.string.settings_btn),
            { openAppSettings() },
            getString(R.string.cancel_btn),
            { dialog?.dismiss() }
        )

        dialog?.show()
    }

    fun showGeoNotActiveDialog() {

        dialog?.dismiss()

        dialog = MessageDialog(
            requireContext(),
            R.drawable.ic_result_failure,
            getString(R.string.geo_not_active),
            true,
            getString(R.string.geo_not_active_descr),
            getString(R.string.settings_btn),
            { openLocationSettings() },
            getString(R.string.cancel_btn),
            { dialog?.dismiss() }
        )

        dialog?.show()
    }

    fun showWarningHandTouch() {

        dialog?.dismiss()

        dialog = MessageDialog(
            requireContext(),
            R.drawable.ic_info_logo,
            getString(R.string.warning_hand_touch),
            false,
            getString(R.string.warning_hand_touch_descr),
            getString(R.string.restart),
            { refreshView() },
            null,
            null
        )

        dialog?.show()
    }

    /**
     * Starts system application settings
     */
    fun openAppSettings() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        // Builds a "package:<this app's package name>" URI so the settings screen opens on this
        // app.
        val uri: Uri = Uri.fromParts("package", requireContext().getPackageName(), null)
        intent.setData(uri)
        requireActivity().startActivity(intent)
    }

    /**
     * Starts system location settings
     */
    fun openLocationSettings() {
        // Opens the system location-source screen so the user can turn location on.
        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        requireActivity().startActivity(intent)
    }
}
