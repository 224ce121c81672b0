package app.home.dossier;

import app.dossier.repository.DossierRepository;

public final class RepositoryResolver extends g.f.b.k_2 implements g.f.a.a_2 {
    public final g.f.a.a_2 parametersFactory;
    public final k.a.b.h.a_2 parameters;
    public final k.a.b.j.a_2 scope;

    public RepositoryResolver(k.a.b.j.a_2 $receiver, k.a.b.h.a_2 parameters, g.f.a.a_2 parametersFactory) {
        super(0);
        this.scope = $receiver;
        this.parameters = parameters;
        this.parametersFactory = parametersFactory;
    }

    @Override
    public final Object d() {
        k.a.b.h.a_2 p = this.parameters;
        // Resolves DossierRepository by class from the given scope, passing parameters and
        // parametersFactory through. DossierViewModel supplies null for both.
        return this.scope.a(g.f.b.w.a(DossierRepository.class), p, this.parametersFactory);
    }
}
