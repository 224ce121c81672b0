/*
 * Click handler for a delete confirmation dialog: it closes the dialog and then, only when
 * deletion is allowed and a dossier id is present, asks the fragment to delete that dossier.
 */
package app.home.dossier;

import android.view.View;

import it.aci.informatica.acisign.ui.home.HomeFragment;

public final class ConfirmDeleteClickListener implements View.OnClickListener {
    public final boolean canDelete;
    public final String dossierId;
    public final com.afollestad.materialdialogs.MaterialDialog dialog;
    public final HomeFragment fragment;

    public ConfirmDeleteClickListener(com.afollestad.materialdialogs.MaterialDialog dialog, HomeFragment fragment, String idTransaction, boolean canDelete, String dossierId) {
        this.dialog = dialog;
        this.fragment = fragment;
        this.canDelete = canDelete;
        this.dossierId = dossierId;
    }

    @Override
    public final void onClick(View it) {
        // Dismissal comes first and happens whatever canDelete is, so the dialog closes even when
        // nothing is deleted.
        dialog.dismiss();
        if (canDelete) {
            String id = dossierId;
            // A null id ends the click after the dialog has closed, without calling deleteDossier.
            if (id == null)
                return;
            fragment.deleteDossier(id);
        }
    }
}
