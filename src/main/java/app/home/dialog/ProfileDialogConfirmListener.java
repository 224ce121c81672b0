/*
 * On click, dismisses the dialog and only then calls logout on its login view model, so the dialog
 * is already closing when logout runs.
 */
package app.home.dialog;

import android.view.View;

import it.aci.informatica.acisign.ui.home.dialog.ProfileDialogFragment;

public final class ProfileDialogConfirmListener implements View.OnClickListener {
   public final ProfileDialogFragment dialog;

   @Override
   public final void onClick(View view) {
      this.dialog.dismiss();
      this.dialog.getLoginViewModel().logout();
   }

   public ProfileDialogConfirmListener(ProfileDialogFragment dialog) {
      this.dialog = dialog;
   }
}
