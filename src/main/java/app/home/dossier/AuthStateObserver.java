package app.home.dossier;

import it.aci.informatica.acisign.model.AuthenticationState;
import it.aci.informatica.acisign.ui.home.HomeFragment;

/**
 * Forwards each value to HomeFragment.onAuthenticationStateChanged. Any other value type fails the
 * cast.
 */
public final class AuthStateObserver<T> implements b.o.v {
    public final HomeFragment fragment;

    public AuthStateObserver(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(Object value) {
        AuthenticationState authState = (AuthenticationState) value;
        HomeFragment.onAuthenticationStateChanged(fragment, authState);
    }
}
