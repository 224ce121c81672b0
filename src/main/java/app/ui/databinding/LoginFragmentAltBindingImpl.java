package app.ui.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout-sw600dp/fragment_login: the same views, ids and tags as the default layout,
 * so it binds as LoginFragmentBindingImpl does.
 */
public class LoginFragmentAltBindingImpl extends LoginFragmentBindingImpl {

    public LoginFragmentAltBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
