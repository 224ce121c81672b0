/*
 * Observer that shows the fragment's low-battery dialog on every change; the received Integer is
 * cast but not otherwise used.
 */
package app.adt.support;

import androidx.lifecycle.Observer;

import it.aci.informatica.acisign.adt.AdtGenericFragment;

public final class AdtRefreshObserver<T> implements Observer {

    public final AdtGenericFragment fragment;

    public AdtRefreshObserver(AdtGenericFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object o) {
        // The cast still throws if a non-Integer value is delivered.
        Integer battery = (Integer) o;
        fragment.showLowBatteryDialog();
    }
}
