package app.login;

import b.a.d_2;

import g.Unit;
import g.f.a.Function1;
import g.f.b.Intrinsics;
import g.f.b.Lambda;

import it.aci.informatica.acisign.ui.login.LoginFragment;

/**
 * Drops the current authentication and closes all activities of the task.
 */
public final class LoginLogoutAction extends Lambda implements Function1 {
   public final LoginFragment fragment;

   @Override
   public Object invoke(Object receiver) {
      // A null receiver ends in an exception before any state changes.
      if ((d_2) receiver == null) {
         Intrinsics.a("$receiver");
         throw null;
      }
      // Only the shared auth state changes here. Unlike logout, the repository's signOut is never
      // called.
      LoginFragment.getLoginViewModel(this.fragment).unauthenticate();
      this.fragment.la().finishAffinity();
      return Unit.a;
   }

   public LoginLogoutAction(LoginFragment fragment) {
      super(1);
      this.fragment = fragment;
   }
}
