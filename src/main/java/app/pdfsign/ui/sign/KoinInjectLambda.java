/*
 * Zero-argument function that captures a scope, a qualifier and a parameters function and looks up
 * DossierRepository when invoked.
 */
package app.pdfsign.ui.sign;

import app.dossier.repository.DossierRepository;

import g.f.a.Function0;
import g.f.b.Lambda;
import g.f.b.Reflection;

/**
 * Resolves the dossier repository from the given Koin scope.
 */
public final class KoinInjectLambda extends Lambda implements Function0 {
    public final k.a.b.j.a_2 scope;
    public final k.a.b.h.a_2 qualifier;
    public final Function0 parameters;

    @Override
    public final Object invoke() {
        // Each call performs a fresh lookup through scope.a, passing the stored qualifier and
        // parameters unchanged; nothing is cached here.
        return this.scope.a(Reflection.a(DossierRepository.class), this.qualifier, this.parameters);
    }

    public KoinInjectLambda(k.a.b.j.a_2 scope, k.a.b.h.a_2 qualifier, Function0 parameters) {
        super(0);
        this.scope = scope;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }
}
