package app.home.dialog;

import androidx.fragment.app.Fragment;

import app.home.dossier.DossierViewModel;

import androidx.lifecycle.ViewModelProviders;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import it.aci.informatica.acisign.ui.home.dialog.ProfileDialogFragment;

/**
 * Looks up the DossierViewModel of the dialog's parent fragment, or null when the dialog has no parent.
 */
public final class ParentAuthLookup extends Lambda<DossierViewModel> implements Function0<DossierViewModel> {
    public final ProfileDialogFragment profileDialog;

    @Override
    public DossierViewModel invoke() {
        Fragment parent = this.profileDialog.getParentFragment();
        // Callers must accept null. A view model is requested only when z() returns a fragment,
        // and it is always typed as DossierViewModel.
        return parent != null ? ViewModelProviders.of(parent).get(DossierViewModel.class) : null;
    }

    public ParentAuthLookup(ProfileDialogFragment profileDialog) {
        super(0);
        this.profileDialog = profileDialog;
    }
}
