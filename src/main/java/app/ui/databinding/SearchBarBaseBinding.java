/*
 * Base type for the search bar binding. Of the three views passed to the constructor (back button,
 * root and search field), only the root is kept, as layoutRoot, and no variables are declared.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class SearchBarBaseBinding extends ViewDataBinding {

    public final ConstraintLayout layoutRoot;

    public SearchBarBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView back
        , ConstraintLayout layoutRoot
        , EditText fullTextSearch
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutRoot = layoutRoot;
    }
}
