/*
 * Drives a three-way filter bar from a DossierListViewModel. The selected FilterValues decides
 * which of three check icons is visible, and tapping a row asks the view model to apply that
 * filter. executeBindings reads the model's filterValues LiveData and registers it in observer
 * slot 0, so a new value arrives through onFieldChange, sets bit 0x1 and triggers another pass.
 * Bit 0x2 marks a new view model and bit 0x4 a full rebind, which is the only time the row click
 * listeners are attached. Each click listener carries a number that onItemClick matches.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import app.ui.click.PositionClickListener;
import app.ui.dossierlist.DossierListViewModel;

import it.aci.informatica.acisign.R;
import it.aci.informatica.acisign.model.FilterValues;

public class FilterButtonsBinding extends FilterButtonsBindingBase implements PositionClickListener.PositionCallback {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slots 7 to 11 hold views that have ids but no binding expression; mapBindings needs this
        // map to fill them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.show_all, 7);
        sViewsWithIds.put(R.id.to_sign_icon, 8);
        sViewsWithIds.put(R.id.to_sign, 9);
        sViewsWithIds.put(R.id.to_subscribe_icon, 10);
        sViewsWithIds.put(R.id.to_subscribe, 11);
    }

    @NonNull
    public final LinearLayout mboundView0;
    @Nullable
    public final View.OnClickListener mAndroidViewViewOnClickListener;
    @Nullable
    public final View.OnClickListener mCallback4;
    @Nullable
    public final View.OnClickListener mCallback5;
    // dirty flag
    public long mDirtyFlags = -1L;

    /**
     * There are twelve slots: 0 to 6 for the views whose tags are cleared below, and 7 to 11 from
     * the id map.
     */
    public FilterButtonsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    /**
     * A local field count of 1 reserves the single LiveData observer slot used for filterValues.
     * The labels and the two plain icons go to the base constructor, but it keeps only the layouts
     * and the selected-state icons.
     */
    private FilterButtonsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (ImageView) bindings[2], (TextView) bindings[7],
                (ConstraintLayout) bindings[1], (ConstraintLayout) bindings[3], (ConstraintLayout) bindings[5],
                (TextView) bindings[9], (ImageView) bindings[8], (ImageView) bindings[4], (TextView) bindings[11],
                (ImageView) bindings[10], (ImageView) bindings[6]);
        this.showAllIcon.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.showAllLayout.setTag(null);
        this.toSignLayout.setTag(null);
        this.toSubscribeLayout.setTag(null);
        this.toSignSelectedIcon.setTag(null);
        this.toSubscribeSelectedIcon.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new PositionClickListener(this, 3);
        mAndroidViewViewOnClickListener = new PositionClickListener(this, 1);
        mCallback5 = new PositionClickListener(this, 2);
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
            // Only bit 0x4 is set. It lies inside the 7L mask, so the next pass refreshes icon
            // visibility and also attaches the click listeners.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any type other than DossierListViewModel fails the cast. A null view model is allowed
        // and leaves no LiveData observed.
        if (20 == variableId) {
            setFilterValues((DossierListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFilterValues(@Nullable DossierListViewModel filterValues) {
        // notifyPropertyChanged(20) reports the change to listeners of this binding, while
        // requestRebind defers the view update to executeBindings.
        this.mFilterValues = filterValues;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the filterValues LiveData registered in executeBindings, and it is the only
        // slot.
        switch (localFieldId) {
            case 0:
                return onChangeFilterValues((androidx.lifecycle.MutableLiveData<FilterValues>) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeFilterValues(androidx.lifecycle.MutableLiveData<FilterValues> filterValuesData, int fieldId) {
        // Field id 0 stands for the LiveData value itself. Any other id returns false and leaves
        // the flags untouched.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is copied once, so the pass works on a single view model.
        DossierListViewModel filterValues = mFilterValues;
        FilterValues filterValuesValue = null;
        int showAllIconVisibility = View.VISIBLE;
        boolean filterValuesShowAll;
        int toSignIconVisibility;
        int toSubscribeIconVisibility;

        // Mask 7 joins the LiveData bit 0x1, the view model bit 0x2 and the full rebind bit 0x4.
        if ((dirtyFlags & 7L) != 0) {
            LiveData<FilterValues> filterValuesFilterValues = null;

            if (filterValues != null) {
                // read filterValues.filterValues
                filterValuesFilterValues = filterValues.getFilterValues();
            }
            // When there is no view model, null is passed and any earlier observer is dropped, so
            // the old model's LiveData no longer triggers passes.
            updateLiveDataRegistration(0, filterValuesFilterValues);

            if (filterValuesFilterValues != null) {
                // read filterValues.filterValues.getValue()
                filterValuesValue = filterValuesFilterValues.getValue();
            }

            // A null value matches none of the three constants, so all three booleans start false.
            boolean filterValuesToSign = (filterValuesValue) == (FilterValues.TO_SIGN);
            boolean filterValuesToSubscribe = (filterValuesValue) == (FilterValues.TO_SUBSCRIBE);
            filterValuesShowAll = (filterValuesValue) == (FilterValues.SHOW_ALL);
            if ((dirtyFlags & 7L) != 0) {
                dirtyFlags |= filterValuesToSign ? 0x10L : 0x8L;
            }
            if ((dirtyFlags & 7L) != 0) {
                dirtyFlags |= filterValuesToSubscribe ? 0x40L : 0x20L;
            }
            if ((dirtyFlags & 7L) != 0) {
                // 0x200L marks a value other than SHOW_ALL, so a missing value is checked below
                dirtyFlags |= filterValuesShowAll ? 0x400L : 0x200L;
            }
            // INVISIBLE, unlike GONE, keeps each icon's space in the layout.
            toSignIconVisibility = filterValuesToSign ? View.VISIBLE : View.INVISIBLE;
            toSubscribeIconVisibility = filterValuesToSubscribe ? View.VISIBLE : View.INVISIBLE;
        } else {
            // This branch runs only when none of bits 0x1, 0x2 and 0x4 is set. In that case the
            // setVisibility calls below are skipped as well, so these defaults never reach a view.
            toSignIconVisibility = View.VISIBLE;
            toSubscribeIconVisibility = View.VISIBLE;
            filterValuesShowAll = false;
        }

        // with no value set, the "show all" entry counts as selected
        boolean filterValuesShowAllOrNull = (dirtyFlags & 0x200L) != 0 && filterValuesValue == null;
        // Worked cases: a null value or SHOW_ALL leaves the show-all icon VISIBLE, while
        // TO_SIGN or TO_SUBSCRIBE sets it to INVISIBLE. In every case at most one icon is visible.
        if ((dirtyFlags & 7L) != 0) {
            if (filterValuesShowAll) {
                filterValuesShowAllOrNull = true;
            }
            if ((dirtyFlags & 7L) != 0) {
                dirtyFlags |= filterValuesShowAllOrNull ? 0x100L : 0x80L;
            }
            if (!filterValuesShowAllOrNull) {
                showAllIconVisibility = View.INVISIBLE;
            }
        }
        if ((dirtyFlags & 7L) != 0) {
            this.showAllIcon.setVisibility(showAllIconVisibility);
            this.toSignSelectedIcon.setVisibility(toSignIconVisibility);
            this.toSubscribeSelectedIcon.setVisibility(toSubscribeIconVisibility);
        }
        // The listeners never change after construction, so they are set only on a full rebind.
        if ((dirtyFlags & 4L) != 0) {
            this.showAllLayout.setOnClickListener(mAndroidViewViewOnClickListener);
            this.toSignLayout.setOnClickListener(mCallback5);
            this.toSubscribeLayout.setOnClickListener(mCallback4);
        }
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // Each case reads the field once and does nothing while no view model is set. For example,
        // a tap on the to-sign row (number 2) calls applyFilter(TO_SIGN).
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                DossierListViewModel filterValues = mFilterValues;
                boolean filterValuesJavaLangObjectNull = (filterValues) != (null);
                if (filterValuesJavaLangObjectNull) {
                    filterValues.applyFilter(FilterValues.SHOW_ALL);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                DossierListViewModel filterValues = mFilterValues;
                boolean filterValuesJavaLangObjectNull = (filterValues) != (null);
                if (filterValuesJavaLangObjectNull) {
                    filterValues.applyFilter(FilterValues.TO_SIGN);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                DossierListViewModel filterValues = mFilterValues;
                boolean filterValuesJavaLangObjectNull = (filterValues) != (null);
                if (filterValuesJavaLangObjectNull) {
                    filterValues.applyFilter(FilterValues.TO_SUBSCRIBE);
                }
                break;
            }
        }
    }
}
