/*
 * Reacts to stylus state changes by first dismissing any dialog the fragment shows and then
 * switching the screen. Scanning shows new-pen setup, Connecting shows setup in progress, and
 * Connected refreshes the view.
 */
package app.adt.support;

import androidx.lifecycle.Observer;

import it.aci.informatica.acisign.adt.AdtGenericFragment;
import it.aruba.adt.bluetooth.ADTBluetoothManager;

import app.main.dialogs.message.MessageDialog;

public final class AdtStylusStateObserver<T> implements Observer {

    public final AdtGenericFragment fragment;

    public AdtStylusStateObserver(AdtGenericFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object o) {
        ADTBluetoothManager.StylusState state = (ADTBluetoothManager.StylusState) o;

        MessageDialog messageDialog = this.fragment.getDialog();
        // The dismissal comes before the switch, so even a null or unhandled state leaves no old
        // dialog open.
        if (messageDialog != null) messageDialog.dismiss();

        if (state != null) {
            switch (state) {
                case Scanning:
                    fragment.showConfigureNewPen();
                    return;
                case Connecting:
                    fragment.showConfigureInProgress();
                    return;
                case Connected:
                    fragment.refreshView();
                    return;
            }
        }

        // Null and every state other than the three above reach this call instead of a screen
        // change.
        m.a.b_2.c.a("Not implemented scenario", new Object[0]);
    }
}
