/*
 * Observer that casts each emitted value to SignStatus and passes it to the fragment's
 * handleSignResult to show the outcome of signing.
 */
package app.home.dossier;

import e.a.a.a.g.response.SignStatus;

import it.aci.informatica.acisign.ui.home.HomeFragment;

public final class SigningStatusObserver implements androidx.lifecycle.Observer<Object> {
    public final HomeFragment fragment;

    public SigningStatusObserver(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object value) {
        SignStatus signStatus = (SignStatus) value;
        fragment.handleSignResult(signStatus);
    }
}
