/*
 * Observer that casts each emitted value to OtpStatus and passes it to the fragment's
 * handleOtpResult; a value of another type fails the cast.
 */
package app.home.dossier;

import e.a.a.a.g.response.OtpStatus;

import it.aci.informatica.acisign.ui.home.HomeFragment;

public final class AuthResultObserver implements androidx.lifecycle.Observer<Object> {
    public final HomeFragment fragment;

    public AuthResultObserver(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object value) {
        OtpStatus otpStatus = (OtpStatus) value;
        fragment.handleOtpResult(otpStatus);
    }
}
