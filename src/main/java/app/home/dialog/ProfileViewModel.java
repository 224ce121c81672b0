/*
 * Holds four profile text fields as LiveData that start with no value, and resolves the
 * AuthRepository lazily from Koin's root scope. The constructor wires the lazy lookup and the
 * fields, then starts a ProfileDialogInitializer coroutine bound to this instance in the view
 * model's scope, which is cancelled when the view model is cleared. The static getAuthRepository
 * triggers the Koin lookup on its first call and returns the same cached instance afterwards.
 */
package app.home.dialog;

import app.session.AuthRepository;

import androidx.lifecycle.ViewModelKt;
import app.login.KoinInjectLazy;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty;
import kotlin.LazyKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import org.koin.core.Koin;
import org.koin.core.KoinComponent;
import org.koin.core.scope.Scope;

public final class ProfileViewModel extends ViewModel implements KoinComponent {
   public static final KProperty[] authRepositoryProperties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ProfileViewModel.class), "authRepository",
         "getAuthRepository()Lit/aci/informatica/acisign/repository/auth/AuthRepository;"))};
   public final Lazy authRepositoryLazy;
   public final MutableLiveData<String> nameLive;
   public final MutableLiveData<String> surnameLive;
   public final MutableLiveData<String> emailLive;
   public final MutableLiveData<String> fiscalCodeLive;

   public ProfileViewModel() {
      // getKoin runs before any field is set; it does not depend on this instance's state.
      Scope scope = this.getKoin().getRootScope();
      // No qualifier and no parameters, so the default AuthRepository definition in the root scope
      // is used.
      this.authRepositoryLazy = LazyKt.lazy(new KoinInjectLazy(scope, null, null));
      this.nameLive = new MutableLiveData<>();
      this.surnameLive = new MutableLiveData<>();
      this.emailLive = new MutableLiveData<>();
      this.fiscalCodeLive = new MutableLiveData<>();
      // Launched last so every field is already assigned before the coroutine body can run;
      // CoroutineStart.DEFAULT schedules it right away.
      BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ProfileDialogInitializer(this));
   }

   /**
    * Static so code outside the instance can reach the repository; the first call performs the
    * Koin lookup, and later calls get the cached value.
    */
   public static final AuthRepository getAuthRepository(ProfileViewModel viewModel) {
      Lazy lazy = viewModel.authRepositoryLazy;
      return (AuthRepository) lazy.getValue();
   }

   public final MutableLiveData<String> getFiscalCodeLive() {
      return this.fiscalCodeLive;
   }

   public final MutableLiveData<String> getEmailLive() {
      return this.emailLive;
   }

   public final MutableLiveData<String> getSurnameLive() {
      return this.surnameLive;
   }

   public final MutableLiveData<String> getNameLive() {
      return this.nameLive;
   }

   @Override
   public Koin getKoin() {
      return KoinComponent.DefaultImpls.getKoin(this);
   }
}
