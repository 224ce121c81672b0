/*
 * Binds a DossierListViewModel to the dossier list layout. Its searchText, timeOrder and
 * filterValues LiveData drive labels on two chips and a text view, and a click on the filters row
 * asks the view model for the filter dialog. Each source owns one bit in mDirtyFlags, setting the
 * view model owns another, and full invalidation owns a fifth. executeBindings reads only those
 * sources whose own bit, the view-model bit or the full bit is set. Views without an id occupy
 * slots 0 to 4; the rest come through sViewsWithIds, thirteen slots in all.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import app.ui.binding.BindingAdapters;
import app.ui.click.PositionClickListener;
import app.ui.dossierlist.DossierListViewModel;

import it.aci.informatica.acisign.R;
import it.aci.informatica.acisign.model.FilterValues;
import it.aci.informatica.acisign.model.TimeOrderType;

public class DossierListBinding extends DossierListBaseBinding implements PositionClickListener.PositionCallback {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts; the id table places the remaining views at slots 5 to 12.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dossier_list_recycler, 12);
        sViewsWithIds.put(R.id.dossier_list_swipe_refresh, 11);
        sViewsWithIds.put(R.id.dossier_list_empty_hint, 5);
        sViewsWithIds.put(R.id.full_text_search_no_result, 7);
        sViewsWithIds.put(R.id.full_text_search_no_result_alert, 6);
        sViewsWithIds.put(R.id.full_text_search_no_result_hint, 8);
        sViewsWithIds.put(R.id.time_filter_button, 9);
        sViewsWithIds.put(R.id.llChips, 10);
    }
    public long mDirtyFlags = -1L;
    // views
    public final ConstraintLayout layoutRoot;
    // listeners
    public final View.OnClickListener clickListener;

    public DossierListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private DossierListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local field slots: 0 for searchText, 1 for timeOrder and 2 for filterValues,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[1]
            , (EpoxyRecyclerView) bindings[12]
            , (SwipeRefreshLayout) bindings[11]
            , (Chip) bindings[4]
            , (Chip) bindings[3]
            , (TextView) bindings[7]
            , (ImageView) bindings[6]
            , (TextView) bindings[8]
            , (ChipGroup) bindings[10]
            , (TextView) bindings[2]
            , (ImageView) bindings[9]
            );
        this.layoutFilters.setTag(null);
        this.chipFirst.setTag(null);
        this.chipSecond.setTag(null);
        this.layoutRoot = (ConstraintLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.textEmpty.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets only bit 0x10, which every mask in executeBindings includes, so the first pass
            // reads all three sources and attaches the click listener.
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
        if (27 == variableId) {
            setViewModel((DossierListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(DossierListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in masks 0x19, 0x1a and 0x1c, so a new view model rereads all three
            // sources and re-registers their observers. The listener is not reattached because
            // 0x10 stays clear.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration, so 0, 1 or 2; an unknown
        // slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelQuery((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelTimeOrder((androidx.lifecycle.MutableLiveData<TimeOrderType>) object, fieldId);
            case 2 :
                return onChangeViewModelFilterValues((androidx.lifecycle.MutableLiveData<FilterValues>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelQuery(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelQuery, int fieldId) {
        // Only fieldId 0, a change of the whole LiveData value, marks a source dirty; the two
        // handlers below follow the same rule with their own bits.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelTimeOrder(androidx.lifecycle.MutableLiveData<TimeOrderType> ViewModelTimeOrder, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelFilterValues(androidx.lifecycle.MutableLiveData<FilterValues> ViewModelFilterValues, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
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
            // Snapshots and clears under the lock, so changes made while binding mark the next
            // pass instead of being dropped.
            mDirtyFlags = 0;
        }
        java.lang.String viewModelQueryGet = null;
        DossierListViewModel viewModel = mViewModel;
        TimeOrderType viewModelTimeOrderGet = null;
        LiveData<java.lang.String> viewModelQuery = null;
        FilterValues viewModelFilterValuesGet = null;
        LiveData<TimeOrderType> viewModelTimeOrder = null;
        LiveData<FilterValues> viewModelFilterValues = null;

        // 0x1f is the union of all five bits, so this guard passes on any change.
        if ((dirtyFlags & 0x1fL) != 0) {

            // 0x19 is the full bit 0x10 plus the view-model bit 0x8 plus searchText 0x1. For
            // example, if only timeOrder changed the flags are 0x2, and 0x2 & 0x19 is 0, so
            // searchText is neither reread nor re-registered.
            if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    // read viewModel.searchText
                    viewModelQuery = viewModel.getSearchText();
                }
                // Registration runs even with a null view model, so the slot drops any LiveData it
                // observed before.
                updateLiveDataRegistration(0, viewModelQuery);

                if (viewModelQuery != null) {
                    // read viewModel.searchText.get()
                    viewModelQueryGet = viewModelQuery.getValue();
                }
            }
            // 0x1a is 0x10 plus 0x8 plus timeOrder 0x2.
            if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    // read viewModel.timeOrder
                    viewModelTimeOrder = viewModel.getTimeOrder();
                }
                updateLiveDataRegistration(1, viewModelTimeOrder);

                if (viewModelTimeOrder != null) {
                    // read viewModel.timeOrder.get()
                    viewModelTimeOrderGet = viewModelTimeOrder.getValue();
                }
            }
            // 0x1c is 0x10 plus 0x8 plus filterValues 0x4.
            if ((dirtyFlags & 0x1cL) != 0) {
                if (viewModel != null) {
                    // read viewModel.filterValues
                    viewModelFilterValues = viewModel.getFilterValues();
                }
                updateLiveDataRegistration(2, viewModelFilterValues);

                if (viewModelFilterValues != null) {
                    // read viewModel.filterValues.get()
                    viewModelFilterValuesGet = viewModelFilterValues.getValue();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x10L) != 0) {
            // Attached only on full invalidation; the listener object is final, so attaching it
            // once is enough.
            this.layoutFilters.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // Uses the same mask as the read above, so chipFirst is updated only when filterValues
            // could have changed. It receives null when the view model or the value is missing.
            BindingAdapters.bindFilterChip(this.chipFirst, viewModelFilterValuesGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // chipSecond shows the searchText value.
            BindingAdapters.bindChipLabel(this.chipSecond, viewModelQueryGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // textEmpty receives the time order through bindOrderLabel.
            BindingAdapters.bindOrderLabel(this.textEmpty, viewModelTimeOrderGet);
        }
    }
    @Override
    public final void onItemClick(int callbackId, View callbackView) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        DossierListViewModel viewModel = mViewModel;


        // A click while no view model is set does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.requestFilterDialog();
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.searchText
        flag 1 (0x2L): viewModel.timeOrder
        flag 2 (0x4L): viewModel.filterValues
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
