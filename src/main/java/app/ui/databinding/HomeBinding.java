/*
 * Binds the home screen layout to three view models: a dossier list model, a stylus model and a
 * sign model. It observes five of their LiveData values through numbered slots. Setters and
 * LiveData callbacks only OR bits into dirtyFlags and ask for a rebind. executeBindings later
 * takes and clears those flags under the lock, recomputes only the values whose bit masks match,
 * and pushes the results to the views. Seven id-tagged click listeners route taps back into
 * onItemClick, which calls the matching view-model method. The constructor's invalidateAll sets
 * bit 0x100, which every view-updating mask contains, so the first pass binds everything.
 */
package app.ui.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;

import app.ui.event.SingleLiveEvent;
import app.main.mobile.ui.common.binding.ButtonBindingAdapters;
import app.ui.binding.BindingAdapters;
import app.ui.click.PositionClickListener;
import app.ui.dossierlist.DossierListViewModel;
import app.home.dossier.DossierViewModel;
import it.aci.informatica.acisign.adt.AdtViewModel;
import it.aci.informatica.acisign.R;

public class HomeBinding extends LoginBaseBinding implements PositionClickListener.PositionCallback {

    /**
     * The layout has no included layouts, so mapBindings receives null for them.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to their slots, 11–18, in the 19-element array that mapBindings fills.
        // Slots 0–10 get no entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.home_header, 11);
        sViewsWithIds.put(R.id.header_guideline, 12);
        sViewsWithIds.put(R.id.guideline, 13);
        sViewsWithIds.put(R.id.home_hint_container, 14);
        sViewsWithIds.put(R.id.home_list_container, 15);
        sViewsWithIds.put(R.id.home_detail_container, 16);
        sViewsWithIds.put(R.id.home_full_text_search_container, 17);
        sViewsWithIds.put(R.id.loadingOtp, 18);
    }
    // views
    public final ConstraintLayout constraintRoot;
    public final TextView detailText;
    // listeners
    public final View.OnClickListener clickCallback4;
    public final View.OnClickListener clickCallback5;
    public final View.OnClickListener clickCallback6;
    public final View.OnClickListener clickCallback2;
    public final View.OnClickListener clickCallback1;
    public final View.OnClickListener clickCallback7;
    public final View.OnClickListener clickCallback3;
    // dirtyFlag
    public long dirtyFlags = -1L;
    // variables: this layout's names for the base's dossier list (14), stylus (24) and sign (20) view models
    public DossierListViewModel homeViewModel;
    public AdtViewModel stylusViewModel;
    public DossierViewModel filterViewModel;

    /**
     * mapBindings walks root and fills a 19-slot array of views before the private constructor
     * unpacks it.
     */
    public HomeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    // the mapped views are needed by the super call, so they come in through this constructor
    private HomeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 5 gives one local slot per LiveData observed in executeBindings: 0 selected
        // count, 1 devices available, 2 filter canSign, 3 connected state and 4 multisign. Each
        // cast fixes a slot's view type, so if a view's index moves, its cast here must move with
        // it.
        super(bindingComponent, root, 5
            , (Guideline) bindings[13], (Guideline) bindings[12], (FrameLayout) bindings[16], (FrameLayout) bindings[17]
            , (View) bindings[11], (MaterialButton) bindings[3], (CheckBox) bindings[5], (FrameLayout) bindings[6]
            , (LinearLayout) bindings[4], (View) bindings[1], (FrameLayout) bindings[8], (FrameLayout) bindings[7]
            , (MaterialButton) bindings[10], (LinearLayout) bindings[14], (FrameLayout) bindings[15]
            , (ImageView) bindings[2], (RelativeLayout) bindings[18]);
        this.buttonPrimary.setTag(null);
        this.checkTerms.setTag(null);
        this.layoutTerms.setTag(null);
        this.layoutButtons.setTag(null);
        this.viewDivider.setTag(null);
        this.layoutProgress.setTag(null);
        this.layoutOverlay.setTag(null);
        this.buttonSecondary.setTag(null);
        this.imageLogo.setTag(null);
        this.constraintRoot = (ConstraintLayout) bindings[0];
        this.constraintRoot.setTag(null);
        this.detailText = (TextView) bindings[9];
        this.detailText.setTag(null);
        // Storing this binding on the root under the dataBinding id lets it be looked up again
        // from the view.
        root.setTag(it.aci.informatica.acisign.R.id.dataBinding, this);
        // listeners
        this.clickCallback4 = new PositionClickListener(this, 4);
        this.clickCallback5 = new PositionClickListener(this, 5);
        this.clickCallback6 = new PositionClickListener(this, 6);
        this.clickCallback2 = new PositionClickListener(this, 2);
        this.clickCallback1 = new PositionClickListener(this, 1);
        this.clickCallback7 = new PositionClickListener(this, 7);
        this.clickCallback3 = new PositionClickListener(this, 3);
        invalidateAll();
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
    public void setDossierViewModel(DossierListViewModel HomeViewModel) {
        this.homeViewModel = HomeViewModel;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public void setAdapterViewModel(AdtViewModel StylusViewModel) {
        this.stylusViewModel = StylusViewModel;
        synchronized(this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public void setLoginViewModel(DossierViewModel FilterViewModel) {
        this.filterViewModel = FilterViewModel;
        synchronized(this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIntegerData((androidx.lifecycle.MutableLiveData<Integer>) object, fieldId);
            case 1 :
                return onChangeSwitchState((SingleLiveEvent<Boolean>) object, fieldId);
            case 2 :
                return onChangeLiveData((LiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeEnabledData((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 4 :
                return onChangeBooleanData((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-value change, fieldId 0, marks bit 0x1; returning true tells the base class
     * that a rebind is needed. The four handlers below do the same for bits 0x2, 0x4, 0x8 and
     * 0x10.
     */
    public final boolean onChangeIntegerData(androidx.lifecycle.MutableLiveData<Integer> IntegerData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeSwitchState(SingleLiveEvent<Boolean> SwitchState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeLiveData(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeEnabledData(androidx.lifecycle.MutableLiveData<Boolean> EnabledData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeBooleanData(androidx.lifecycle.MutableLiveData<Boolean> BooleanData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags inside one lock means a change that arrives mid-pass sets
        // fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // data {
        DossierListViewModel homeViewModel = this.homeViewModel;
        AdtViewModel stylusViewModel = this.stylusViewModel;
        DossierViewModel filterViewModel = this.filterViewModel;
        // }
        // variables
        int selectedCount;
        String signButtonText;
        boolean hasSelection;
        LiveData signableData;
        Boolean signableValue;
        boolean signable;

        // Mask 0x131 covers invalidate, the home view model, multisign data and the selected
        // count. Registering slot 0 with the current LiveData, or with null, replaces the previous
        // observation, so swapping view models stops updates from the old one.
        if ((dirtyFlags & 0x131L) != 0) {
            LiveData selectedCountData;
            if (homeViewModel != null) {
                selectedCountData = homeViewModel.getSelectedCount();
            } else {
                selectedCountData = null;
            }
            updateLiveDataRegistration(0, selectedCountData);
            // safeUnbox turns a missing view model, LiveData or value into 0. For example, a null
            // homeViewModel gives a count of 0, so hasSelection is false and the quantity string
            // for 0 is used.
            selectedCount = ViewDataBinding.safeUnbox(selectedCountData != null ? (Integer) selectedCountData.getValue() : null);
            // The text is looked up only when 0x121 matches (invalidate, home view model or
            // count). A change to multisign alone leaves it null, and the text block near the end
            // is skipped in that case as well.
            signButtonText = (dirtyFlags & 0x121L) != 0
                    ? buttonSecondary.getResources().getQuantityString(R.plurals.sign_dossiers_btn, selectedCount)
                    : null;
            hasSelection = selectedCount > 0;
            // These branch bits go only into the local copy; 0x1000 later drives a second read of
            // the multisign value.
            if (hasSelection) {
                    dirtyFlags |= 0x1000L;
            }
            else {
                    dirtyFlags |= 0x800L;
            }
            // Mask 0x130 leaves out the count bit. The multisign LiveData is re-fetched and
            // registered in slot 4 only on invalidate, or when it or the home view model has
            // changed.
            if ((dirtyFlags & 0x130L) != 0) {
                if (homeViewModel != null) {
                    signableData = homeViewModel.getMultisignEnabled();
                } else {
                    signableData = null;
                }
                updateLiveDataRegistration(4, signableData);
                if (signableData != null) {
                    signableValue = (Boolean) signableData.getValue();
                } else {
                    signableValue = null;
                }
                signable = ViewDataBinding.safeUnbox(signableValue);
            } else {
                signableData = null;
                signableValue = null;
                signable = false;
            }
        } else {
            signButtonText = null;
            signableData = null;
            signableValue = null;
            selectedCount = 0;
            hasSelection = false;
            signable = false;
        }
        // batch finished
        int stylusVisibility;
        Drawable penDrawable;
        // Mask 0x14a covers the two stylus LiveData slots (0x2 and 0x8), the stylus view model and
        // invalidate. Each inner block then checks its own narrower mask.
        if ((dirtyFlags & 0x14aL) != 0) {
            if ((dirtyFlags & 0x142L) != 0) {
                LiveData connectingData;
                if (stylusViewModel != null) {
                    connectingData = stylusViewModel.getDevicesAvailable();
                } else {
                    connectingData = null;
                }
                updateLiveDataRegistration(1, connectingData);
                // Null data counts as not connected, so the logo stays GONE until the
                // devices-available value is true.
                boolean connected = ViewDataBinding.safeUnbox(connectingData != null ? (Boolean) connectingData.getValue() : null);
                if(connected) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
                stylusVisibility = connected ? View.VISIBLE : View.GONE;
            } else {
                stylusVisibility = View.VISIBLE;
            }
            if ((dirtyFlags & 0x148L) != 0) {
                LiveData canSignData;
                if (stylusViewModel != null) {
                    canSignData = stylusViewModel.getConnectedState();
                } else {
                    canSignData = null;
                }
                updateLiveDataRegistration(3, canSignData);
                // For example, a connected state of true selects the enabled pen drawable, while
                // false or null selects the disabled one.
                boolean canSign = ViewDataBinding.safeUnbox(canSignData != null ? (Boolean) canSignData.getValue() : null);
                if(canSign) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
                // pen icon follows the stylus state
                penDrawable = ViewDataBinding.getDrawableFromResource(imageLogo,
                        canSign ? R.drawable.ic_settings_pen_enabled : R.drawable.ic_settings_pen_disabled);
            } else {
                penDrawable = null;
            }
        } else {
            penDrawable = null;
            stylusVisibility = View.VISIBLE;
        }
        // batch finished
        boolean filterActive;
        // Mask 0x184 is the only group that reads filterViewModel: invalidate, the view model
        // itself, or its canSign LiveData in slot 2.
        if ((dirtyFlags & 0x184L) != 0) {
            LiveData<Boolean> filterData;
            if (filterViewModel != null) {
                filterData = filterViewModel.getCanSign();
            } else {
                filterData = null;
            }
            updateLiveDataRegistration(2, filterData);
            filterActive = ViewDataBinding.safeUnbox(filterData != null ? filterData.getValue() : null);
        } else {
            filterActive = false;
        }
        // batch finished
        if ((dirtyFlags & 0x1000L) != 0) {
            if (homeViewModel != null) {
                signableData = homeViewModel.getMultisignEnabled();
            }
            updateLiveDataRegistration(4, signableData);
            signable = ViewDataBinding.safeUnbox(signableData != null ? (Boolean) signableData.getValue() : signableValue);
        }
        // batch finished
        boolean showPrimary;
        boolean showButtons;
        // Worked example: a count of 3 with multisign true gives showPrimary true, which hides
        // layoutButtons. A count of 0 gives showPrimary false whatever multisign is, so
        // layoutButtons shows.
        if ((dirtyFlags & 0x131L) != 0) {
            // the primary button needs a selection and signable data
            if (hasSelection) {
                showPrimary = signable;
            } else {
                showPrimary = false;
            }
            showButtons = !showPrimary;
        } else {
            showPrimary = false;
            showButtons = false;
        }
        // batch finished
        if ((dirtyFlags & 0x100L) != 0) {
            this.buttonPrimary.setOnClickListener(this.clickCallback2);
            this.checkTerms.setOnClickListener(this.clickCallback3);
            this.layoutTerms.setOnClickListener(this.clickCallback4);
            this.viewDivider.setOnClickListener(this.clickCallback1);
            this.layoutProgress.setOnClickListener(this.clickCallback6);
            this.layoutOverlay.setOnClickListener(this.clickCallback5);
            this.buttonSecondary.setOnClickListener(this.clickCallback7);
        }
        if ((dirtyFlags & 0x131L) != 0) {
            BindingAdapters.bindVisibility(this.buttonPrimary, showPrimary);
            BindingAdapters.bindVisibility(this.layoutButtons, showButtons);
        }
        if ((dirtyFlags & 0x130L) != 0) {
            // The checkbox is written only when its state differs from the data.
            if (checkTerms.isChecked() != signable) {
                checkTerms.setChecked(signable);
            }
            BindingAdapters.bindVisibility(detailText, signable);
        }
        if ((dirtyFlags & 0x121L) != 0) {
            TextViewBindingAdapter.setText(this.buttonSecondary, signButtonText);
            // The button label and the detail count are both refreshed from the same
            // selectedCount.
            BindingAdapters.bindSelectedCount(this.detailText, selectedCount);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            ButtonBindingAdapters.setActive(buttonSecondary, filterActive);
        }
        if ((dirtyFlags & 0x142L) != 0) {
            imageLogo.setVisibility(stylusVisibility);
        }
        if ((dirtyFlags & 0x148L) != 0) {
            imageLogo.setImageDrawable(penDrawable);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId , View callbackArg_0) {
        // filterViewModel != null
        boolean hasFilterViewModel = false;
        // homeViewModel != null
        boolean hasHomeViewModel = false;
        // sourceId is the id given to each listener: 1 divider calls showLoading, 2 primary button
        // clearSelection, 3 terms checkbox toggleMultisign, 4 terms layout notifySuccess, 5
        // overlay notifyError, 6 progress layout clearAndReload, and 7 secondary button
        // showConfirmDialog. Each case checks its view model for null, so a tap before the setter
        // runs does nothing.
        switch(sourceId) {
            case 4: {
                    hasFilterViewModel = (filterViewModel) != (null);
                if (hasFilterViewModel) {
                    filterViewModel.notifySuccess();
                }
                break;
            }
            case 5: {
                    hasFilterViewModel = (filterViewModel) != (null);
                if (hasFilterViewModel) {
                    filterViewModel.notifyError();
                }
                break;
            }
            case 6: {
                    hasHomeViewModel = (homeViewModel) != (null);
                if (hasHomeViewModel) {
                    homeViewModel.clearAndReload();
                }
                break;
            }
            case 2: {
                    hasHomeViewModel = (homeViewModel) != (null);
                if (hasHomeViewModel) {
                    homeViewModel.clearSelection();
                }
                break;
            }
            case 1: {
                    hasFilterViewModel = (filterViewModel) != (null);
                if (hasFilterViewModel) {
                    filterViewModel.showLoading();
                }
                break;
            }
            case 7: {
                    hasFilterViewModel = (filterViewModel) != (null);
                if (hasFilterViewModel) {
                    filterViewModel.showConfirmDialog();
                }
                break;
            }
            case 3: {
                    hasHomeViewModel = (homeViewModel) != (null);
                if (hasHomeViewModel) {
                    homeViewModel.toggleMultisign();
                }
                break;
            }
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so pending bits are dropped. Every view-updating
                // mask contains 0x100, though, so all groups are recomputed anyway.
                dirtyFlags = 0x100L;
        }
        requestRebind();
    }
}
