/*
 * Resolves a DossierRepository from a Koin scope, using the qualifier and parameter supplier it
 * was built with.
 */
package app.main.dialogs.deletedossier;

import app.dossier.repository.DossierRepository;

import g.f.a.Function0;
import g.f.b.Lambda;
import g.f.b.Reflection;

import k.a.b.h.Qualifier;
import k.a.b.j.Scope;

public final class DossierRepositoryFactory extends Lambda implements Function0 {
	public final Scope scope;
	public final Qualifier qualifier;
	public final Function0 parameters;
	
	public DossierRepositoryFactory(
			Scope scope,
			Qualifier qualifier,
			Function0 parameters
	) {
		super(0);
		this.scope = scope;
		this.qualifier = qualifier;
		this.parameters = parameters;
	}

	@Override
	public final Object invoke() {
		// No caching happens here: each invoke asks the scope again, and the scope's own
		// definition decides whether the instance is new or shared.
		return this.scope.get(Reflection.getOrCreateKotlinClass(DossierRepository.class),
				this.qualifier, this.parameters
		);
	}
}
