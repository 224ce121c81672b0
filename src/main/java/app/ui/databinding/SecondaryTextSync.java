package app.ui.databinding;

import app.login.LoginViewModel;

/**
 * Copies the value taken from secondaryInput into the view model's getUsernameLive() data.
 */
public class SecondaryTextSync implements b.k.h_2 {
    public final LoginFragmentBindingImpl binding;
    public SecondaryTextSync(LoginFragmentBindingImpl binding){
        this.binding = binding;
    }
    @Override
    public void a() {
        java.lang.String from = b.b.a.C.c(this.binding.secondaryInput);
        LoginViewModel callbackArg_0 = binding.viewModel;
        // callbackArg_0 != null
        boolean callbackArg_0JavaLangObjectNull = false;
        // callbackArg_0.getUsernameLive() != null
        boolean callbackArg_0UsernameLiveJavaLangObjectNull = false;



        // Nothing is written when viewModel or its username data is null, so that input is
        // dropped.
        callbackArg_0JavaLangObjectNull = (callbackArg_0) != (null);
        if (callbackArg_0JavaLangObjectNull) {
            b.o.u<String> usernameLive = callbackArg_0.getUsernameLive();



            callbackArg_0UsernameLiveJavaLangObjectNull = (usernameLive) != (null);
            if (callbackArg_0UsernameLiveJavaLangObjectNull) {



                usernameLive.b(from);
            }
        }
    }
}
