/*
 * Forwards each Resource emitted by a login request to LoginViewModel.handleAuthResult.
 * LoginViewModel registers one of these per login call as the observer of that request's LiveData.
 */
package app.login;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

import it.aci.informatica.acisign.model.network.Resource;

public final class ResourceObserver implements Observer<Object> {
   public final LoginViewModel loginViewModel;

   @Override
   public void onChanged(Object t) {
      Resource it = (Resource) t;
      LoginViewModel loginViewModel = this.loginViewModel;
      // A null value makes checkExpressionValueIsNotNull throw, so handleAuthResult never receives
      // null from here.
      Intrinsics.checkExpressionValueIsNotNull(it, "it");
      loginViewModel.handleAuthResult(it);
   }

   public ResourceObserver(LoginViewModel loginViewModel) {
      this.loginViewModel = loginViewModel;
   }
}
