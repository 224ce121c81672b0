/*
 * Binds a DossierViewModel, stored as loginViewModel, to the login layout. Its canSign LiveData
 * decides the visibility of buttonSecondary, and two click listeners call back into the view
 * model. setVariable accepts three variable ids, but only setLoginViewModel marks the binding
 * dirty and requests a rebind; the other two setters only store the reference. Clicks route
 * through onItemClick by callback id, and each click is dropped while loginViewModel is null.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;

import app.ui.binding.ImageBindingsKt;
import app.ui.click.PositionClickListener;
import app.ui.dossierlist.DossierListViewModel;
import app.home.dossier.DossierViewModel;
import it.aci.informatica.acisign.adt.AdtViewModel;

import it.aci.informatica.acisign.R;

public class LoginBinding extends LoginBaseBinding implements PositionClickListener.PositionCallback {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // With no included layouts there are five slots: 0 to 2 are found without ids, home_header
        // sits at 3 and loadingOtp at 4.
        sViewsWithIds.put(R.id.home_header, 3);
        sViewsWithIds.put(R.id.loadingOtp, 4);
    }
    public long mDirtyFlags = -1L;
    // views
    public final ConstraintLayout layoutRoot;
    // listeners
    public final View.OnClickListener mClickListenerPrimary;
    public final View.OnClickListener mClickListenerSecondary;

    public LoginBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private LoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views absent from this layout are passed as null, so buttonPrimary, checkTerms,
        // layoutTerms, layoutButtons, layoutProgress, layoutOverlay and imageLogo stay null here.
        // Slot 3 fills the footer-divider parameter and slot 1 fills viewDivider.
        super(bindingComponent, root, 1
            , (Guideline) null
            , (Guideline) null
            , (FrameLayout) null
            , (FrameLayout) null
            , (View) bindings[3]
            , (MaterialButton) null
            , (CheckBox) null
            , (FrameLayout) null
            , (LinearLayout) null
            , (View) bindings[1]
            , (FrameLayout) null
            , (FrameLayout) null
            , (MaterialButton) bindings[2]
            , (LinearLayout) null
            , (FrameLayout) null
            , (ImageView) null
            , (RelativeLayout) bindings[4]
            );
        this.viewDivider.setTag(null);
        this.buttonSecondary.setTag(null);
        this.layoutRoot = (ConstraintLayout) bindings[0];
        this.layoutRoot.setTag(null);
        setRootTag(root);
        // listeners
        this.mClickListenerPrimary = new PositionClickListener(this, 2);
        this.mClickListenerSecondary = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x10 is part of the 0x19 mask and is the only bit that attaches the listeners, so
            // the first pass sets both listeners and binds canSign.
            mDirtyFlags = 0x10L;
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
        if (14 == variableId) {
            setDossierViewModel((DossierListViewModel) variable);
        }
        else if (24 == variableId) {
            setAdapterViewModel((AdtViewModel) variable);
        }
        else if (20 == variableId) {
            setLoginViewModel((DossierViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAdapterViewModel(AdtViewModel ViewModel) {
        // Stores the reference only, with no dirty bit, no notification and no rebind, and
        // executeBindings never reads it; setDossierViewModel behaves the same way.
        this.adapterViewModel = ViewModel;
    }
    @Override
    public void setLoginViewModel(DossierViewModel ViewModel) {
        this.loginViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 falls in 0x19, so the next pass reads canSign from the new model and moves
            // the observer to its LiveData.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Override
    public void setDossierViewModel(DossierListViewModel ViewModel) {
        this.dossierViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEnabled((LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, a new LiveData value, sets bit 0x1, which also lies inside 0x19.
     */
    public final boolean onChangeViewModelEnabled(LiveData<java.lang.Boolean> ViewModelEnabled, int fieldId) {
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
            dirtyFlags = mDirtyFlags;
            // Snapshots and clears under the lock, so a canSign change during binding schedules
            // another pass.
            mDirtyFlags = 0;
        }
        boolean viewModelCanSignGetBoolean = false;
        DossierViewModel viewModel = loginViewModel;
        java.lang.Boolean viewModelCanSignGet = null;
        LiveData<java.lang.Boolean> viewModelCanSign = null;

        // 0x19 is the full bit 0x10 plus the view-model bit 0x8 plus canSign 0x1. No method here
        // sets bits 0x2 or 0x4.
        if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read viewModel.canSign
                    viewModelCanSign = viewModel.getCanSign();
                }
                updateLiveDataRegistration(0, viewModelCanSign);


                if (viewModelCanSign != null) {
                    // read viewModel.canSign.get()
                    viewModelCanSignGet = viewModelCanSign.getValue();
                }


                // safeUnbox maps null to false, so a missing view model or an unset canSign passes
                // false.
                viewModelCanSignGetBoolean = ViewDataBinding.safeUnbox(viewModelCanSignGet);
        }
        // batch finished
        if ((dirtyFlags & 0x10L) != 0) {
            ((FrameLayout) this.viewDivider).setOnClickListener(this.mClickListenerSecondary);
            // Together with the line above, this runs only on full invalidation. viewDivider gets
            // callback id 1 (showLoading), and its cast requires slot 1 to hold a FrameLayout.
            // buttonSecondary gets id 2 (showConfirmDialog).
            this.buttonSecondary.setOnClickListener(this.mClickListenerPrimary);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // Uses the same mask as the read, so visibility is recomputed whenever canSign, the
            // view model or everything is invalidated.
            ImageBindingsKt.bindVisibilityOrInvisible(this.buttonSecondary, viewModelCanSignGetBoolean);
        }
    }
    @Override
    public final void onItemClick(int callbackId, View callbackView) {
        // Ids 1 and 2 are the ones given to the two listeners in the constructor; any other id
        // does nothing.
        switch(callbackId) {
            case 1: {
                // viewModel
                DossierViewModel viewModel = loginViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.showLoading();
                }
                break;
            }
            case 2: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                DossierViewModel viewModel = loginViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.showConfirmDialog();
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): loginViewModel.canSign
        flag 3 (0x8L): loginViewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
