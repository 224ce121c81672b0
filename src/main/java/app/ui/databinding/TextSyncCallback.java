/*
 * Two-way binding listener that copies the current text of the binding's usernameInput into the
 * view model's dialog message LiveData whenever onChange fires.
 */
package app.ui.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.home.dossier.DossierViewModel;
import androidx.databinding.InverseBindingListener;

public class TextSyncCallback implements InverseBindingListener {

    public final SignDialogBinding binding;

    public TextSyncCallback(SignDialogBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onChange() {

        String text = TextViewBindingAdapter.getTextString(binding.usernameInput);

        final DossierViewModel vm = binding.profile;
        // With no view model or no dialog message LiveData, the text is dropped.
        if (vm != null) {
            final androidx.lifecycle.MutableLiveData<String> dialogMessage = vm.getDialogMessage();

            if (dialogMessage != null) {
                dialogMessage.setValue(text);
            }
        }
    }

}
