/*
 * Runs one of two actions on an AdtGenericFragment, chosen by kind: 0 refreshes the view model
 * returned by adtViewModelOf, and 1 calls b.b.a.C.a(fragment).c() but only while isPenAvailable()
 * is true. Any other kind throws NullPointerException.
 */
package unnamed;

import it.aci.informatica.acisign.adt.AdtGenericFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AdtFragmentFourthAction extends Lambda implements Function0<Unit> {
    public AdtFragmentFourthAction(int kind, Object fragment) {
        super(0);
        this.kind = kind;
        this.fragment = fragment;
    }

    public final int kind;
    /**
     * The fragment is held as Object and cast on each invoke, so a wrong type fails with
     * ClassCastException only when the action runs.
     */
    public final Object fragment;

    @Override
    public final Unit invoke() {
        switch (kind) {
            case 0: {
                AdtGenericFragment.adtViewModelOf((it.aci.informatica.acisign.adt.AdtGenericFragment) fragment).refresh();
                return Unit.INSTANCE;
            }
            case 1: {
                if (((it.aci.informatica.acisign.adt.AdtGenericFragment) fragment).isPenAvailable()) {
                    b.b.a.C.a((it.aci.informatica.acisign.adt.AdtGenericFragment) fragment).c();
                }
                return Unit.INSTANCE;
            }
            default: throw null;
        }
    }
}
