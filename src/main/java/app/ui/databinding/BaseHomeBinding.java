/*
 * Abstract data-binding base for a login layout. It keeps the layout's action button, its two text
 * inputs and a LoginViewModel as public fields, so that the inverse-binding listeners and
 * subclasses can reach them. Subclasses supply setViewModel, which decides how a newly set model
 * is bound.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.login.LoginViewModel;

public abstract class BaseHomeBinding extends ViewDataBinding {

    public final MaterialButton button;
    public final com.google.android.material.textfield.TextInputEditText primaryInput;
    public final com.google.android.material.textfield.TextInputEditText secondaryInput;


    public LoginViewModel viewModel;

    /**
     * The constructor receives every view in the layout but stores only the button and the two
     * inputs as fields; the other views are accepted and not kept.
     */
    public BaseHomeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MaterialButton button, ConstraintLayout contents, ImageView header
        , TextView info, ImageView logo, ImageView next, TextView signIn
        , TextInputEditText primaryInput, TextInputLayout primaryWrapper, TextInputEditText secondaryInput
        , TextInputLayout secondaryWrapper, Space space) {
        // _localFieldCount tells the base class how many observable slots subclasses may register
        // for change tracking.
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.primaryInput = primaryInput;
        this.secondaryInput = secondaryInput;
    }

    public abstract void setViewModel(LoginViewModel ViewModel);
}
