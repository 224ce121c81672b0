/*
 * Binds a layout whose only mapped view is its root LinearLayout. There are no expressions, so
 * executeBindings only clears the dirty flags. Variable 27 is accepted so that a caller passing a
 * model gets true back, but the value is discarded.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.ui.dossierlist.DossierListViewModel;

public class SimpleLinearBinding extends SimpleBindingBase {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // No view needs an id mapping, so mapBindings fills only slot 0, the root.
        sViewsWithIds = null;
    }

    @NonNull
    public final LinearLayout mboundView0;
    // dirty flag
    public long mDirtyFlags = -1L;

    public SimpleLinearBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private SimpleLinearBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is zero, so nothing is observed; that is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 marks a full rebind. With no expressions, its only effect is to make
            // hasPendingBindings true until the next pass.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (27 == variableId) {
            // the model is not used by this layout, it is only type-checked
            DossierListViewModel bindingModel = (DossierListViewModel) variable;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Clearing the flags is all a pass does. After it, hasPendingBindings returns false.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
