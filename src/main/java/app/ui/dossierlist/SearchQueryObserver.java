package app.ui.dossierlist;

import b.o.v;

import it.aci.informatica.acisign.ui.dossierslist.DossierListFragment;

public final class SearchQueryObserver<T> implements v {
    public final DossierListFragment fragment;

    public SearchQueryObserver(DossierListFragment dossierListFragment) {
        this.fragment = dossierListFragment;
    }

    @Override
    public void a(Object obj) {
        // The query value is ignored here; any change reloads the dossier list.
        DossierListFragment.getViewModel(this.fragment).loadDossiers();
    }
}
