/*
 * Click handler that starts remote signing of the listed dossiers under the stored transaction id
 * and then closes the dialog.
 */
package app.home.dossier;

import android.view.View;

import it.aci.informatica.acisign.ui.home.HomeFragment;

import java.util.List;

public final class ConfirmSignClickListener implements View.OnClickListener {
    public final String idTransaction;
    public final com.afollestad.materialdialogs.MaterialDialog dialog;
    public final HomeFragment fragment;

    public ConfirmSignClickListener(com.afollestad.materialdialogs.MaterialDialog dialog, HomeFragment fragment, String idTransaction) {
        this.dialog = dialog;
        this.fragment = fragment;
        this.idTransaction = idTransaction;
    }

    @Override
    public final void onClick(View it) {
        DossierViewModel viewModel = fragment.getViewModel();
        // The dossiers come from the list view model's current result value, not from the sign
        // view model's own dossiers field, and are passed on unchecked.
        List dossiers = (List) fragment.getListViewModel().getDossiersResult().getValue();
        viewModel.signDossiers(dossiers, idTransaction);
        // Dismissal follows the launch, which returns at once, so closing the dialog does not wait
        // for signing to finish.
        dialog.dismiss();
    }
}
