/*
 * Click listener that leaves the signing screen by navigating up from the fragment's navigation
 * controller.
 */
package app.pdfsign.ui.sign;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import it.aci.informatica.acisign.ui.pdfviewer.sign.SignFragment;

public final class SignClickListener implements View.OnClickListener {
    public final SignFragment signFragment;

    public SignClickListener(SignFragment signFragment) {
        this.signFragment = signFragment;
    }

    @Override
    public final void onClick(View it) {
        // NavHostFragment.findNavController throws IllegalStateException if the fragment is not
        // inside a navigation host.
        NavHostFragment.findNavController(this.signFragment).navigateUp();
    }
}
