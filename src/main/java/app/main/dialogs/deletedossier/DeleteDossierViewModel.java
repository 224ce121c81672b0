package app.main.dialogs.deletedossier;

import app.dossier.repository.DossierRepository;

import b.b.a.C;
import b.o.ViewModel;

import g.Lazy;
import g.f.b.PropertyReference1Impl;
import g.f.b.Intrinsics;
import g.f.b.Reflection;
import g.i.KProperty;
import g.i.b.a.b.m.fa;

import h.a.Job;

import k.a.b.Koin;
import k.a.b.KoinComponent;
import k.a.b.j.Scope;

/**
 * setDossierId must be called before getDossierId is read, or the read throws.
 */
public final class DeleteDossierViewModel extends ViewModel implements KoinComponent {
	public String dossierId;
	public final Lazy dossierRepository$delegate;

	public static final /* synthetic */ KProperty[] $$delegatedProperties = new KProperty[] {
			Reflection.property1(
					new PropertyReference1Impl(
							Reflection.getOrCreateKotlinClass(DeleteDossierViewModel.class),
							"dossierRepository",
							"getDossierRepository()Lit/aci/informatica/acisign/repository/dossiers/DossierRepository;")
			)
	};
	
	public DeleteDossierViewModel() {
		Scope scope = getKoin().rootScope;
		// The repository comes from the root scope and is only fetched when getDossierRepository
		// reads the delegate.
		this.dossierRepository$delegate = C.a(new DossierRepositoryFactory(scope, null, null));
	}

	public final Job startLoading() {
		DeleteDossierCoroutine function = new DeleteDossierCoroutine(this, null);
		// The Job is returned so callers can follow or cancel the work.
		Job job = fa.a(
					C.a(this),
					null,
					null,
					function,
					3,
					null);
		return job;
	}

	public final void setDossierId(String id) {
		if (id == null) {
			Intrinsics.throwParameterIsNullException("dossierId");
			throw null;
		} else {
			this.dossierId = id;
		}
	}

	public static final String getDossierId(DeleteDossierViewModel viewModel) {
		String id = viewModel.dossierId;

		// An unset id fails as an uninitialized-property error instead of returning null.
		if (id == null) { 
			Intrinsics.throwUninitializedPropertyAccessException("dossierId");
			throw null;
		}
		
		return id;
	}
	
	public static final DossierRepository getDossierRepository(DeleteDossierViewModel viewModel) {
		Lazy delegate = viewModel.dossierRepository$delegate;
		KProperty p = $$delegatedProperties[0];

		return (DossierRepository) delegate.getValue();
	}

	@Override
	public Koin getKoin() {
		return fa.a();
	}
}
