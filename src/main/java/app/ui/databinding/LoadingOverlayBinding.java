/*
 * Abstract binding for the loading overlay layout, holding a nullable isLoading flag that concrete
 * subclasses apply through setLoading.
 */
package app.ui.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class LoadingOverlayBinding extends ViewDataBinding {

    public Boolean isLoading;

    public LoadingOverlayBinding(final Object bindingComponent, final View root, final int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setLoading(final Boolean isLoading);
}
