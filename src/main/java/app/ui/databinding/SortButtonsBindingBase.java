/*
 * Base for the sort bar binding. It holds the view model and the four views the bar changes: the
 * ascending and descending icons and their row layouts. Storing the view model is left to the
 * subclass.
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

public abstract class SortButtonsBindingBase extends ViewDataBinding {
    public DossierListViewModel mFilterValues;
    @NonNull
    public final ImageView ascIcon;
    @NonNull
    public final ImageView descIcon;
    @NonNull
    public final ConstraintLayout descLayout;
    @NonNull
    public final ConstraintLayout ascLayout;

    /**
     * The two labels are taken so the subclass can pass every mapped view in slot order, but they
     * are not stored.
     */
    public SortButtonsBindingBase(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull ImageView ascIcon, @NonNull ImageView descIcon
        , @NonNull TextView showAll, @NonNull ConstraintLayout descLayout
        , @NonNull ConstraintLayout ascLayout, @NonNull TextView toSign) {
        super(bindingComponent, root, localFieldCount);
        this.ascIcon = ascIcon;
        this.descIcon = descIcon;
        this.descLayout = descLayout;
        this.ascLayout = ascLayout;
    }

    public abstract void setFilterValues(@Nullable DossierListViewModel FilterValues);

}
