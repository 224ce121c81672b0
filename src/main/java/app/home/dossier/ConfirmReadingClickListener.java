/*
 * Click handler for the confirm-reading dialog: it closes the dialog and then asks the sign view
 * model to start signing.
 */
package app.home.dossier;

import android.view.View;

import it.aci.informatica.acisign.ui.home.HomeFragment;

public final class ConfirmReadingClickListener implements View.OnClickListener {
    public final com.afollestad.materialdialogs.MaterialDialog dialog;
    public final HomeFragment fragment;

    public ConfirmReadingClickListener(com.afollestad.materialdialogs.MaterialDialog dialog, HomeFragment fragment, String idTransaction) {
        this.dialog = dialog;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        dialog.dismiss();
        // Does nothing further when no dossier list is loaded, since signIfDossiersLoaded only
        // starts the OTP request for a non-null list.
        fragment.getViewModel().signIfDossiersLoaded();
    }
}
