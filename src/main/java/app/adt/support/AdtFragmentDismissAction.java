/*
 * Zero-argument callback that runs C.a(fragment).c() only while the fragment reports a pen as
 * available, otherwise does nothing, and returns Unit either way.
 */
package app.adt.support;

import b.b.a.C;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import it.aci.informatica.acisign.adt.AdtGenericFragment;

public final class AdtFragmentDismissAction extends Lambda implements Function0 {

    public final AdtGenericFragment fragment;

    public AdtFragmentDismissAction(AdtGenericFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        if (fragment.isPenAvailable()) {
            C.a(fragment).c();
        }

        return Unit.INSTANCE;
    }
}
