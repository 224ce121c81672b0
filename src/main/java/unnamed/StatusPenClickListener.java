package unnamed;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;
import it.aci.informatica.acisign.ui.dialogs.statuspen.DialogStatusPenFragment;

/**
 * Handles the three buttons of the pen status dialog, chosen by $id.
 */
public final class StatusPenClickListener implements View.OnClickListener {
    public final int $id;
    public final Object $this_invisibleUnless;

    @Override
    public final void onClick(View view) {
        switch (this.$id) {
            case 0:
                // The confirmation reaches the view model before dismiss() is called.
                ((DialogStatusPenFragment) this.$this_invisibleUnless).getAdtViewModel().connect();
                ((DialogStatusPenFragment) this.$this_invisibleUnless).dismiss();
                return;
            case 1:
                ((DialogStatusPenFragment) this.$this_invisibleUnless).dismiss();
                // After dismiss(), navigation happens only when getCancel returns true.
                if (((DialogStatusPenFragment) this.$this_invisibleUnless).getCancel()) {
                    NavHostFragment.findNavController((DialogStatusPenFragment) this.$this_invisibleUnless).navigateUp();
                    return;
                }
                return;
            case 2:
                // The configure dialog is requested before dismiss(), the reverse of case 1.
                ((DialogStatusPenFragment) this.$this_invisibleUnless).showConfigureDialog();
                ((DialogStatusPenFragment) this.$this_invisibleUnless).dismiss();
                return;
            default:
                throw null;
        }
    }

    public StatusPenClickListener(int i, Object obj) {
        this.$id = i;
        this.$this_invisibleUnless = obj;
    }
}
