/*
 * Captures a Koin scope, qualifier and parameters supplier when built, and on each invoke asks
 * that scope for the AuthRepository matching them. Nothing is cached here. Both view models
 * therefore wrap it in LazyKt.lazy so the repository is resolved once per view model, on first
 * use.
 */
package app.login;

import app.session.AuthRepository;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;

/**
 * Resolves the AuthRepository from the Koin scope when the lazy value is first read.
 */
public final class KoinInjectLazy extends Lambda implements Function0 {
   public final Scope scope;
   public final Qualifier qualifier;
   public final Function0 parameters;

   @Override
   public final Object invoke() {
      Scope scope = this.scope;
      Qualifier qualifier = this.qualifier;
      Function0 parameters = this.parameters;
      // Both view models pass null for the qualifier and the parameters, so the default
      // AuthRepository definition is resolved without injected parameters.
      return scope.get(Reflection.getOrCreateKotlinClass(AuthRepository.class), qualifier, parameters);
   }

   public KoinInjectLazy(Scope scope, Qualifier qualifier, Function0 parameters) {
      super(0);
      this.scope = scope;
      this.qualifier = qualifier;
      this.parameters = parameters;
   }
}
