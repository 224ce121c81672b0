/*
 * On each invoke, passes the captured dialog and the ProfileViewModel class to C.a and casts the
 * result, which throws ClassCastException if another type comes back.
 */
package app.home.dialog;

import b.b.a.C;

import g.f.a.Function0;
import g.f.b.Lambda;

import it.aci.informatica.acisign.ui.home.dialog.ProfileDialogFragment;

public final class ProfileViewModelLazy extends Lambda implements Function0 {
   public final ProfileDialogFragment dialog;

   @Override
   public Object invoke() {
      return (ProfileViewModel) C.a(this.dialog, ProfileViewModel.class);
   }

   public ProfileViewModelLazy(ProfileDialogFragment dialog) {
      super(0);
      this.dialog = dialog;
   }
}
