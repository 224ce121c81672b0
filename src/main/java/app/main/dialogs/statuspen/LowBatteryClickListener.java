/*
 * Click listener that closes the low-battery dialog fragment.
 */
package app.main.dialogs.statuspen;

import android.view.View;

import it.aci.informatica.acisign.ui.dialogs.statuspen.DialogLowBatteryFragment;

public final class LowBatteryClickListener implements View.OnClickListener {
	public final DialogLowBatteryFragment fragment;
	
	public LowBatteryClickListener(DialogLowBatteryFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View it) {
		// The clicked view is ignored, so any view using this listener closes the fragment.
		this.fragment.dismiss();
	}
}
