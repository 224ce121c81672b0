package app.home.dossier;

import it.aci.informatica.acisign.ui.home.HomeFragment;

import java.util.List;

/**
 * Stores each received list in the DossierViewModel. It returns g.q.a whatever the input.
 */
public final class DossierListConsumer extends g.f.b.k_2 implements g.f.a.l_2 {
    public final HomeFragment fragment;

    public DossierListConsumer(HomeFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object value) {
        List it = (List) value;
        HomeFragment.getDossierViewModel(fragment).setDossiers(it);
        return g.q.a;
    }
}
