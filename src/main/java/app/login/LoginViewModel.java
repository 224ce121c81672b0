/*
 * Drives the login form. Four LiveData fields hold the typed username and password and their error
 * flags. A fifth boolean flag starts true, drops to false when login begins, and returns to true
 * once validation fails or the request ends in success or error. login validates the fields, calls
 * signIn and attaches the returned LiveData to the shared auth state through a ResourceObserver.
 * That observer feeds each emission back to handleAuthResult, which writes AUTHENTICATED or
 * INVALID_AUTHENTICATION into the shared state. At most one request source is attached at a time,
 * and onCleared detaches it.
 */
package app.login;

import androidx.lifecycle.LiveData;

import app.auth2.AuthHelper;
import app.session.AuthRepository;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;

import it.aci.informatica.acisign.model.AuthenticationState;
import it.aci.informatica.acisign.model.network.Resource;

import org.koin.core.Koin;
import org.koin.core.KoinComponent;
import org.koin.core.scope.Scope;

public final class LoginViewModel extends ViewModel implements KoinComponent {
   public static final KProperty[] authRepositoryProperties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(LoginViewModel.class), "authRepository",
         "getAuthRepository()Lit/aci/informatica/acisign/repository/auth/AuthRepository;"))};
   /**
    * Resolved from Koin on first getValue; later reads reuse the same repository.
    */
   public final Lazy authRepositoryLazy;
   public final MutableLiveData<Boolean> usernameErrorLive;
   public final MutableLiveData<Boolean> passwordErrorLive;
   public final MutableLiveData<String> usernameLive;
   public final MutableLiveData<String> passwordLive;
   public final MutableLiveData<Boolean> loginSuccessLive;
   /**
    * The request LiveData currently attached to the shared auth state; null before the first valid
    * login and after onCleared.
    */
   private LiveData currentLoginLive;

   public final MutableLiveData<Boolean> getLoginSuccessLive() {
      return this.loginSuccessLive;
   }

   public final MutableLiveData<String> getPasswordLive() {
      return this.passwordLive;
   }

   public final MutableLiveData<Boolean> getPasswordErrorLive() {
      return this.passwordErrorLive;
   }

   public final MutableLiveData<String> getUsernameLive() {
      return this.usernameLive;
   }

   public final MutableLiveData<Boolean> getUsernameErrorLive() {
      return this.usernameErrorLive;
   }

   public final void login() {
      // Set to false before validating, so observers see false and then true again even when
      // validation fails at once.
      this.loginSuccessLive.setValue(false);
      Pair<String, String> credentials = this.validateCredentials();
      if (credentials != null) {
         // The first login with valid input performs the Koin lookup; later logins reuse the
         // instance.
         AuthRepository repository = (AuthRepository) this.authRepositoryLazy.getValue();
         LiveData loginLive = repository.signIn(credentials.getFirst(), credentials.getSecond());
         // Each login call registers the new request's LiveData with a new ResourceObserver on the
         // shared auth state, after removing the previous request's source.
         if (this.currentLoginLive != null) {
            AuthHelper.INSTANCE.getAuthState().removeSource(this.currentLoginLive);
         }
         // Remembered so the next login or onCleared can detach exactly this source.
         this.currentLoginLive = loginLive;
         AuthHelper.INSTANCE.getAuthState().addSource(loginLive, new ResourceObserver(this));
      } else {
         // Invalid input sends no request; the flag is restored, and the error flags written by
         // validateCredentials stay set for the UI.
         this.loginSuccessLive.setValue(true);
      }
   }

   public final void clearFields() {
      // Only the text fields are cleared; the error flags keep their last values until the next
      // validation.
      this.usernameLive.setValue("");
      this.passwordLive.setValue("");
   }

   /**
    * Trims the username, flags empty fields and returns both credentials only when neither is empty.
    */
   public final Pair<String, String> validateCredentials() {
      String rawUsername = this.usernameLive.getValue();
      String username;
      if (rawUsername != null) {
         // Example: "  bob " becomes "bob", while "   " becomes "" and counts as empty.
         username = StringsKt.trim((CharSequence) rawUsername).toString();
      } else {
         username = null;
      }
      // The password is not trimmed, so " " has length 1 and passes.
      String password = this.passwordLive.getValue();
      // Both flags are written on every call, so both errors can show at once, and a previous
      // error is cleared when the field becomes valid.
      this.usernameErrorLive.setValue(username == null || username.length() == 0);
      this.passwordErrorLive.setValue(password == null || password.length() == 0);
      // Example: username "bob" with a null password sets usernameError false and passwordError
      // true, then returns null.
      return username != null && username.length() > 0 && password != null && password.length() > 0
            ? new Pair<>(username, password) : null;
   }

   public final void handleAuthResult(Resource<Boolean> request) {
      if (request == null) {
         // A null request makes checkParameterIsNotNull throw before any LiveData is touched.
         Intrinsics.checkParameterIsNotNull(request, "request");
         throw null;
      }
      // Only a successful resource writes the auth state; a loading or error resource leaves it
      // unchanged.
      if (request.isSuccess()) {
         Boolean payload = (Boolean) request.getPayload();
         // A null or false payload counts as a rejected login, not as a success.
         if (payload != null && payload) {
            AuthHelper.INSTANCE.getAuthState().setValue(AuthenticationState.AUTHENTICATED);
         } else {
            AuthHelper.INSTANCE.getAuthState().setValue(AuthenticationState.INVALID_AUTHENTICATION);
         }
      }

      // Loading emissions leave the flag false, so it stays false until the request finishes with
      // success or error.
      if (request.isSuccess() || request.isError()) {
         this.loginSuccessLive.setValue(true);
      }

   }

   public final void unauthenticate() {
      // Resets the shared state without calling signOut on the repository.
      AuthHelper.INSTANCE.getAuthState().setValue(AuthenticationState.UNAUTHENTICATED);
   }

   public final void logout() {
      ((AuthRepository) this.authRepositoryLazy.getValue()).signOut();
      AuthHelper.INSTANCE.getAuthState().setValue(AuthenticationState.UNAUTHENTICATED);
   }

   public LoginViewModel() {
      Scope scope = this.getKoin().getRootScope();
      this.authRepositoryLazy = LazyKt.lazy(new KoinInjectLazy(scope, null, null));
      this.usernameErrorLive = new MutableLiveData<>();
      this.passwordErrorLive = new MutableLiveData<>();
      this.usernameLive = new MutableLiveData<>();
      this.passwordLive = new MutableLiveData<>();
      MutableLiveData<Boolean> loginSuccess = new MutableLiveData<>();
      // Starts true, so the form is usable before any login attempt.
      loginSuccess.setValue(true);
      this.loginSuccessLive = loginSuccess;
   }

   @Override
   protected void onCleared() {
      // Detaching here stops the shared auth state, which outlives this view model, from holding a
      // ResourceObserver that points at it after clearing.
      if (this.currentLoginLive != null) {
         AuthHelper.INSTANCE.getAuthState().removeSource(this.currentLoginLive);
         this.currentLoginLive = null;
      }
      super.onCleared();
   }

   @Override
   public Koin getKoin() {
      return KoinComponent.DefaultImpls.getKoin(this);
   }
}
