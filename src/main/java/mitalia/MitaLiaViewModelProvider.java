package mitalia;

import b.b.a.C;

import it.aci.informatica.acisign.ui.mitalia.MitaLiaFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Obtains the MitaLiaViewModel for the fragment.
 */
public final class MitaLiaViewModelProvider extends Lambda implements Function0 {
    public final MitaLiaFragment fragment;
    public MitaLiaViewModelProvider(MitaLiaFragment fragment) {
        super(0);
        this.fragment = fragment;
    }
    @Override
    public java.lang.Object invoke() {
        // A result that is not a MitaLiaViewModel fails this cast with ClassCastException.
        return (MitaLiaViewModel) C.a(fragment, MitaLiaViewModel.class);
    }
}
