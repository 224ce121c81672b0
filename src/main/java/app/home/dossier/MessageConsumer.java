package app.home.dossier;

import it.aci.informatica.acisign.ui.home.HomeFragment;

public final class MessageConsumer extends g.f.b.k_2 implements g.f.a.l_2 {
    public final HomeFragment fragment;

    public MessageConsumer(HomeFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object value) {
        String it = (String) value;
        // The received string becomes the query of the fragment's dossier list view model.
        HomeFragment.getDossierListViewModel(fragment).setQuery(it);
        return g.q.a;
    }
}
