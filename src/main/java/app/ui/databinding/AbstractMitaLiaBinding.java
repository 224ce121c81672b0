/*
 * Base binding for the dossier document screen: the constructor passes the root view and
 * observed-slot count to ViewDataBinding without keeping the recycler argument, and subclasses
 * implement setViewModel to store the view model and rebind.
 */
package app.ui.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;

import mitalia.MitaLiaViewModel;

public abstract class AbstractMitaLiaBinding extends ViewDataBinding {

 public AbstractMitaLiaBinding(Object bindingComponent, View view, int localFieldCount,
  EpoxyRecyclerView dossierDocumentRecycler) {
  super(bindingComponent, view, localFieldCount);

 }

 public MitaLiaViewModel viewModel;

 public abstract void setViewModel(MitaLiaViewModel vm);
}
