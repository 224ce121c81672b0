/*
 * Shows and sets the dossier list's time order. executeBindings reads the view model's timeOrder
 * LiveData and makes the ascending icon visible only for ASC and the descending icon only for
 * DESC, while taps on the two rows call setTimeOrder on the view model. The LiveData is watched in
 * observer slot 0, so a new value reaches onFieldChange, sets bit 0x1 and starts another pass. Bit
 * 0x2 marks a new view model and bit 0x4 a full rebind, which also attaches the click listeners.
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
import it.aci.informatica.acisign.model.TimeOrderType;

public class SortButtonsBinding extends SortButtonsBindingBase implements PositionClickListener.PositionCallback {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // The two labels carry no expression and are found by id into slots 5 and 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.show_all, 5);
        sViewsWithIds.put(R.id.to_sign, 6);
    }

    @NonNull
    public final LinearLayout mboundView0;
    @Nullable
    public final View.OnClickListener mAndroidViewViewOnClickListener;
    @Nullable
    public final View.OnClickListener mCallback7;
    // dirty flag
    public long mDirtyFlags = -1L;

    /**
     * There are seven slots: 0 to 4 for the views whose tags are cleared below, and 5 and 6 from
     * the id map.
     */
    public SortButtonsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    /**
     * Slot 1 is the descending row and slot 3 the ascending row, with their icons at 2 and 4. The
     * labels passed to the base are not kept there.
     */
    private SortButtonsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (ImageView) bindings[4], (ImageView) bindings[2], (TextView) bindings[5],
                (ConstraintLayout) bindings[1], (ConstraintLayout) bindings[3], (TextView) bindings[6]);
        this.ascIcon.setTag(null);
        this.descIcon.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.descLayout.setTag(null);
        this.ascLayout.setTag(null);
        setRootTag(root);
        // listeners
        mAndroidViewViewOnClickListener = new PositionClickListener(this, 1);
        mCallback7 = new PositionClickListener(this, 2);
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
            // Bit 0x4 lies inside the 7L mask, so the next pass sets both icons and attaches the
            // listeners.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 20 carries the DossierListViewModel, and any other type fails the cast.
        if (20 == variableId) {
            setFilterValues((DossierListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFilterValues(@Nullable DossierListViewModel filterValues) {
        this.mFilterValues = filterValues;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Despite the method name, slot 0 holds the timeOrder LiveData registered in
                // executeBindings.
                return onChangeFilterValues((androidx.lifecycle.MutableLiveData<TimeOrderType>) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeFilterValues(androidx.lifecycle.MutableLiveData<TimeOrderType> timeOrder, int fieldId) {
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
        DossierListViewModel filterValues = mFilterValues;
        int descIconVisibility = View.VISIBLE;
        int ascIconVisibility;

        // With a null model, a null LiveData or a null value, both booleans are false and both
        // icons become INVISIBLE, so no order is shown as selected.
        if ((dirtyFlags & 7L) != 0) {
            TimeOrderType filterValuesValue = null;
            LiveData<TimeOrderType> filterValuesTimeOrder = null;

            if (filterValues != null) {
                // read filterValues.timeOrder
                filterValuesTimeOrder = filterValues.getTimeOrder();
            }
            // When there is no model, null is passed and any earlier observer is dropped.
            updateLiveDataRegistration(0, filterValuesTimeOrder);

            if (filterValuesTimeOrder != null) {
                // read filterValues.timeOrder.getValue()
                filterValuesValue = filterValuesTimeOrder.getValue();
            }

            boolean filterValuesValueAsc = (filterValuesValue) == (TimeOrderType.ASC);
            boolean filterValuesValueDesc = (filterValuesValue) == (TimeOrderType.DESC);
            if ((dirtyFlags & 7L) != 0) {
                dirtyFlags |= filterValuesValueAsc ? 0x10L : 0x8L;
            }
            if ((dirtyFlags & 7L) != 0) {
                dirtyFlags |= filterValuesValueDesc ? 0x40L : 0x20L;
            }
            // For DESC, ascIconVisibility becomes INVISIBLE and descIconVisibility keeps its
            // VISIBLE default; for ASC the two are reversed.
            ascIconVisibility = filterValuesValueAsc ? View.VISIBLE : View.INVISIBLE;
            if (!filterValuesValueDesc) {
                descIconVisibility = View.INVISIBLE;
            }
        } else {
            // This branch runs only when no bit of 7 is set, and then no visibility is written
            // below.
            ascIconVisibility = View.VISIBLE;
        }
        if ((dirtyFlags & 7L) != 0) {
            this.ascIcon.setVisibility(ascIconVisibility);
            this.descIcon.setVisibility(descIconVisibility);
        }
        // The listeners never change after construction, so they are attached only on a full
        // rebind.
        if ((dirtyFlags & 4L) != 0) {
            this.descLayout.setOnClickListener(mAndroidViewViewOnClickListener);
            this.ascLayout.setOnClickListener(mCallback7);
        }
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // Each case reads the field once, and a tap does nothing while no view model is set.
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                DossierListViewModel filterValues = mFilterValues;
                boolean filterValuesJavaLangObjectNull = (filterValues) != (null);
                if (filterValuesJavaLangObjectNull) {
                    filterValues.setTimeOrder(TimeOrderType.DESC);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                DossierListViewModel filterValues = mFilterValues;
                boolean filterValuesJavaLangObjectNull = (filterValues) != (null);
                if (filterValuesJavaLangObjectNull) {
                    filterValues.setTimeOrder(TimeOrderType.ASC);
                }
                break;
            }
        }
    }
}
