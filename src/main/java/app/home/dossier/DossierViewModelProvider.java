/*
 * Lazy factory returning the DossierViewModel scoped to the given fragment; repeated calls for the
 * same fragment return the same retained instance while its ViewModel store lives.
 */
package app.home.dossier;

import androidx.lifecycle.ViewModelProviders;

import it.aci.informatica.acisign.ui.home.HomeFragment;

public final class DossierViewModelProvider extends kotlin.jvm.internal.Lambda<DossierViewModel> implements kotlin.jvm.functions.Function0<DossierViewModel> {
    public final HomeFragment fragment;

    public DossierViewModelProvider(HomeFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public DossierViewModel invoke() {
        return (DossierViewModel) ViewModelProviders.of(fragment).get(DossierViewModel.class);
    }
}
