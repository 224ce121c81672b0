/*
 * Supplies the DossierRepository to a Kotlin lazy delegate: invoking it asks the stored Koin scope
 * for an instance by class, so resolution happens only when the lazy value is first read.
 */
package app.home.dossier;

import app.dossier.repository.DossierRepository;

public final class RepositoryResolver extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    /**
     * May be null; it is passed to the scope unchanged and not called here.
     */
    public final kotlin.jvm.functions.Function0 parametersFactory;
    public final org.koin.core.qualifier.Qualifier qualifier;
    public final org.koin.core.scope.Scope scope;

    public RepositoryResolver(org.koin.core.scope.Scope scope, org.koin.core.qualifier.Qualifier qualifier, kotlin.jvm.functions.Function0 parametersFactory) {
        super(0);
        this.scope = scope;
        this.qualifier = qualifier;
        this.parametersFactory = parametersFactory;
    }

    @Override
    public final Object invoke() {
        // Resolves DossierRepository by class from the given scope, passing qualifier and
        // parametersFactory through. DossierViewModel supplies null for both.
        return this.scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(DossierRepository.class), this.qualifier, this.parametersFactory);
    }
}
