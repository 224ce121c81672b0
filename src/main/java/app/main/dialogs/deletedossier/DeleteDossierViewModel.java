/*
 * Holds the state behind the delete-dossier dialog: the id of the dossier to delete, a failure
 * message and a DossierRepository looked up lazily from the Koin root scope. setDossierId must run
 * before getDossierId is read, or that accessor throws. startLoading runs DeleteDossierCoroutine
 * in the view model's own coroutine scope, so the work is cancelled when the view model is
 * cleared. The static accessors take the view model as an argument, so code outside the class can
 * reach the id and the repository.
 */
package app.main.dialogs.deletedossier;

import app.dossier.repository.DossierRepository;

import androidx.lifecycle.ViewModelKt;
import app.home.dossier.RepositoryResolver;
import androidx.lifecycle.ViewModel;

import kotlin.Lazy;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.LazyKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlinx.coroutines.Job;

import org.koin.core.Koin;
import org.koin.core.KoinComponent;
import org.koin.core.scope.Scope;

public final class DeleteDossierViewModel extends ViewModel implements KoinComponent {
	/**
	 * Stays null until setDossierId is called, and getDossierId throws while it is null.
	 */
	public String dossierId;
	// The server's reason for refusing the last delete, null once deleted.
	public String failure;
	/**
	 * The lookup runs on the first getValue only, and later calls return the same repository.
	 */
	public final Lazy dossierRepositoryLazy;

	public static final /* synthetic */ KProperty[] delegatedProperties = new KProperty[] {
			Reflection.property1(
					new PropertyReference1Impl(
							Reflection.getOrCreateKotlinClass(DeleteDossierViewModel.class),
							"dossierRepository",
							"getDossierRepository()Lit/aci/informatica/acisign/repository/dossiers/DossierRepository;")
			)
	};
	
	public DeleteDossierViewModel() {
		Scope scope = getKoin().getRootScope();
		this.dossierRepositoryLazy = LazyKt.lazy(new RepositoryResolver(scope, null, null));
	}

	/**
	 * Each call launches a new job and does not cancel earlier ones, so two calls run the
	 * coroutine twice.
	 */
	public final Job startLoading() {
		DeleteDossierCoroutine function = new DeleteDossierCoroutine(this);
		Job job = BuildersKt.launch(
					ViewModelKt.getViewModelScope(this),
					EmptyCoroutineContext.INSTANCE,
					CoroutineStart.DEFAULT,
					function);
		return job;
	}

	/**
	 * A null id throws inside checkParameterIsNotNull, so this setter only ever stores a non-null
	 * value.
	 */
	public final void setDossierId(String id) {
		if (id == null) {
			Intrinsics.checkParameterIsNotNull(id, "dossierId");
			throw null;
		} else {
			this.dossierId = id;
		}
	}

	public static final String getDossierId(DeleteDossierViewModel viewModel) {
		String id = viewModel.dossierId;

		if (id == null) { 
			Intrinsics.throwUninitializedPropertyAccessException("dossierId");
			throw null;
		}
		
		return id;
	}
	
	/**
	 * The first call triggers the Koin lookup through the lazy delegate.
	 */
	public static final DossierRepository getDossierRepository(DeleteDossierViewModel viewModel) {
		Lazy delegate = viewModel.dossierRepositoryLazy;
		return (DossierRepository) delegate.getValue();
	}

	@Override
	public Koin getKoin() {
		return KoinComponent.DefaultImpls.getKoin(this);
	}
}
