package app.home.dossier;

import android.view.View;

import it.aci.informatica.acisign.ui.home.HomeFragment;

import java.util.List;

public final class ConfirmSignClickListener implements View.OnClickListener {
    public final String idTransaction;
    public final c.a.a.e_2 dialog;
    public final HomeFragment fragment;

    public ConfirmSignClickListener(c.a.a.e_2 dialog, HomeFragment fragment, String idTransaction) {
        this.dialog = dialog;
        this.fragment = fragment;
        this.idTransaction = idTransaction;
    }

    @Override
    public final void onClick(View it) {
        DossierViewModel viewModel = HomeFragment.getDossierViewModel(fragment);
        // Signs the list held by the dossier list view model, not the one in DossierViewModel,
        // using the ID captured at construction.
        List dossiers = (List) HomeFragment.getDossierListViewModel(fragment).getDossiers().a();
        viewModel.signDossiers(dossiers, idTransaction);
        // Dismissal comes after the sign call, so the dialog stays open if signDossiers throws.
        dialog.dismiss();
    }
}
