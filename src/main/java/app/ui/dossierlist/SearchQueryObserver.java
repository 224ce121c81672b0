/*
 * Reloads dossiers whenever the observed search query changes; the new value is not read here,
 * only the change is used.
 */
package app.ui.dossierlist;

import androidx.lifecycle.Observer;

import it.aci.informatica.acisign.ui.dossierslist.DossierListFragment;

public final class SearchQueryObserver implements Observer<Object> {
    public final DossierListFragment fragment;

    public SearchQueryObserver(DossierListFragment dossierListFragment) {
        this.fragment = dossierListFragment;
    }

    @Override
    public void onChanged(Object obj) {
        this.fragment.getViewModel().loadDossiers();
    }
}
