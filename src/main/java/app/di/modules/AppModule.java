/*
 * Fills a Koin module with three singleton bindings, for AuthRepository, DossierRepository and
 * SignaturePreferences, each built by a shared definition lambda. Koin calls invoke with the new
 * Module when AppModules builds appModule. Each block creates a BeanDefinition keyed by a Kotlin
 * class, attaches the factory lambda and the kind, and then declares it. The three blocks do not
 * depend on each other, so their order sets only the order of registration.
 */
package app.di.modules;

import app.adt.support.SignaturePreferences;
import app.dossier.repository.DossierRepository;
import app.session.AuthRepository;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.definition.Options;
import org.koin.core.module.Module;

/**
 * One-argument function object; AppModules passes the shared instance to the module builder as its
 * declaration body.
 */
public final class AppModule extends Lambda implements Function1 {
  public static final AppModule instance = new AppModule();

  @Override
  public Object invoke(Object moduleObject) {
    Module module = (Module) moduleObject;
    // A null receiver fails with an exception that names "$receiver", so no definitions are
    // declared.
    if (module == null) {
      Intrinsics.checkParameterIsNotNull(module, "$receiver");
      throw null;
    } else {
      // each definition is registered as a single instance
      DocumentListViewModelDefinition authDefinition = DocumentListViewModelDefinition.instance;
      Kind authKind = Kind.Single;
      // The two nulls leave the bean with no qualifier and no scope name, so it is looked up by
      // AuthRepository's class alone.
      BeanDefinition authBean = new BeanDefinition<>(null, null, Reflection.getOrCreateKotlinClass(AuthRepository.class));
      // The definition is set on the bean before module.declareDefinition is called, so the bean
      // is complete when it is registered.
      authBean.setDefinition(authDefinition);
      authBean.setKind(authKind);
      // Options(false, false) turns off both eager creation at start and overriding, so the
      // instance is built on first request.
      module.declareDefinition(authBean, new Options(false, false));
      SignDocumentViewModelDefinition dossierDefinition = SignDocumentViewModelDefinition.instance;
      Kind dossierKind = Kind.Single;
      BeanDefinition dossierBean =
          new BeanDefinition<>(null, null, Reflection.getOrCreateKotlinClass(DossierRepository.class));
      dossierBean.setDefinition(dossierDefinition);
      dossierBean.setKind(dossierKind);
      module.declareDefinition(dossierBean, new Options(false, false));
      SignatureViewModelDefinition preferencesDefinition = SignatureViewModelDefinition.instance;
      Kind preferencesKind = Kind.Single;
      BeanDefinition preferencesBean =
          new BeanDefinition<>(null, null, Reflection.getOrCreateKotlinClass(SignaturePreferences.class));
      preferencesBean.setDefinition(preferencesDefinition);
      preferencesBean.setKind(preferencesKind);
      module.declareDefinition(preferencesBean, new Options(false, false));
      // Returns Unit because the Function1 contract needs a result and the registrations are the
      // only effect.
      return Unit.INSTANCE;
    }
  }

  public AppModule() {
    super(1);
  }
}
