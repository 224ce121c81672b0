package app.home.dossier;

import b.b.a.C;

import it.aci.informatica.acisign.ui.home.HomeFragment;

public final class DossierViewModelProvider extends g.f.b.k_2 implements g.f.a.a_2 {
    public final HomeFragment fragment;

    public DossierViewModelProvider(HomeFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object d() {
        // Takes no arguments. It obtains the ViewModel for the held fragment by class and casts
        // it.
        return (DossierViewModel) C.a(fragment, DossierViewModel.class);
    }
}
