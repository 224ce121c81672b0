package app.ui.dossierlist;

import b.o.v;

import it.aci.informatica.acisign.ui.dossierslist.DossierListFragment;

public final class ScrollToTopObserver<T> implements v {
    public final DossierListFragment fragment;

    public ScrollToTopObserver(DossierListFragment dossierListFragment) {
        this.fragment = dossierListFragment;
    }

    @Override
    public void a(Object obj) {
        // Any emitted value, whatever its content, scrolls back to position 0.
        DossierListFragment.scrollToPosition(this.fragment, 0);
    }
}
