/*
 * Shows or hides the overlay's root RelativeLayout according to a Boolean loading flag. setLoading
 * stores the flag, marks bit 0x1 and requests a rebind. executeBindings later takes and clears the
 * pending bits under the lock, and applies the flag when bit 0x1 or the full-invalidate bit 0x2 is
 * present. The layout observes no LiveData, so onFieldChange never marks anything.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import app.ui.binding.ImageBindingsKt;

public class LoadingOverlayBindingImpl extends LoadingOverlayBinding {

    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    public static final SparseIntArray viewIdMap = null;

    public final RelativeLayout loadingRoot;
    public long dirtyFlags;

    public LoadingOverlayBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
        super(bindingComponent, root, 0);
        // All bits stay set until invalidateAll, a few lines below, replaces them with 0x2, which
        // still matches the 0x3 mask in executeBindings.
        this.dirtyFlags = -1L;
        this.loadingRoot = (RelativeLayout) ViewDataBinding.mapBindings(bindingComponent, root, 1, includedLayouts, viewIdMap)[0];
        this.loadingRoot.setTag(null);
        root.setTag(it.aci.informatica.acisign.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Clearing inside the lock means a setLoading that arrives while views are being
            // updated sets a fresh bit for the next pass instead of being lost.
            this.dirtyFlags = 0L;
        }
        final Boolean isLoading = this.isLoading;
        boolean loading = false;
        if ((dirtyFlags & 0x3L) != 0x0L) {
            // safeUnbox turns a null flag into false, so an unset value is treated as not loading.
            loading = ViewDataBinding.safeUnbox(isLoading);
        }
        if ((dirtyFlags & 0x3L) != 0x0L) {
            ImageBindingsKt.bindVisibilityOrInvisible(this.loadingRoot, loading);
        }
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        // 19 is the only variable id this layout accepts; any other id leaves the binding
        // untouched and returns false.
        if (19 == variableId) {
            this.setLoading((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLoading(final Boolean isLoading) {
        this.isLoading = isLoading;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(19);
        super.requestRebind();
    }
}
