/*
 * Binds the pen status layout to an AdtViewModel, where the only bound effect is showing the
 * pairing title while the connected-state LiveData is true and hiding it otherwise. setViewModel
 * sets bit 0x2, a LiveData change reported through onFieldChange sets 0x1, and invalidateAll sets
 * 0x4. executeBindings snapshots and clears these bits, re-registers the LiveData in observed slot
 * 0 and applies the visibility. The constructor maps nine views, tags the root with this binding
 * and schedules the first bind.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import it.aci.informatica.acisign.adt.AdtViewModel;
import androidx.databinding.DataBindingComponent;
import it.aci.informatica.acisign.R;

public class PenStatusBinding extends AbstractPenStatusBinding {

 public static final ViewDataBinding.IncludedLayouts includes;
 public static final SparseIntArray sparseViews;

 public final RelativeLayout rootLayout;
 /**
  * -1 sets every bit, so a binding is pending until the first executeBindings.
  */
 public long dirtyFlags = -1;

 public PenStatusBinding(DataBindingComponent bindingComponent, View view) {
  // Slots 2 to 8 are located by id through sparseViews; slot 0 holds the root and slot 1 the title
  // view.
  this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, includes, sparseViews));
 }

 private PenStatusBinding(DataBindingComponent bindingComponent, View view, Object[] objects) {
  super(bindingComponent, view, 1,
   (MaterialButton) objects[6],
   (ImageView) objects[4],
   (ImageView) objects[7],
   (ConstraintLayout) objects[2],
   (TextView) objects[8],
   (TextView) objects[1],
   (TextView) objects[3],
   (TextView) objects[5]);

  rootLayout = (RelativeLayout) objects[0];
  rootLayout.setTag(null);

  // Only the root and the title view carry binding markers to clear, because titleText is the only
  // view this binding writes.
  titleText.setTag(null);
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
  return false;
 }

 @Override
 public void invalidateAll() {
  synchronized (this) {
   // 0x4 alone passes the 0x7 checks, so a full invalidation rebinds everything.
   dirtyFlags = 0x4L;
  }
  requestRebind();
 }

 @Override
 public boolean setVariable(int attributeId, Object value) {
  boolean retVal = true;
  if (24 == attributeId) {
   setViewModel((AdtViewModel) value);
  } else {
   retVal = false;
  }
  return retVal;
 }

 @Override
 public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
  switch (localFieldId) {
   case 0:
    // Slot 0 holds the connected-state LiveData; any other slot reports no change.
    return onChangeVisibility((androidx.lifecycle.MutableLiveData) object, fieldId);
  }
  return false;
 }

 @Override
 public void setViewModel(AdtViewModel value) {
  this.viewModel = value;

  synchronized (this) {
   dirtyFlags |= 0x2L;
  }
  notifyPropertyChanged(24);
  super.requestRebind();
 }

 public final boolean onChangeVisibility(androidx.lifecycle.MutableLiveData<Boolean> connectedState, int fieldId) {
  // Field id 0 sets bit 0x1 and returns true, which makes the caller request a rebind; other ids
  // return false.
  if (fieldId == 0) {

   synchronized (this) {
    dirtyFlags |= 0x1L;
    return true;
   }
  }
  return false;
 }

 @Override
 public void executeBindings() {
  long dirtyFlags;
  synchronized (this) {
   // Snapshotting and then zeroing under the lock keeps any bits set during this pass for the next
   // one.
   dirtyFlags = this.dirtyFlags;
   this.dirtyFlags = 0;
  }
  int titleVisibility = View.VISIBLE;
  AdtViewModel vm = viewModel;
  Boolean connected = null;
  androidx.lifecycle.LiveData<Boolean> connectedState = null;
  boolean isConnected = false;

  if ((dirtyFlags & 0x7L) != 0) {

   if (vm != null) {
    connectedState = vm.getConnectedState();
   }
   // Re-registering on each relevant pass follows a view model swap: observation moves to the new
   // LiveData, or stops when the model is null.
   updateLiveDataRegistration(0, connectedState);


   if (connectedState != null) {
    connected = connectedState.getValue();
   }


   // A missing model, LiveData or value unboxes to false, the same as a disconnected pen.
   isConnected = ViewDataBinding.safeUnbox(connected);
   if ((dirtyFlags & 0x7L) != 0) {

    if (isConnected) {

     dirtyFlags |= 0x10L;
    } else {

     dirtyFlags |= 0x8L;
    }
   }
   // The title shows only while connected.
   titleVisibility = isConnected ? View.VISIBLE : View.GONE;
  }
  if ((dirtyFlags & 0x7L) != 0) {

   // Without this check, a pass with no dirty bits would apply the VISIBLE default and show the
   // title whatever the state.
   this.titleText.setVisibility(titleVisibility);
  }
 }

 static {
  includes = null;
  sparseViews = new SparseIntArray();
  // Ids of views with no binding expressions map to their slots in the array from mapBindings.
  sparseViews.put(R.id.linearLayout, 2);
  sparseViews.put(R.id.tv_dialog_pen_name, 3);
  sparseViews.put(R.id.ic_dialog_pen_status, 4);
  sparseViews.put(R.id.tv_dialog_pen_status, 5);
  sparseViews.put(R.id.dialog_primary_btn, 6);
  sparseViews.put(R.id.imageView, 7);
  sparseViews.put(R.id.textView2, 8);
 }
}
