/*
 * Defers the lookup of a DossierRepository until d() is called, then asks the stored scope for it.
 */
package app.ui.dossierlist;

import app.dossier.repository.DossierRepository;

import g.f.b.w;

public final class KoinLazyResolver extends g.f.b.k_2 implements g.f.a.a_2 {
    public final k.a.b.j.a_2 scope;
    public final k.a.b.h.a_2 qualifier;
    public final g.f.a.a_2 parameters;

    @Override
    public final Object d() {
        k.a.b.j.a_2 scope = this.scope;
        k.a.b.h.a_2 qualifier = this.qualifier;
        g.f.a.a_2 parameters = this.parameters;
        // Passes the DossierRepository class through w.a, with the stored qualifier and
        // parameters, to scope.a and returns its result unchanged.
        return scope.a(w.a(DossierRepository.class), qualifier, parameters);
    }

    public KoinLazyResolver(k.a.b.j.a_2 scope, k.a.b.h.a_2 qualifier, g.f.a.a_2 parameters) {
        super(0);
        this.scope = scope;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }
}
