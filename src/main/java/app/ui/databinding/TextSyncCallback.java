package app.ui.databinding;

import app.home.dossier.DossierViewModel;
import b.k.h_2;

/**
 * Pushes the usernameInput text into the view model's dialog message; with no profile or no
 * message holder the text is dropped.
 */
public class TextSyncCallback implements h_2 {

    public final SignDialogBinding binding;

    public TextSyncCallback(SignDialogBinding binding) {
        this.binding = binding;
    }

    @Override
    public void a() {

        String text = b.b.a.C.c(binding.usernameInput);

        final DossierViewModel vm = binding.profile;
        if (vm != null) {
            final b.o.u<String> dialogMessage = vm.getDialogMessage();

            if (dialogMessage != null) {
                dialogMessage.b(text);
            }
        }
    }

}
