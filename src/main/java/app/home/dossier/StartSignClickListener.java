package app.home.dossier;

import android.view.View;

import it.aci.informatica.acisign.ui.home.HomeFragment;

public final class StartSignClickListener implements View.OnClickListener {
    public final com.afollestad.materialdialogs.MaterialDialog dialog;
    public final HomeFragment fragment;

    public StartSignClickListener(com.afollestad.materialdialogs.MaterialDialog dialog, HomeFragment fragment, String idTransaction) {
        this.dialog = dialog;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        // Starts signing without checking for a loaded list, then dismisses. This is the reverse
        // order of ConfirmReadingClickListener.
        fragment.getViewModel().startSigning();
        dialog.dismiss();
    }
}
