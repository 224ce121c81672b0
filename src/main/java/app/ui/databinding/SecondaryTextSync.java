package app.ui.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.login.LoginViewModel;

/**
 * Copies the value taken from secondaryInput into the view model's getUsernameLive() data.
 */
public class SecondaryTextSync implements androidx.databinding.InverseBindingListener {
    public final LoginFragmentBindingImpl binding;
    public SecondaryTextSync(LoginFragmentBindingImpl binding){
        this.binding = binding;
    }
    @Override
    public void onChange() {
        java.lang.String from = TextViewBindingAdapter.getTextString(this.binding.secondaryInput);
        LoginViewModel callbackArg_0 = binding.viewModel;
        // callbackArg_0 != null
        boolean callbackArg_0JavaLangObjectNull = false;
        // callbackArg_0.getUsernameLive() != null
        boolean callbackArg_0UsernameLiveJavaLangObjectNull = false;



        // Nothing is written when viewModel or its username data is null, so that input is
        // dropped.
        callbackArg_0JavaLangObjectNull = (callbackArg_0) != (null);
        if (callbackArg_0JavaLangObjectNull) {
            androidx.lifecycle.MutableLiveData<String> usernameLive = callbackArg_0.getUsernameLive();



            callbackArg_0UsernameLiveJavaLangObjectNull = (usernameLive) != (null);
            if (callbackArg_0UsernameLiveJavaLangObjectNull) {



                usernameLive.setValue(from);
            }
        }
    }
}
