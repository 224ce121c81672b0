package mitalia;

import androidx.lifecycle.ViewModelProviders;

import it.aci.informatica.acisign.ui.mitalia.MitaLiaFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Obtains the MitaLiaViewModel for the fragment.
 */
public final class MitaLiaViewModelProvider extends Lambda<MitaLiaViewModel> implements Function0<MitaLiaViewModel> {
    public final MitaLiaFragment fragment;
    public MitaLiaViewModelProvider(MitaLiaFragment fragment) {
        super(0);
        this.fragment = fragment;
    }
    @Override
    public MitaLiaViewModel invoke() {
        // A result that is not a MitaLiaViewModel fails this cast with ClassCastException.
        return (MitaLiaViewModel) ViewModelProviders.of(fragment).get(MitaLiaViewModel.class);
    }
}
