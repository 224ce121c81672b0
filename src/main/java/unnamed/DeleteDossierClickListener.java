package unnamed;

import android.view.View;

import kotlin.Unit;

import it.aci.informatica.acisign.ui.dialogs.deletedossier.DeleteDossierDialogFragment;

/**
 * Handles the delete dialog buttons. Id 0 only calls dismiss(). Id 1 asks the view model to delete and
 * ends the dialog once the delete is done.
 */
public final class DeleteDossierClickListener implements View.OnClickListener {
    public final int id;
    public final Object dialog;

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                ((DeleteDossierDialogFragment) this.dialog).dismiss();
                return;
            case 1:
                DeleteDossierDialogFragment dialog = (DeleteDossierDialogFragment) this.dialog;
                // A cancelled delete (the dialog went first) leaves nothing to end.
                dialog.getViewModel().startLoading().invokeOnCompletion(cause -> {
                    if (cause == null) dialog.onDeleteDone();
                    return Unit.INSTANCE;
                });
                return;
            default:
                throw null;
        }
    }

    public DeleteDossierClickListener(int id, Object dialog) {
        this.id = id;
        this.dialog = dialog;
    }
}
