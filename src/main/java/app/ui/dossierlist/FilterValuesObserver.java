package app.ui.dossierlist;

import b.o.v;

import it.aci.informatica.acisign.ui.dossierslist.DossierListFragment;

public final class FilterValuesObserver<T> implements v {
    public final DossierListFragment fragment;

    public FilterValuesObserver(DossierListFragment dossierListFragment) {
        this.fragment = dossierListFragment;
    }

    @Override
    public void a(Object obj) {
        // The emitted value is ignored; any filter change reloads the list.
        DossierListFragment.getViewModel(this.fragment).loadDossiers();
    }
}
