/*
 * Binds the dossier document screen to a MitaLiaViewModel and forwards its data into two included
 * layouts: the dossier LiveData goes to the header binding and the loading LiveData to the overlay
 * binding. The constructor attaches both child bindings with setContainedBinding, and
 * invalidateAll, setLifecycleOwner and hasPendingBindings then reach the children too. Bits 0x1
 * (loading changed), 0x2 (dossier changed), 0x4 (new view model) and 0x8 (full invalidation)
 * decide which LiveData executeBindings reads again. That method ends by running each child's own
 * pending bindings.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;

import mitalia.MitaLiaViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import it.aci.informatica.acisign.R;
import it.aci.informatica.acisign.model.Dossier;

public class MitaLiaBinding extends AbstractMitaLiaBinding {

 public static final ViewDataBinding.IncludedLayouts includes;
 public static final SparseIntArray sparseViews;

 public final AbstractMitaLiaHeaderBinding headerBinding;
 public final LinearLayout container;
 public final RelativeLayout contentLayout;
 public final LoadingOverlayBinding overlayBinding;
 /**
  * -1 marks every bit dirty until the first executeBindings.
  */
 public long dirtyFlags = -1;

 public MitaLiaBinding(DataBindingComponent bindingComponent, View view) {
  // mapBindings fills five slots: 0 and 1 hold the container layouts, 2 and 3 the child bindings
  // of the included layouts, and 4 the recycler found by id.
  this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, includes, sparseViews));
 }

 private MitaLiaBinding(DataBindingComponent bindingComponent, View view, Object[] objects) {
  // Two observed slots: 0 for the loading LiveData and 1 for the dossier LiveData.
  super(bindingComponent, view, 2,
   (EpoxyRecyclerView) objects[4]);

  headerBinding = (AbstractMitaLiaHeaderBinding) objects[2];
  if (headerBinding != null) {
   // setContainedBinding makes this binding the child's container, so the child's rebind requests
   // go through this binding.
   setContainedBinding(headerBinding);
  }

  container = (LinearLayout) objects[0];
  container.setTag(null);

  contentLayout = (RelativeLayout) objects[1];
  contentLayout.setTag(null);

  overlayBinding = (LoadingOverlayBinding) objects[3];
  if (overlayBinding != null) {
   setContainedBinding(overlayBinding);
  }

  view.setTag(it.aci.informatica.acisign.R.id.dataBinding, this);
  invalidateAll();
 }

 @Override
 public boolean hasPendingBindings() {
  synchronized (this) {
   if (dirtyFlags != 0) {
    return true;
   }
  }
  // The screen still has work pending if either child has unbound changes, even when this
  // binding's own flags are clear.
  if (headerBinding.hasPendingBindings()) {
   return true;
  }
  if (overlayBinding.hasPendingBindings()) {
   return true;
  }
  return false;
 }

 @Override
 public void invalidateAll() {
  synchronized (this) {
   // 0x8 belongs to both the 0xd and 0xe masks, so both LiveData are read again; the children are
   // invalidated as well so their views are rebound too.
   dirtyFlags = 0x8L;
  }
  headerBinding.invalidateAll();
  overlayBinding.invalidateAll();
  requestRebind();
 }

 @Override
 public boolean setVariable(int attributeId, Object value) {
  boolean retVal = true;
  // Only the id that setViewModel announces is handled; any other id returns false.
  if (27 == attributeId) {
   setViewModel((MitaLiaViewModel) value);
  } else {
   retVal = false;
  }
  return retVal;
 }

 @Override
 public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
  switch (localFieldId) {
   case 0:
    // These slot numbers match the updateLiveDataRegistration calls in executeBindings: 0 for
    // loading and 1 for dossier.
    return onChangeLoading((androidx.lifecycle.MutableLiveData) object, fieldId);
   case 1:
    return onChangeDossier((androidx.lifecycle.MediatorLiveData) object, fieldId);
  }
  return false;
 }

 @Override
 public void setViewModel(MitaLiaViewModel value) {
  this.viewModel = value;

  synchronized (this) {
   dirtyFlags |= 0x4L;
  }
  notifyPropertyChanged(27);
  super.requestRebind();
 }

 @Override
 public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
  // The same owner is passed down so the included bindings follow the same lifecycle as this one.
  super.setLifecycleOwner(lifecycleOwner);
  headerBinding.setLifecycleOwner(lifecycleOwner);
  overlayBinding.setLifecycleOwner(lifecycleOwner);
 }

 public final boolean onChangeLoading(androidx.lifecycle.MutableLiveData<Boolean> loading, int fieldId) {
  if (fieldId == 0) {

   synchronized (this) {
    dirtyFlags |= 0x1L;
    return true;
   }
  }
  return false;
 }

 public final boolean onChangeDossier(androidx.lifecycle.MediatorLiveData<Dossier> dossier, int fieldId) {
  if (fieldId == 0) {

   synchronized (this) {
    dirtyFlags |= 0x2L;
    return true;
   }
  }
  return false;
 }

 @Override
 public void executeBindings() {
  long dirtyFlags;
  synchronized (this) {
   dirtyFlags = this.dirtyFlags;
   // Zeroing under the lock keeps any bits set during this pass for the next one.
   this.dirtyFlags = 0;
  }
  androidx.lifecycle.LiveData<Dossier> dossierData = null;
  Boolean loading = null;
  MitaLiaViewModel vm = viewModel;
  Dossier dossier = null;
  androidx.lifecycle.LiveData<Boolean> loadingData = null;

  if ((dirtyFlags & 0xfL) != 0) {

   // Mask 0xd is 0x1|0x4|0x8, so loading is read again when it changed, the model changed or
   // everything was invalidated. Example: a dossier update alone sets 0x2, which fails 0xd and
   // passes 0xe, so only the dossier is read and only the header is updated.
   if ((dirtyFlags & 0xdL) != 0) {

    if (vm != null) {
     loadingData = vm.getLoading();
    }
    updateLiveDataRegistration(0, loadingData);


    if (loadingData != null) {
     loading = loadingData.getValue();
    }
   }
   if ((dirtyFlags & 0xeL) != 0) {

    if (vm != null) {
     dossierData = vm.getDossierLiveData();
    }
    // A null model registers null, which ends any earlier dossier observation.
    updateLiveDataRegistration(1, dossierData);


    if (dossierData != null) {
     dossier = dossierData.getValue();
    }
   }
  }
  if ((dirtyFlags & 0xeL) != 0) {

   // The header gets null when the model or its LiveData is missing.
   headerBinding.setDossier(dossier);
  }
  if ((dirtyFlags & 0xdL) != 0) {

   overlayBinding.setLoading(loading);
  }
  // run the pending bindings of the included layouts
  ViewDataBinding.executeBindingsOn(headerBinding);
  // These run after the setters above, so the children bind the values just passed in within this
  // same pass.
  ViewDataBinding.executeBindingsOn(overlayBinding);
 }

 static {
  includes = new ViewDataBinding.IncludedLayouts(5);
  // setIncludes takes the slot of the parent view: the header layout sits inside slot 0 and the
  // overlay inside slot 1, and their bindings land in slots 2 and 3.
  includes.setIncludes(0,
   new String[] {
    "fragment_dossier_detail_header"
   },
   new int[] {
    2
   },
   new int[] {
    R.layout.fragment_dossier_detail_header
   });
  includes.setIncludes(1,
   new String[] {
    "loading_overlay"
   },
   new int[] {
    3
   },
   new int[] {
    R.layout.loading_overlay
   });
  sparseViews = new SparseIntArray();
  sparseViews.put(R.id.dossier_document_recycler, 4);
 }
}
