/*
 * Function0 whose invoke passes Reflection.a of GraphoSignApi.class, with the qualifier and
 * parameters stored at construction, to scope.a and returns whatever that call yields.
 */
package app.dossier.repository;

import app.network.dossier.GraphoSignApi;

import g.f.a.Function0;
import g.f.b.Lambda;
import g.f.b.Reflection;

public final class DossierServiceFactory extends Lambda implements Function0 {
   public final k.a.b.j.a_2 scope;

   public final k.a.b.h.a_2 qualifier;

   public final Function0 parameters;

   @Override
   public final Object invoke() {
      return this.scope.a(Reflection.a(GraphoSignApi.class), this.qualifier, this.parameters);
   }

   public DossierServiceFactory(k.a.b.j.a_2 scope, k.a.b.h.a_2 qualifier, Function0 parameters) {
      super(0);
      this.scope = scope;
      this.qualifier = qualifier;
      this.parameters = parameters;
   }
}
