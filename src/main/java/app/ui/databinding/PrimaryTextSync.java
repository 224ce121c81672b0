package app.ui.databinding;

import app.login.LoginViewModel;

/**
 * Copies the value taken from primaryInput into the view model's getPasswordLive() data.
 */
public class PrimaryTextSync implements b.k.h_2 {
    public final LoginFragmentBindingImpl binding;
    public PrimaryTextSync(LoginFragmentBindingImpl binding){
        this.binding = binding;
    }
    @Override
    public void a() {
        java.lang.String from = b.b.a.C.c(this.binding.primaryInput);
        LoginViewModel callbackArg_0 = binding.viewModel;
        // callbackArg_0 != null
        boolean callbackArg_0JavaLangObjectNull = false;
        // callbackArg_0.getPasswordLive() != null
        boolean callbackArg_0PasswordLiveJavaLangObjectNull = false;



        // Nothing is written when viewModel or its password data is null, so that input is
        // dropped.
        callbackArg_0JavaLangObjectNull = (callbackArg_0) != (null);
        if (callbackArg_0JavaLangObjectNull) {
            b.o.u<String> passwordLive = callbackArg_0.getPasswordLive();



            callbackArg_0PasswordLiveJavaLangObjectNull = (passwordLive) != (null);
            if (callbackArg_0PasswordLiveJavaLangObjectNull) {



                passwordLive.b(from);
            }
        }
    }
}
