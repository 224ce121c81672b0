package unnamed;

import android.view.View;

import it.aci.informatica.acisign.ui.dialogs.deletedossier.DeleteDossierDialogFragment;

/**
 * Handles the delete dialog buttons. Id 0 only calls qa(). Id 1 asks the view model to delete and
 * leaves the dialog open.
 */
public final class DeleteDossierClickListener implements View.OnClickListener {
    public final int $id;
    public final Object $this_invisibleUnless;

    @Override
    public final void onClick(View view) {
        switch (this.$id) {
            case 0:
                ((DeleteDossierDialogFragment) this.$this_invisibleUnless).qa();
                return;
            case 1:
                DeleteDossierDialogFragment.getViewModel2((DeleteDossierDialogFragment) this.$this_invisibleUnless).deleteDossier();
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
