/*
 * Relays stylus state changes from the ADT Bluetooth manager to the main activity's view model.
 */
package app.main.observers;

import kotlin.Pair;

import it.aci.informatica.acisign.ui.MainActivity;
import it.aruba.adt.bluetooth.ADTBluetoothManager;

public final class StylusStateForwarder implements ADTBluetoothManager.StylusStateListener {
	public final MainActivity activity;
	
	public StylusStateForwarder(MainActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onStylusStateChanged(ADTBluetoothManager.StylusState state, int batteryLevel) {
		// State and battery level are passed on together as one Pair, so the view model sees both
		// from the same event.
		Pair<ADTBluetoothManager.StylusState,Integer> pair =
				new Pair<ADTBluetoothManager.StylusState,Integer>(state, batteryLevel);
		
		this.activity.getViewModel().updateStylusStatus(pair);
	}
}
