package unnamed;

import android.view.View;

import it.aci.informatica.acisign.ui.dialogs.deletedossier.DeleteDossierDialogFragment;

/**
 * Handles the delete dialog buttons. Id 0 only calls dismiss(). Id 1 asks the view model to delete and
 * leaves the dialog open.
 */
public final class DeleteDossierClickListener implements View.OnClickListener {
    public final int $id;
    public final Object $this_invisibleUnless;

    @Override
    public final void onClick(View view) {
        switch (this.$id) {
            case 0:
                ((DeleteDossierDialogFragment) this.$this_invisibleUnless).dismiss();
                return;
            case 1:
                ((DeleteDossierDialogFragment) this.$this_invisibleUnless).getViewModel().startLoading();
                return;
            default:
                throw null;
        }
    }

    public DeleteDossierClickListener(int i, Object obj) {
        this.$id = i;
        this.$this_invisibleUnless = obj;
    }
}
