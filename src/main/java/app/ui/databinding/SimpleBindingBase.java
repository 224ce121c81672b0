/*
 * Plain base for bindings with no variables or views of their own; it passes its arguments
 * straight to ViewDataBinding.
 */
package app.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class SimpleBindingBase extends ViewDataBinding {
    public SimpleBindingBase(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
