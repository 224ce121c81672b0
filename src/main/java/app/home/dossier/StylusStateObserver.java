/*
 * Observer of stylus states that picks the fragment action for each one: the pen status dialog,
 * the not-associated handling on the ADT view model, or pen configuration while scanning.
 */
package app.home.dossier;

import it.aci.informatica.acisign.ui.home.HomeFragment;
import it.aruba.adt.bluetooth.ADTBluetoothManager;

public final class StylusStateObserver implements androidx.lifecycle.Observer<Object> {
    public final HomeFragment fragment;

    public StylusStateObserver(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object value) {
        ADTBluetoothManager.StylusState state = (ADTBluetoothManager.StylusState) value;
        // A null state only writes a debug log and triggers no action.
        if (state == null)
            timber.log.Timber.d("Positive condition", new Object[0]);
        else {
            switch (state) {
                // Connected and Disconnected share the same pen status dialog.
                case Connected:
                case Disconnected:
                    fragment.showPenStatusDialog();
                    return;
                case NotAssociated:
                    fragment.getAdtViewModel().onNotAssociated();
                    return;
                case Scanning:
                    fragment.showConfigureNewPen();
                    return;
                // Any other constant only writes a debug log.
                default:
                    timber.log.Timber.d("Positive condition", new Object[0]);
            }
        }
    }
}
