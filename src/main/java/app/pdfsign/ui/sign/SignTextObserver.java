/*
 * Observer that shows each failure message it receives in the signing fragment's failure dialog.
 */
package app.pdfsign.ui.sign;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

import it.aci.informatica.acisign.ui.pdfviewer.sign.SignFragment;

public final class SignTextObserver implements Observer<String> {
    public final SignFragment signFragment;

    public SignTextObserver(SignFragment signFragment) {
        this.signFragment = signFragment;
    }

    @Override
    public final void onChanged(String it) {
        // A null message makes this Kotlin intrinsic throw, so showFailureDialog never receives
        // null.
        Intrinsics.checkExpressionValueIsNotNull(it, "it");
        this.signFragment.showFailureDialog(it);
    }
}
