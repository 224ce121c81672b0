/*
 * Inverse-binding listener that SignDialogBinding attaches to its second text input. On each text
 * change it reads the owner's model at call time, not at construction, and sets the text as the
 * value of that model's dialog title LiveData.
 */
package app.ui.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.home.dossier.DossierViewModel;
import androidx.databinding.InverseBindingListener;

public class SignDialogErrorNotifier implements InverseBindingListener {

	public final SignDialogBinding owner;

	public SignDialogErrorNotifier(SignDialogBinding owner) {
		this.owner = owner;
	}

	// Copies the edited text of the second input back into the view model.
	@Override
	public void onChange() {
		DossierViewModel vm = owner.profile;
		String errorMessage = TextViewBindingAdapter.getTextString(owner.passwordInput);
		// With no model, or a null LiveData, the edit is dropped.
		if (vm != null) {
			androidx.lifecycle.MutableLiveData<String> liveData = vm.getDialogTitle();
			if (liveData != null) {
				liveData.setValue(errorMessage);
			}
		}
	}
}
