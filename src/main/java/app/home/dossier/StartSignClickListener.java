package app.home.dossier;

import android.view.View;

import it.aci.informatica.acisign.ui.home.HomeFragment;

public final class StartSignClickListener implements View.OnClickListener {
    public final c.a.a.e_2 dialog;
    public final HomeFragment fragment;

    public StartSignClickListener(c.a.a.e_2 dialog, HomeFragment fragment, String idTransaction) {
        this.dialog = dialog;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        // Starts signing without checking for a loaded list, then dismisses. This is the reverse
        // order of ConfirmReadingClickListener.
        HomeFragment.getDossierViewModel(fragment).startSigning();
        dialog.dismiss();
    }
}
