package unnamed;

import android.view.View;

import b.b.a.C;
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
                // The confirmation reaches the view model before qa() is called.
                DialogStatusPenFragment.getAdtViewModel5((DialogStatusPenFragment) this.$this_invisibleUnless).onStatusConfirmed();
                ((DialogStatusPenFragment) this.$this_invisibleUnless).qa();
                return;
            case 1:
                ((DialogStatusPenFragment) this.$this_invisibleUnless).qa();
                // After qa(), navigation happens only when getCancel returns true.
                if (DialogStatusPenFragment.getCancel((DialogStatusPenFragment) this.$this_invisibleUnless)) {
                    C.a((DialogStatusPenFragment) this.$this_invisibleUnless).c();
                    return;
                }
                return;
            case 2:
                // The configure dialog is requested before qa(), the reverse of case 1.
                DialogStatusPenFragment.access$showConfigureDialogOf((DialogStatusPenFragment) this.$this_invisibleUnless);
                ((DialogStatusPenFragment) this.$this_invisibleUnless).qa();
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
