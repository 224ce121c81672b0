/*
 * Copies the current text of the binding's secondaryInput into the view model's username LiveData
 * each time onChange runs. It does nothing when the view model or that LiveData is null, so text
 * typed before a model is bound is not stored.
 */
package app.ui.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.login.LoginViewModel;

public class SecondaryTextSync implements androidx.databinding.InverseBindingListener {
    public final LoginFragmentBindingImpl binding;
    public SecondaryTextSync(LoginFragmentBindingImpl binding){
        this.binding = binding;
    }
    @Override
    public void onChange() {
        java.lang.String from = TextViewBindingAdapter.getTextString(this.binding.secondaryInput);
        LoginViewModel viewModel = binding.viewModel;
        // viewModel != null
        boolean hasViewModel = false;
        // viewModel.getUsernameLive() != null
        boolean hasUsernameLive = false;



        hasViewModel = (viewModel) != (null);
        if (hasViewModel) {
            androidx.lifecycle.MutableLiveData<String> usernameLive = viewModel.getUsernameLive();



            hasUsernameLive = (usernameLive) != (null);
            if (hasUsernameLive) {



                // MutableLiveData.setValue must be called on the main thread, and it notifies the
                // LiveData's observers at once.
                usernameLive.setValue(from);
            }
        }
    }
}
