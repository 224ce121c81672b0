/*
 * Observes a Boolean value for the fragment: true shows the geolocation-not-active dialog and
 * false opens the location settings screen.
 */
package app.adt.support;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

import it.aci.informatica.acisign.adt.AdtGenericFragment;

public final class AdtDialogVisibilityObserver<T> implements Observer {

    public final AdtGenericFragment fragment;

    public AdtDialogVisibilityObserver(AdtGenericFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object o) {
        Boolean it = (Boolean) o;
        // A null value fails this check and throws, so neither branch runs.
        Intrinsics.checkExpressionValueIsNotNull(it, "showDialog");
        if (it) {
            fragment.showGeoNotActiveDialog();
        } else {
            fragment.openLocationSettings();
        }
    }
}
