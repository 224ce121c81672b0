/*
 * Function0 whose invoke passes Reflection.a of AuthApi.class, with the qualifier and parameters
 * fixed at construction, to scope.a and returns its result directly.
 */
package app.session;

import app.network.auth.AuthApi;

import g.f.a.Function0;
import g.f.b.Lambda;
import g.f.b.Reflection;

public final class AuthServiceFactory extends Lambda implements Function0 {
   public final k.a.b.j.a_2 scope;

   public final k.a.b.h.a_2 qualifier;

   public final Function0 parameters;

   @Override
   public final Object invoke() {
      return this.scope.a(Reflection.a(AuthApi.class), this.qualifier, this.parameters);
   }

   public AuthServiceFactory(k.a.b.j.a_2 scope, k.a.b.h.a_2 qualifier, Function0 parameters) {
      super(0);
      this.scope = scope;
      this.qualifier = qualifier;
      this.parameters = parameters;
   }
}
