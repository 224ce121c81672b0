/*
 * Casts each observed value to AuthenticationState, passes it through Intrinsics.a, and hands the
 * fragment and the state to the static LoginFragment.handleAuthState.
 */
package app.login;

import b.o.Observer;

import g.f.b.Intrinsics;

import it.aci.informatica.acisign.model.AuthenticationState;
import it.aci.informatica.acisign.ui.login.LoginFragment;

public final class LoginStateObserver<T> implements Observer {
   public final LoginFragment fragment;

   @Override
   public void onChanged(Object it) {
      // The cast throws ClassCastException if the observed LiveData ever delivers another type.
      AuthenticationState state = (AuthenticationState) it;
      LoginFragment fragment = this.fragment;
      Intrinsics.a(state, "it");
      LoginFragment.handleAuthState(fragment, state);
   }

   public LoginStateObserver(LoginFragment fragment) {
      this.fragment = fragment;
   }
}
