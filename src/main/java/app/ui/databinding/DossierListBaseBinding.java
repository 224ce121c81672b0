/*
 * Base type for the dossier list binding. It receives twelve views of the list layout and keeps
 * four of them as public fields: the filters row, two chips and the empty-state text. These sit
 * beside the DossierListViewModel variable that setViewModel supplies.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import app.ui.dossierlist.DossierListViewModel;

public abstract class DossierListBaseBinding extends ViewDataBinding {

    public final LinearLayout layoutFilters;
    public final Chip chipFirst;
    public final Chip chipSecond;
    public final TextView textEmpty;
    // variables
    public DossierListViewModel mViewModel;

    public DossierListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout layoutContent
        , LinearLayout layoutFilters
        , EpoxyRecyclerView dossierListRecycler
        , SwipeRefreshLayout dossierListSwipeRefresh
        , Chip chipFirst
        , Chip chipSecond
        , TextView fullTextSearchNoResult
        , ImageView fullTextSearchNoResultAlert
        , TextView fullTextSearchNoResultHint
        , ChipGroup llChips
        , TextView textEmpty
        , ImageView timeFilterButton
        ) {
        // The field count passed by the subclass sizes the slots for observed LiveData;
        // DossierListBinding passes 3.
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutFilters = layoutFilters;
        this.chipFirst = chipFirst;
        this.chipSecond = chipSecond;
        this.textEmpty = textEmpty;
    }
    public abstract void setViewModel(DossierListViewModel ViewModel);
}
