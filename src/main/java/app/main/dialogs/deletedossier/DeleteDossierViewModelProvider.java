package app.main.dialogs.deletedossier;

import b.b.a.C;

import g.f.a.Function0;
import g.f.b.Lambda;

import it.aci.informatica.acisign.ui.dialogs.deletedossier.DeleteDossierDialogFragment;

/**
 * Deferred provider of the fragment's DeleteDossierViewModel; nothing is resolved until invoke
 * runs.
 */
public final class DeleteDossierViewModelProvider extends Lambda implements Function0 {
	public final DeleteDossierDialogFragment fragment;
	
	public DeleteDossierViewModelProvider(DeleteDossierDialogFragment fragment) {
		super(0);
		this.fragment = fragment;
	}

	@Override
	public final Object invoke() {
		return C.a(this.fragment,
				DeleteDossierViewModel.class
		);
	}
}
