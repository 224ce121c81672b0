package app.home.dossier;

import it.aci.informatica.acisign.ui.home.HomeFragment;

import java.util.List;

/**
 * Hands the list, which may be null, to HomeFragment.handleDossiers as received.
 */
public final class DossierListObserver<T> implements b.o.v {
    public final HomeFragment fragment;

    public DossierListObserver(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(Object value) {
        List dossiers = (List) value;
        HomeFragment.handleDossiers(fragment, dossiers);
    }
}
