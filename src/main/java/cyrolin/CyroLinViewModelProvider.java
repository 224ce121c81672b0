package cyrolin;

import b.b.a.C;

import it.aci.informatica.acisign.ui.cyrolin.CyroLinFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Obtains the CyroLinViewModel for the fragment.
 */
public final class CyroLinViewModelProvider extends Lambda implements Function0 {
    public final CyroLinFragment fragment;
    public CyroLinViewModelProvider(CyroLinFragment fragment) {
        super(0);
        this.fragment = fragment;
    }
    @Override
    public java.lang.Object invoke() {
        // A result that is not a CyroLinViewModel fails this cast with
        // ClassCastException.
        return (CyroLinViewModel) C.a(fragment, CyroLinViewModel.class);
    }
}
