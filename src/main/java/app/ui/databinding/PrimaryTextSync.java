package app.ui.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.login.LoginViewModel;

/**
 * Copies the value taken from primaryInput into the view model's getPasswordLive() data.
 */
public class PrimaryTextSync implements androidx.databinding.InverseBindingListener {
    public final LoginFragmentBindingImpl binding;
    public PrimaryTextSync(LoginFragmentBindingImpl binding){
        this.binding = binding;
    }
    @Override
    public void onChange() {
        java.lang.String from = TextViewBindingAdapter.getTextString(this.binding.primaryInput);
        LoginViewModel callbackArg_0 = binding.viewModel;
        // callbackArg_0 != null
        boolean callbackArg_0JavaLangObjectNull = false;
        // callbackArg_0.getPasswordLive() != null
        boolean callbackArg_0PasswordLiveJavaLangObjectNull = false;



        // Nothing is written when viewModel or its password data is null, so that input is
        // dropped.
        callbackArg_0JavaLangObjectNull = (callbackArg_0) != (null);
        if (callbackArg_0JavaLangObjectNull) {
            androidx.lifecycle.MutableLiveData<String> passwordLive = callbackArg_0.getPasswordLive();



            callbackArg_0PasswordLiveJavaLangObjectNull = (passwordLive) != (null);
            if (callbackArg_0PasswordLiveJavaLangObjectNull) {



                passwordLive.setValue(from);
            }
        }
    }
}
