/*
 * Abstract data binding base holding a DossierViewModel variable and the username and password
 * inputs; the inputs are fixed at construction, while setProfile is left to each subclass.
 */
package app.ui.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import app.home.dossier.DossierViewModel;

public abstract class TextInputFormBaseBinding extends ViewDataBinding {

    // variables
    public DossierViewModel profile;

    // views
    public final TextInputEditText usernameInput;
    public final TextInputEditText passwordInput;

    public TextInputFormBaseBinding(Object component, View view, int localFieldCount,
                            MaterialButton signIn,
                            TextInputEditText usernameInput, TextInputEditText passwordInput,
                            MaterialButton forgotPwd, MaterialButton changePwd) {
        super(component, view, localFieldCount);

        this.usernameInput = usernameInput;
        this.passwordInput = passwordInput;
    }

    public abstract void setProfile(DossierViewModel vm);

}
