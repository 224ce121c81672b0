/*
 * Deferred Gson lookup: invoke resolves Gson from the stored Koin scope with the stored qualifier
 * and parameters. GsonHolder creates it with a null qualifier and null parameters, so the
 * unqualified Gson definition is the one returned.
 */
package app.di.gson;

import com.google.gson.Gson;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;

// Resolves the Gson instance from the given Koin scope
public final class GsonProvider extends Lambda implements Function0 {
   public final Scope scope;
   public final Qualifier qualifier;
   public final Function0 parameters;

   @Override
   public final Object invoke() {
      Scope scope = this.scope;
      Qualifier qualifier = this.qualifier;
      Function0 parameters = this.parameters;
      Class gsonClass = Gson.class;
      return scope.get(Reflection.getOrCreateKotlinClass(gsonClass), qualifier, parameters);
   }

   public GsonProvider(Scope scope, Qualifier qualifier, Function0 parameters) {
      // Zero arity, as invoke takes no arguments.
      super(0);
      this.scope = scope;
      this.qualifier = qualifier;
      this.parameters = parameters;
   }
}
