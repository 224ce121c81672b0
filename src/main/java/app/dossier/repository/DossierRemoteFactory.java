/*
 * Function0 whose invoke passes Reflection.a of AbstractDocumentDao.class, together with the
 * qualifier and parameters fixed at construction, to scope.a and returns that result unchanged.
 */
package app.dossier.repository;

import app.dossier.dao.AbstractDocumentDao;

import g.f.a.Function0;
import g.f.b.Lambda;
import g.f.b.Reflection;

public final class DossierRemoteFactory extends Lambda implements Function0 {
   public final k.a.b.j.a_2 scope;

   public final k.a.b.h.a_2 qualifier;

   public final Function0 parameters;

   @Override
   public final Object invoke() {
      return this.scope.a(Reflection.a(AbstractDocumentDao.class), this.qualifier, this.parameters);
   }

   public DossierRemoteFactory(k.a.b.j.a_2 scope, k.a.b.h.a_2 qualifier, Function0 parameters) {
      super(0);
      this.scope = scope;
      this.qualifier = qualifier;
      this.parameters = parameters;
   }
}
