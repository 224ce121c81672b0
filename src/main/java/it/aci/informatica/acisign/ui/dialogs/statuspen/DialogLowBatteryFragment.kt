/*
 * Shows a low-battery warning for the stylus. It uses the AdtViewModel reached through
 * FragmentViewModelStoreProvider, and the view model is also bound into the layout. onViewCreated
 * fills the battery row from batteryStatus. The pair's second value is formatted into the
 * percentage string, and its first value is the start drawable. The single button is handled by
 * LowBatteryClickListener.
 */
package it.aci.informatica.acisign.ui.dialogs.statuspen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.createViewModelLazy
import com.google.android.material.button.MaterialButton
import it.aci.informatica.acisign.R
import it.aci.informatica.acisign.adt.AdtViewModel
import app.main.dialogs.statuspen.LowBatteryClickListener
import app.ui.databinding.AbstractPenStatusBinding
import app.ui.dossierlist.FragmentViewModelStoreProvider

class DialogLowBatteryFragment : DialogFragment() {

    private val adtViewModel: AdtViewModel by (createViewModelLazy(AdtViewModel::class, FragmentViewModelStoreProvider(this)))

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        DataBindingUtil.inflate<AbstractPenStatusBinding>(
            inflater,
            R.layout.dialog_low_battery,
            container,
            false
        ).apply {
            // The binding follows the view lifecycle, not the fragment lifecycle, so LiveData
            // updates stop when the view is destroyed.
            this.lifecycleOwner = viewLifecycleOwner
            this.viewModel = adtViewModel
            // This return exits onCreateView from inside apply, handing the binding's root to the
            // fragment.
            return this.root
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<MaterialButton>(R.id.dialog_primary_btn).setOnClickListener(
            LowBatteryClickListener(this))

        requireView().findViewById<TextView>(R.id.tv_dialog_pen_battery).text =
            String.format(requireContext().getString(R.string.num_percent),adtViewModel.batteryStatus.second)

        // first is a drawable resource id placed at the start. The zeros mean no drawable on the
        // other sides.
        requireView().findViewById<TextView>(R.id.tv_dialog_pen_battery).setCompoundDrawablesRelativeWithIntrinsicBounds(adtViewModel.batteryStatus.first, 0, 0, 0)
    }

    companion object {
        fun newInstance() = DialogLowBatteryFragment()
    }
}
