package app.ui.databinding;

import app.home.dossier.DossierViewModel;
import b.k.InverseBindingListener;

/**
 * Listener for edits to passwordInput. It reads owner.profile at each change, so a view model set
 * later is still reached.
 */
public class SignDialogErrorNotifier implements InverseBindingListener {

	public final SignDialogBinding owner;

	public SignDialogErrorNotifier(SignDialogBinding owner) {
		this.owner = owner;
	}

	// Copies the edited text of the second input back into the view model.
	@Override
	public void onChange() {
		DossierViewModel vm = owner.profile;
		String errorMessage = b.b.a.C.c(owner.passwordInput);
		// If no view model is bound, or its title data is absent, the edited text is dropped.
		if (vm != null) {
			b.o.u<String> liveData = vm.getDialogTitle();
			if (liveData != null) {
				liveData.b(errorMessage);
			}
		}
	}
}
