/*
 * Observer that casts each emitted value to a List of dossiers and hands it to the fragment's
 * handleDossiers.
 */
package app.home.dossier;

import it.aci.informatica.acisign.ui.home.HomeFragment;

import java.util.List;

public final class DossierListObserver implements androidx.lifecycle.Observer<Object> {
    public final HomeFragment fragment;

    public DossierListObserver(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object value) {
        List dossiers = (List) value;
        fragment.handleDossiers(dossiers);
    }
}
