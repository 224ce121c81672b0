/*
 * Base type for the dossier documents screen binding. It holds the CyroLinViewModel that a
 * subclass binds, and setViewModel is the only way to supply it.
 */
package app.ui.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;

import cyrolin.CyroLinViewModel;

public abstract class DossierDocumentsBaseBinding extends ViewDataBinding {

    // variables
    public CyroLinViewModel mViewModel;

    public DossierDocumentsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EpoxyRecyclerView mitaLiaDocumentsRecycler
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setViewModel(CyroLinViewModel ViewModel);
}
