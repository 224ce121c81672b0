/*
 * Runs one of two actions on an AdtGenericFragment, chosen by kind: 0 shows the pen status dialog,
 * and 1 calls b.b.a.C.a(fragment).c() only while isPenAvailable() is true. Other kinds throw
 * NullPointerException.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AdtFragmentSecondAction extends Lambda implements Function0<Unit> {
    public AdtFragmentSecondAction(int kind, Object fragment) {
        super(0);
        this.kind = kind;
        this.fragment = fragment;
    }

    public final int kind;
    /**
     * The fragment is cast at each invoke rather than at construction, so a wrong type surfaces as
     * ClassCastException only when the action runs.
     */
    public final Object fragment;

    @Override
    public final Unit invoke() {
        switch (kind) {
            case 0: {
                ((it.aci.informatica.acisign.adt.AdtGenericFragment) fragment).showPenStatusDialog();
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
