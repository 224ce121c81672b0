/*
 * Zero-argument function that returns the result of C.a for the signing fragment and
 * SignViewModel, cast to SignViewModel.
 */
package app.pdfsign.ui.sign;

import b.b.a.C;

import g.f.a.Function0;
import g.f.b.Lambda;

import it.aci.informatica.acisign.ui.pdfviewer.sign.SignFragment;

public final class SignFragmentViewModelLambda extends Lambda implements Function0 {
    public final SignFragment signFragment;

    @Override
    public Object invoke() {
        return (SignViewModel) C.a(this.signFragment, SignViewModel.class);
    }

    public SignFragmentViewModelLambda(SignFragment signFragment) {
        // The 0 passed to Lambda is the arity, matching Function0.
        super(0);
        this.signFragment = signFragment;
    }
}
