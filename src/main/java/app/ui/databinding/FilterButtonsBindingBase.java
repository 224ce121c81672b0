/*
 * Base for the filter bar binding. It holds the view model and the six views the bar updates: the
 * show-all icon, the three tappable row layouts and the two selected-state icons. Storing the view
 * model and marking the binding dirty are left to the subclass through setFilterValues.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.ui.dossierlist.DossierListViewModel;

public abstract class FilterButtonsBindingBase extends ViewDataBinding {
    public DossierListViewModel mFilterValues;
    @NonNull
    public final ImageView showAllIcon;
    @NonNull
    public final ConstraintLayout showAllLayout;
    @NonNull
    public final ConstraintLayout toSignLayout;
    @NonNull
    public final ConstraintLayout toSubscribeLayout;
    @NonNull
    public final ImageView toSignSelectedIcon;
    @NonNull
    public final ImageView toSubscribeSelectedIcon;

    /**
     * Every mapped view is taken so the subclass can pass its whole array, but only six are kept.
     * The three text labels and the plain to-sign and to-subscribe icons are not stored.
     */
    public FilterButtonsBindingBase(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull ImageView showAllIcon, @NonNull TextView showAll
        , @NonNull ConstraintLayout showAllLayout, @NonNull ConstraintLayout toSignLayout
        , @NonNull ConstraintLayout toSubscribeLayout, @NonNull TextView toSign
        , @NonNull ImageView toSignIcon, @NonNull ImageView toSignSelectedIcon
        , @NonNull TextView toSubscribe, @NonNull ImageView toSubscribeIcon
        , @NonNull ImageView toSubscribeSelectedIcon) {
        super(bindingComponent, root, localFieldCount);
        this.showAllIcon = showAllIcon;
        this.showAllLayout = showAllLayout;
        this.toSignLayout = toSignLayout;
        this.toSubscribeLayout = toSubscribeLayout;
        this.toSignSelectedIcon = toSignSelectedIcon;
        this.toSubscribeSelectedIcon = toSubscribeSelectedIcon;
    }

    /**
     * FilterButtonsBinding implements this by storing the model, setting bit 0x2 and requesting a
     * rebind.
     */
    public abstract void setFilterValues(@Nullable DossierListViewModel FilterValues);

}
