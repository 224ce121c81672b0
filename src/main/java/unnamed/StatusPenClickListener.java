package unnamed;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;
import it.aci.informatica.acisign.ui.dialogs.statuspen.DialogStatusPenFragment;

/**
 * Handles the three buttons of the pen status dialog, chosen by id.
 */
public final class StatusPenClickListener implements View.OnClickListener {
    public final int id;
    public final Object dialog;

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                // The confirmation reaches the view model before dismiss() is called.
                ((DialogStatusPenFragment) this.dialog).getAdtViewModel().connect();
                ((DialogStatusPenFragment) this.dialog).dismiss();
                return;
            case 1:
                ((DialogStatusPenFragment) this.dialog).dismiss();
                // After dismiss(), navigation happens only when getCancel returns true.
                if (((DialogStatusPenFragment) this.dialog).getCancel()) {
                    NavHostFragment.findNavController((DialogStatusPenFragment) this.dialog).navigateUp();
                    return;
                }
                return;
            case 2:
                // The configure dialog is requested before dismiss(), the reverse of case 1.
                ((DialogStatusPenFragment) this.dialog).showConfigureDialog();
                ((DialogStatusPenFragment) this.dialog).dismiss();
                return;
            default:
                throw null;
        }
    }

    public StatusPenClickListener(int id, Object dialog) {
        this.id = id;
        this.dialog = dialog;
    }
}
