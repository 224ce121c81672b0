package app.pdfsign.ui.sign;

import b.o.Observer;

import g.f.b.Intrinsics;

import it.aci.informatica.acisign.ui.pdfviewer.sign.SignFragment;

/**
 * Shows each failure message it observes as a failure dialog on the sign fragment.
 */
public final class SignTextObserver<T> implements Observer<String> {
    public final SignFragment signFragment;

    public SignTextObserver(SignFragment signFragment) {
        this.signFragment = signFragment;
    }

    @Override
    public final void onChanged(String it) {
        SignFragment signFragment = this.signFragment;
        Intrinsics.a((Object) it, "it");
        signFragment.showFailureDialog(it);
    }
}
