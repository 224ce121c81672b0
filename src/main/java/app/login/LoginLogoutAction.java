/*
 * Acts as a one-argument callback on an OnBackPressedCallback receiver. It rejects a null
 * receiver, then resets the shared auth state through the fragment's view model. Finally it
 * finishes the hosting activity and the activities below it that share its affinity.
 */
package app.login;

import androidx.activity.OnBackPressedCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import it.aci.informatica.acisign.ui.login.LoginFragment;

/**
 * Drops the current authentication and closes all activities of the task.
 */
public final class LoginLogoutAction extends Lambda<Unit> implements Function1<OnBackPressedCallback, Unit> {
   public final LoginFragment fragment;

   @Override
   public Unit invoke(OnBackPressedCallback receiver) {
      // A null receiver makes checkParameterIsNotNull throw before any state changes.
      if ((OnBackPressedCallback) receiver == null) {
         Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
         throw null;
      }
      this.fragment.getViewModel().unauthenticate();
      // Runs after the state reset, so the state is reset even when requireActivity throws
      // IllegalStateException because the fragment is no longer attached.
      this.fragment.requireActivity().finishAffinity();
      return Unit.INSTANCE;
   }

   public LoginLogoutAction(LoginFragment fragment) {
      super(1);
      this.fragment = fragment;
   }
}
