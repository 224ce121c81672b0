package app.home.dossier;

import it.aci.informatica.acisign.ui.home.HomeFragment;

/**
 * Passes each string unchanged to HomeFragment.handleMessage for the held fragment.
 */
public final class StringObserver<T> implements b.o.v {
    public final HomeFragment fragment;

    public StringObserver(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(Object value) {
        String it = (String) value;
        HomeFragment.handleMessage(fragment, it);
    }
}
