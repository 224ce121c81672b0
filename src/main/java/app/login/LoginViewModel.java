package app.login;

import androidx.lifecycle.LiveData;

import app.auth2.AuthHelper;
import app.session.AuthRepository;

import b.b.a.C;
import b.o.MutableLiveData;
import b.o.ViewModel;

import g.Lazy;
import g.Pair;
import g.f.b.Intrinsics;
import g.f.b.Reflection;
import g.f.b.s;
import g.i.KProperty;
import g.i.b.a.b.m.fa;
import g.k.p;

import it.aci.informatica.acisign.model.AuthenticationState;
import it.aci.informatica.acisign.model.network.Resource;

import k.a.b.Koin;
import k.a.b.KoinComponent;
import k.a.b.j.Scope;

/**
 * Drives the login form. loginSuccessLive is false while a sign-in request is running and true
 * otherwise, whatever the result.
 */
public final class LoginViewModel extends ViewModel implements KoinComponent {
   public static final KProperty[] authRepositoryProperties = {Reflection.a(new s(Reflection.a(LoginViewModel.class), "authRepository",
         "getAuthRepository()Lit/aci/informatica/acisign/repository/auth/AuthRepository;"))};
   public final Lazy authRepository$delegate;
   public final MutableLiveData<Boolean> usernameErrorLive;
   public final MutableLiveData<Boolean> passwordErrorLive;
   public final MutableLiveData<String> usernameLive;
   public final MutableLiveData<String> passwordLive;
   public final MutableLiveData<Boolean> loginSuccessLive;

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
      // Cleared first to mark a pending request. It returns to true at once if validation fails,
      // or later when the request succeeds or errors.
      this.loginSuccessLive.b(false);
      Pair<String, String> credentials = this.validateCredentials();
      if (credentials != null) {
         AuthRepository repository = (AuthRepository) this.authRepository$delegate.getValue();
         LiveData loginLive = repository.signIn(credentials.a, credentials.b);
         // Each login call registers the new request's LiveData with a new ResourceObserver on the
         // shared auth state.
         AuthHelper.INSTANCE.getAuthState().a(loginLive, new ResourceObserver(this));
      } else {
         this.loginSuccessLive.b(true);
      }
   }

   /**
    * Sets empty strings rather than null, so a later validation still flags both fields.
    */
   public final void clearFields() {
      this.usernameLive.b("");
      this.passwordLive.b("");
   }

   /**
    * Trims the username, flags empty fields and returns both credentials only when neither is empty.
    */
   public final Pair<String, String> validateCredentials() {
      String rawUsername = this.usernameLive.a();
      String username;
      if (rawUsername != null) {
         username = p.d(rawUsername).toString();
      } else {
         username = null;
      }
      String password = this.passwordLive.a();
      // Both flags are rewritten on every call, so a corrected field clears its old error.
      // Example: username "" and password "x" give true and false, and the method returns null.
      this.usernameErrorLive.b(username == null || username.length() == 0);
      this.passwordErrorLive.b(password == null || password.length() == 0);
      return username != null && username.length() > 0 && password != null && password.length() > 0
            ? new Pair<>(username, password) : null;
   }

   public final void handleAuthResult(Resource<Boolean> request) {
      if (request == null) {
         Intrinsics.a("request");
         throw null;
      }
      // A successful request whose payload is null or false counts as rejected credentials, not as
      // an error.
      if (request.isSuccess()) {
         Boolean payload = (Boolean) request.getPayload();
         if (payload != null && payload) {
            AuthHelper.INSTANCE.getAuthState().b(AuthenticationState.AUTHENTICATED);
         } else {
            AuthHelper.INSTANCE.getAuthState().b(AuthenticationState.INVALID_AUTHENTICATION);
         }
      }

      // Loading results leave loginSuccessLive false. An error sets it back to true but leaves the
      // auth state unchanged.
      if (request.isSuccess() || request.isError()) {
         this.loginSuccessLive.b(true);
      }

   }

   public final void unauthenticate() {
      AuthHelper.INSTANCE.getAuthState().b(AuthenticationState.UNAUTHENTICATED);
   }

   /**
    * Signs out on the repository before publishing UNAUTHENTICATED; unauthenticate leaves out the
    * sign-out.
    */
   public final void logout() {
      ((AuthRepository) this.authRepository$delegate.getValue()).signOut();
      AuthHelper.INSTANCE.getAuthState().b(AuthenticationState.UNAUTHENTICATED);
   }

   public LoginViewModel() {
      Scope scope = this.getKoin().b;
      this.authRepository$delegate = C.a(new KoinInjectLazy(scope, null, null));
      this.usernameErrorLive = new MutableLiveData<>();
      this.passwordErrorLive = new MutableLiveData<>();
      this.usernameLive = new MutableLiveData<>();
      this.passwordLive = new MutableLiveData<>();
      MutableLiveData<Boolean> loginSuccess = new MutableLiveData<>();
      // Starts true so the form is idle before any login attempt.
      loginSuccess.b(true);
      this.loginSuccessLive = loginSuccess;
   }

   @Override
   public Koin getKoin() {
      return fa.a();
   }
}
