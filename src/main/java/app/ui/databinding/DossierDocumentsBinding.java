/*
 * Feeds the CyroLinViewModel's loading LiveData into an included loading overlay. Setting the view
 * model, or a change of the loading value, sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings then clears the bits, reads the current Boolean and hands it to the overlay. The
 * overlay binding is carried along through invalidation, pending checks, lifecycle owner and
 * execution, so it stays in step with this one.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.airbnb.epoxy.EpoxyRecyclerView;

import cyrolin.CyroLinViewModel;

import it.aci.informatica.acisign.R;

public class DossierDocumentsBinding extends DossierDocumentsBaseBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // There are three slots: the root at 0, the included overlay at 1 and the recycler at 2.
        // The include is declared on the root and fills slot 1 with the loading_overlay layout.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{"loading_overlay"}, new int[]{1}, new int[]{R.layout.loading_overlay});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dossier_detail_documents_recycler, 2);
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to the
     * full-rebind bit.
     */
    public long mDirtyFlags = -1L;
    // views
    public final RelativeLayout layoutRoot;

    public DossierDocumentsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private DossierDocumentsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (EpoxyRecyclerView) bindings[2]
            );
        this.loadingOverlay = (LoadingOverlayBinding) bindings[1];
        setContainedBinding(this.loadingOverlay);
        this.layoutRoot = (RelativeLayout) bindings[0];
        this.layoutRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets only the full-rebind bit, which lies inside the 0x7 mask, so the next pass
            // rereads loading. The overlay is invalidated as well because its own bindings are
            // tracked separately.
            mDirtyFlags = 0x4L;
        }
        loadingOverlay.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the overlay also counts, so waiting on this binding also waits for the
        // overlay.
        if (loadingOverlay.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 27 is handled; any other id returns false and changes nothing.
        if (27 == variableId) {
            setViewModel((CyroLinViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(CyroLinViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the overlay observes its data with the same lifecycle owner.
        loadingOverlay.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelLoading, int fieldId) {
        // fieldId 0 means the LiveData's value changed. Setting 0x1 and returning true requests a
        // rebind; other ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears under the lock, so a change that arrives during binding sets fresh
            // bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelLoadingGet = null;
        CyroLinViewModel viewModel = mViewModel;
        LiveData<java.lang.Boolean> viewModelLoading = null;

        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.getLoading();
                }
                // Runs even with a null view model, so slot 0 follows either the new LiveData or
                // nothing.
                updateLiveDataRegistration(0, viewModelLoading);


                if (viewModelLoading != null) {
                    // read viewModel.loading.get()
                    viewModelLoadingGet = viewModelLoading.getValue();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // Receives null when either the view model or the value is missing.
            this.loadingOverlay.setLoading(viewModelLoadingGet);
        }
        // Runs the overlay's own pending bindings right after its loading value has been set.
        executeBindingsOn(loadingOverlay);
    }

    public final LoadingOverlayBinding loadingOverlay;
    /* flag mapping
        flag 0 (0x1L): viewModel.loading
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
