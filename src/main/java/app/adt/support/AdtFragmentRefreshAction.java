/*
 * Zero-argument callback that reruns the fragment's device model check each time it is invoked and
 * returns Unit, so it fits anywhere a Function0 is expected.
 */
package app.adt.support;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import it.aci.informatica.acisign.adt.AdtGenericFragment;

public final class AdtFragmentRefreshAction extends Lambda implements Function0 {

    public final AdtGenericFragment fragment;

    public AdtFragmentRefreshAction(AdtGenericFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        fragment.checkDeviceModel();
        return Unit.INSTANCE;
    }
}
