/*
 * Reloads dossiers from the view model each time the observed filter value changes; the emitted
 * value itself is not read.
 */
package app.ui.dossierlist;

import androidx.lifecycle.Observer;

import it.aci.informatica.acisign.ui.dossierslist.DossierListFragment;

public final class FilterValuesObserver implements Observer<Object> {
    public final DossierListFragment fragment;

    public FilterValuesObserver(DossierListFragment dossierListFragment) {
        this.fragment = dossierListFragment;
    }

    @Override
    public void onChanged(Object obj) {
        this.fragment.getViewModel().loadDossiers();
    }
}
