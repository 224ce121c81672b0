/*
 * Observer that reacts to each stylus state change by opening the matching dialog on the signing
 * fragment or refreshing its view.
 */
package app.pdfsign.ui.sign;

import b.o.Observer;

import g.f.b.Intrinsics;

import it.aci.informatica.acisign.ui.pdfviewer.sign.SignFragment;
import it.aruba.adt.bluetooth.ADTBluetoothManager;

public final class StylusStateObserver<T> implements Observer<ADTBluetoothManager.StylusState> {
    public final SignFragment signFragment;

    public StylusStateObserver(SignFragment signFragment) {
        this.signFragment = signFragment;
    }

    @Override
    public final void onChanged(ADTBluetoothManager.StylusState it) {
        ADTBluetoothManager manager = ADTBluetoothManager.m_oInstance;
        // The manager read from m_oInstance is passed to Intrinsics.a before it is used.
        Intrinsics.a((Object) manager, "ADTBluetoothManager.getInstance()");
        // The current state is read from the manager rather than taken from the event
        ADTBluetoothManager.StylusState stylusState = manager.getStylusState();
        // NotAssociated, Scanning, Disconnected and Connected each call one fragment method and
        // return. A null state or any other state falls through to the final call with the "Do
        // Nothing" message, and the fragment is left unchanged.
        if (stylusState != null) {
            switch (stylusState) {
                case NotAssociated:
                    this.signFragment.showNotAssociatedDialog();
                    return;
                case Scanning:
                    this.signFragment.showConfigureNewPen();
                    return;
                case Disconnected:
                    this.signFragment.showConnectPenDialog();
                    return;
                case Connected:
                    this.signFragment.refreshView();
                    return;
                default:
                    break;
            }
        }
        m.a.b_2.c.a("Do Nothing", new Object[0]);
    }
}
