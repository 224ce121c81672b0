/*
 * Hands the delete-dossier dialog its DeleteDossierViewModel through ViewModelProviders, keyed to
 * the dialog fragment.
 */
package app.main.dialogs.deletedossier;

import androidx.lifecycle.ViewModelProviders;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import it.aci.informatica.acisign.ui.dialogs.deletedossier.DeleteDossierDialogFragment;

public final class DeleteDossierViewModelProvider extends Lambda<DeleteDossierViewModel> implements Function0<DeleteDossierViewModel> {
	public final DeleteDossierDialogFragment fragment;
	
	public DeleteDossierViewModelProvider(DeleteDossierDialogFragment fragment) {
		super(0);
		this.fragment = fragment;
	}

	@Override
	public final DeleteDossierViewModel invoke() {
		// The fragment's ViewModelStore returns the same instance on every call, so the dossier id
		// set on it survives configuration changes.
		return ViewModelProviders.of(this.fragment).get(
				DeleteDossierViewModel.class
		);
	}
}
