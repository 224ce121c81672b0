package app.home.dialog;

import app.session.AuthRepository;

import b.b.a.C;
import b.o.MutableLiveData;
import b.o.ViewModel;

import g.Lazy;
import g.f.b.Reflection;
import g.f.b.s;
import g.i.KProperty;
import g.i.b.a.b.m.fa;

import k.a.b.Koin;
import k.a.b.KoinComponent;
import k.a.b.j.Scope;

/**
 * Holds the profile fields for the dialog. They start with no value and are meant to be filled by
 * the ProfileDialogInitializer launched at construction.
 */
public final class ProfileViewModel extends ViewModel implements KoinComponent {
   public static final KProperty[] authRepositoryProperties = {Reflection.a(new s(Reflection.a(ProfileViewModel.class), "authRepository",
         "getAuthRepository()Lit/aci/informatica/acisign/repository/auth/AuthRepository;"))};
   public final Lazy authRepositoryLazy$delegate;
   public final MutableLiveData<String> nameLive;
   public final MutableLiveData<String> surnameLive;
   public final MutableLiveData<String> emailLive;
   public final MutableLiveData<String> fiscalCodeLive;

   public ProfileViewModel() {
      Scope scope = this.getKoin().b;
      // Kept as a Lazy, so the repository is resolved on first read, not while the view model is
      // built.
      this.authRepositoryLazy$delegate = C.a(new KoinInjectLazy(scope, null, null));
      this.nameLive = new MutableLiveData<>();
      this.surnameLive = new MutableLiveData<>();
      this.emailLive = new MutableLiveData<>();
      this.fiscalCodeLive = new MutableLiveData<>();
      // Runs after every LiveData field is assigned, because the initializer receives this view
      // model and may write to them.
      fa.a(C.a(this), null, null, new ProfileDialogInitializer(this, null), 3, null);
   }

   /**
    * Static so callers outside the class can reach the repository. Every call after the first
    * returns the same instance.
    */
   public static final AuthRepository getAuthRepository(ProfileViewModel viewModel) {
      Lazy lazy = viewModel.authRepositoryLazy$delegate;
      KProperty prop = authRepositoryProperties[0];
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
      return fa.a();
   }
}
