package app.login;

import b.o.Observer;

import g.f.b.Intrinsics;

import it.aci.informatica.acisign.model.network.Resource;

/**
 * Sends every emission of a sign-in request, loading ones included, to handleAuthResult.
 */
public final class ResourceObserver<T> implements Observer {
   public final LoginViewModel loginViewModel;

   @Override
   public void onChanged(Object t) {
      Resource it = (Resource) t;
      LoginViewModel loginViewModel = this.loginViewModel;
      Intrinsics.a(it, "it");
      loginViewModel.handleAuthResult(it);
   }

   public ResourceObserver(LoginViewModel loginViewModel) {
      this.loginViewModel = loginViewModel;
   }
}
