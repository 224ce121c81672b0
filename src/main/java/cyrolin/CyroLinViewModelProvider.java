package cyrolin;

import androidx.lifecycle.ViewModelProviders;

import it.aci.informatica.acisign.ui.cyrolin.CyroLinFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Obtains the CyroLinViewModel for the fragment.
 */
public final class CyroLinViewModelProvider extends Lambda<CyroLinViewModel> implements Function0<CyroLinViewModel> {
    public final CyroLinFragment fragment;
    public CyroLinViewModelProvider(CyroLinFragment fragment) {
        super(0);
        this.fragment = fragment;
    }
    @Override
    public CyroLinViewModel invoke() {
        // A result that is not a CyroLinViewModel fails this cast with
        // ClassCastException.
        return (CyroLinViewModel) ViewModelProviders.of(fragment).get(CyroLinViewModel.class);
    }
}
