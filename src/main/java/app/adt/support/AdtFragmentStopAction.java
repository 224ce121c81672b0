/*
 * Zero-argument callback that calls stop() on whatever getVm2() returns at the moment it is
 * invoked, then returns Unit.
 */
package app.adt.support;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import it.aci.informatica.acisign.adt.AdtGenericFragment;

public final class AdtFragmentStopAction extends Lambda implements Function0 {
    public final AdtGenericFragment fragment;

    public AdtFragmentStopAction(AdtGenericFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        fragment.getVm2().stop();
        return Unit.INSTANCE;
    }
}
