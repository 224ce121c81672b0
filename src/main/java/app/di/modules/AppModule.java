package app.di.modules;

import app.adt.support.SignaturePreferences;
import app.dossier.repository.DossierRepository;
import app.session.AuthRepository;

import generated.outline.app.support.OutlineSupport;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import k.a.b.b.c_2;
import k.a.b.b.d_2;
import k.a.b.f.a_2;

public final class AppModule extends Lambda implements Function1 {
  public static final AppModule instance = new AppModule();

  @Override
  public Object invoke(Object moduleObject) {
    a_2 $receiver = (a_2) moduleObject;
    if ($receiver == null) {
      Intrinsics.a("$receiver");
      throw null;
    } else {
      // each definition is registered as a single instance
      DocumentListViewModelDefinition authDefinition = DocumentListViewModelDefinition.instance;
      d_2 authKind = d_2.Single;
      c_2 authBean = new c_2<>(null, null, Reflection.a(AuthRepository.class));
      // The definition is set on the bean before $receiver.a is called, so the bean is complete
      // when it is registered.
      authBean.c_4 = authDefinition;
      $receiver.a(authBean, OutlineSupport.kindOptions(authBean, authKind, false, false));
      SignDocumentViewModelDefinition dossierDefinition = SignDocumentViewModelDefinition.instance;
      d_2 dossierKind = d_2.Single;
      c_2 dossierBean =
          new c_2<>(null, null, Reflection.a(DossierRepository.class));
      dossierBean.c_4 = dossierDefinition;
      $receiver.a(dossierBean, OutlineSupport.kindOptions(dossierBean, dossierKind, false, false));
      SignatureViewModelDefinition preferencesDefinition = SignatureViewModelDefinition.instance;
      d_2 preferencesKind = d_2.Single;
      c_2 preferencesBean =
          new c_2<>(null, null, Reflection.a(SignaturePreferences.class));
      preferencesBean.c_4 = preferencesDefinition;
      $receiver.a(preferencesBean, OutlineSupport.kindOptions(preferencesBean, preferencesKind, false, false));
      return Unit.INSTANCE;
    }
  }

  public AppModule() {
    // Arity 1, because invoke takes only the module receiver.
    super(1);
  }
}
