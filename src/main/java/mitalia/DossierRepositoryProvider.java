package mitalia;

import app.dossier.repository.DossierRepository;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * Resolves the DossierRepository from the Koin scope.
 */
public final class DossierRepositoryProvider extends Lambda implements Function0 {
    public final k.a.b.j.a_2 scope;
    public final k.a.b.h.a_2 parameters;
    public final Function0 ownerProvider;
    /**
     * parameters and ownerProvider may be null; MitaLiaViewModel passes null for both.
     */
    public DossierRepositoryProvider(k.a.b.j.a_2 scope, k.a.b.h.a_2 parameters, Function0 ownerProvider) {
        super(0);
        this.scope = scope;
        this.parameters = parameters;
        this.ownerProvider = ownerProvider;
    }
    @Override
    public final java.lang.Object invoke() {
        // Resolves by DossierRepository's Kotlin class on each call, so a caller must cache the
        // result itself.
        return scope.a(Reflection.getOrCreateKotlinClass(DossierRepository.class), parameters, ownerProvider);
    }
}
