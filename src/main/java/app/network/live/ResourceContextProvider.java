/*
 * Deferred Context lookup used by StringResources: invoke asks the stored Koin scope for Context
 * with the stored qualifier and parameters. The lookup therefore happens only when the enclosing
 * lazy is first read.
 */
package app.network.live;

import android.content.Context;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;

// Resolves the Context from the given Koin scope
public final class ResourceContextProvider extends Lambda implements Function0 {
   public final Scope scope;
   public final Qualifier qualifier;
   public final Function0 parameters;

   @Override
   public final Object invoke() {
      Scope scope = this.scope;
      Qualifier qualifier = this.qualifier;
      Function0 parameters = this.parameters;
      return scope.get(Reflection.getOrCreateKotlinClass(Context.class), qualifier, parameters);
   }

   public ResourceContextProvider(Scope scope, Qualifier qualifier, Function0 parameters) {
      // Zero arity, as invoke takes no arguments.
      super(0);
      this.scope = scope;
      this.qualifier = qualifier;
      this.parameters = parameters;
   }
}
