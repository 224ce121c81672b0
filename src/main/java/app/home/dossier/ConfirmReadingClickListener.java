package app.home.dossier;

import android.view.View;

import it.aci.informatica.acisign.ui.home.HomeFragment;

public final class ConfirmReadingClickListener implements View.OnClickListener {
    public final c.a.a.e_2 dialog;
    public final HomeFragment fragment;

    public ConfirmReadingClickListener(c.a.a.e_2 dialog, HomeFragment fragment, String idTransaction) {
        this.dialog = dialog;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        // The dialog closes first. Signing then starts only if the view model already holds a
        // dossier list.
        dialog.dismiss();
        HomeFragment.getDossierViewModel(fragment).signIfDossiersLoaded();
    }
}
