/*
 * Copies the current text of the binding's primaryInput into the view model's password LiveData
 * each time onChange runs. It does nothing when the view model or that LiveData is null, so text
 * typed before a model is bound is not stored.
 */
package app.ui.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.login.LoginViewModel;

public class PrimaryTextSync implements androidx.databinding.InverseBindingListener {
    public final LoginFragmentBindingImpl binding;
    public PrimaryTextSync(LoginFragmentBindingImpl binding){
        this.binding = binding;
    }
    @Override
    public void onChange() {
        java.lang.String from = TextViewBindingAdapter.getTextString(this.binding.primaryInput);
        LoginViewModel viewModel = binding.viewModel;
        // viewModel != null
        boolean hasViewModel = false;
        // viewModel.getPasswordLive() != null
        boolean hasPasswordLive = false;



        hasViewModel = (viewModel) != (null);
        if (hasViewModel) {
            androidx.lifecycle.MutableLiveData<String> passwordLive = viewModel.getPasswordLive();



            hasPasswordLive = (passwordLive) != (null);
            if (hasPasswordLive) {



                // MutableLiveData.setValue must be called on the main thread, and it notifies the
                // LiveData's observers at once.
                passwordLive.setValue(from);
            }
        }
    }
}
