package app.home.dialog;

import androidx.fragment.app.Fragment;

import app.home.dossier.DossierViewModel;

import b.b.a.C;

import g.f.a.Function0;
import g.f.b.Lambda;

import it.aci.informatica.acisign.ui.home.dialog.ProfileDialogFragment;

/**
 * Looks up the DossierViewModel of the dialog's parent fragment, or null when the dialog has no parent.
 */
public final class ParentAuthLookup extends Lambda implements Function0 {
    public final ProfileDialogFragment profileDialog;

    @Override
    public Object invoke() {
        Fragment parent = this.profileDialog.z();
        // Callers must accept null. A view model is requested only when z() returns a fragment,
        // and it is always typed as DossierViewModel.
        return parent != null ? (DossierViewModel) C.a(parent, DossierViewModel.class) : null;
    }

    public ParentAuthLookup(ProfileDialogFragment profileDialog) {
        super(0);
        this.profileDialog = profileDialog;
    }
}
