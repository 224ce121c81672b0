/*
 * Resolves a DossierRepository on demand from the scope, qualifier and parameters given at
 * construction.
 */
package app.pdfviewer.listeners;

import app.dossier.repository.DossierRepository;

import g.f.b.k_2;

/**
 * Lazy injection of {@link DossierRepository}.
 */
public final class KoinInjectLazy extends k_2 implements g.f.a.a_2 {
    public final k.a.b.j.a_2 scope;
    public final k.a.b.h.a_2 qualifier;
    public final g.f.a.a_2 parameters;

    @Override
    public final Object d() {
        // Each call of d() hands the repository class, the qualifier and the parameters to scope.a
        // and returns its result without a cast.
        return this.scope.a(g.f.b.w.a(DossierRepository.class), this.qualifier, this.parameters);
    }

    public KoinInjectLazy(k.a.b.j.a_2 scope, k.a.b.h.a_2 qualifier, g.f.a.a_2 parameters) {
        super(0);
        this.scope = scope;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }
}
