/*
 * Maps the search bar layout's three views and binds no data: executeBindings only clears the
 * dirty flags. The root sits at slot 0, and the back and full_text_search views are found by id at
 * slots 1 and 2.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.home.dossier.DossierViewModel;

import it.aci.informatica.acisign.R;

public class SearchBarBinding extends SearchBarBaseBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back, 1);
        sViewsWithIds.put(R.id.full_text_search, 2);
    }
    public long mDirtyFlags = -1L;

    public SearchBarBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private SearchBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local field slots: nothing is observed, so onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ConstraintLayout) bindings[0]
            , (EditText) bindings[2]
            );
        this.layoutRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The lone bit 0x2 only marks a pending pass; hasPendingBindings reports true until
            // executeBindings clears it.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Returns true for id 20, so callers treat the variable as accepted even though no rebind
        // follows.
        if (20 == variableId) {
            // the view model is only type-checked, not kept
            DossierViewModel viewModel = (DossierViewModel) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags is the whole pass; with no bound expressions there is nothing to
            // apply.
            mDirtyFlags = 0;
        }
    }
}
