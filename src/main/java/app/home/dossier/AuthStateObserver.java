/*
 * Observer that casts each emitted value to AuthenticationState and passes it to the fragment's
 * handleAuthState, so the fragment reacts to every authentication state change it is subscribed
 * to.
 */
package app.home.dossier;

import it.aci.informatica.acisign.model.AuthenticationState;
import it.aci.informatica.acisign.ui.home.HomeFragment;

public final class AuthStateObserver implements androidx.lifecycle.Observer<Object> {
    public final HomeFragment fragment;

    public AuthStateObserver(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object value) {
        AuthenticationState authState = (AuthenticationState) value;
        fragment.handleAuthState(authState);
    }
}
