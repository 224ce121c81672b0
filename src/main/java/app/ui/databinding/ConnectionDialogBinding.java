/*
 * Binds the connection dialog layout to an AdtViewModel so that its connected-state LiveData
 * drives the dialog's views. The constructor maps the inflated views, tags the root with this
 * binding and calls invalidateAll. After that, setViewModel and LiveData changes (through
 * onFieldChange and onChangeConnected) OR bits into dirtyFlags and request a rebind.
 * executeBindings reads and clears those bits and pushes visibilities, a status string and an icon
 * onto the views. Bit 0x1 means the LiveData changed, 0x2 a new view model and 0x4 a full
 * invalidation; every check uses the combined mask 0x7.
 */
package app.ui.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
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

public class ConnectionDialogBinding extends AbstractConnectionDialogBinding {

 public static final ViewDataBinding.IncludedLayouts includes;
 /**
  * Maps the layout ids of views that have no binding expressions to their slots in the array
  * mapBindings returns; here they fill slots 6 to 11.
  */
 public static final SparseIntArray sparseViews;

 public final RelativeLayout rootLayout;
 /**
  * Starts as -1, with every bit set, so hasPendingBindings reports true until the first
  * executeBindings clears it.
  */
 public long dirtyFlags = -1;

 public ConnectionDialogBinding(DataBindingComponent bindingComponent, View view) {
  // mapBindings collects 12 views into an array indexed by binding slot, and the private
  // constructor casts those slots into the typed fields.
  this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 12, includes, sparseViews));
 }

 private ConnectionDialogBinding(DataBindingComponent bindingComponent, View view, Object[] objects) {
  super(bindingComponent, view, 1,
   (MaterialButton) objects[10],
   (MaterialButton) objects[5],
   (TextView) objects[7],
   (MaterialButton) objects[11],
   (TextView) objects[6],
   (ImageView) objects[2],
   (ConstraintLayout) objects[8],
   (TextView) objects[4],
   (TextView) objects[1],
   (TextView) objects[9],
   (TextView) objects[3]);
  // Clearing these tags drops the binding markers that the layout put on the views so mapBindings
  // could find them.
  primaryButton.setTag(null);
  iconView.setTag(null);

  rootLayout = (RelativeLayout) objects[0];
  rootLayout.setTag(null);

  titleText.setTag(null);
  descriptionText.setTag(null);
  nameText.setTag(null);
  // Storing this binding under the dataBinding id on the root view lets the library find the
  // binding again from that view.
  view.setTag(it.aci.informatica.acisign.R.id.dataBinding, this);
  // Schedules the first full bind, since no values have been bound yet.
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
   // Assigns rather than ORs: 0x4 alone already passes every 0x7 check in executeBindings, so any
   // earlier bits would add nothing.
   dirtyFlags = 0x4L;
  }
  requestRebind();
 }

 @Override
 public boolean setVariable(int attributeId, Object value) {
  boolean retVal = true;
  // Only the variable id that setViewModel also announces is accepted; any other id returns false,
  // telling the caller this layout has no such variable.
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
    // Slot 0 is the connected-state LiveData registered in executeBindings; the constructor
    // declared a single observed slot.
    return onChangeConnected((androidx.lifecycle.MutableLiveData) object, fieldId);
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

 public final boolean onChangeConnected(androidx.lifecycle.MutableLiveData<Boolean> connected, int fieldId) {
  // Only field id 0 sets bit 0x1 and returns true, which asks for a rebind; other ids leave the
  // flags alone and return false.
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
   // Reading and zeroing the flags under the lock means a change that arrives during this pass
   // sets fresh bits and leads to another pass instead of being lost.
   dirtyFlags = this.dirtyFlags;
   this.dirtyFlags = 0;
  }
  int primaryVisibility = View.VISIBLE;
  int titleVisibility = View.VISIBLE;
  int warningVisibility = View.VISIBLE;
  Drawable statusIcon = null;
  AdtViewModel vm = viewModel;
  Boolean connected = null;
  String statusText = null;
  androidx.lifecycle.LiveData<Boolean> connectedState = null;
  boolean isConnected = false;

  if ((dirtyFlags & 0x7L) != 0) {

   if (vm != null) {
    connectedState = vm.getConnectedState();
   }
   // Points slot 0 at the current LiveData, replacing any earlier one; with a null view model it
   // passes null, which ends the earlier observation.
   updateLiveDataRegistration(0, connectedState);


   if (connectedState != null) {
    connected = connectedState.getValue();
   }


   // A null view model, a null LiveData or a null value all unbox to false, so the dialog then
   // shows its disconnected state.
   isConnected = ViewDataBinding.safeUnbox(connected);
   if ((dirtyFlags & 0x7L) != 0) {

    if (isConnected) {

     dirtyFlags |= 0x10L | 0x40L | 0x100L | 0x400L;
    } else {

     dirtyFlags |= 0x8L | 0x20L | 0x80L | 0x200L;
    }

    if (isConnected) {

     dirtyFlags |= 0x1000L;
    } else {

     dirtyFlags |= 0x800L;
    }
   }

   if ((dirtyFlags & 0x7L) != 0) {
    // When connected, the title is GONE, the warning is VISIBLE, and the primary button is
    // INVISIBLE (keeping its space). When disconnected, all three flip.
    titleVisibility = isConnected ? View.GONE : View.VISIBLE;
   }

   if ((dirtyFlags & 0x7L) != 0) {
    warningVisibility = isConnected ? View.VISIBLE : View.GONE;
   }

   if ((dirtyFlags & 0x7L) != 0) {
    // The status string and the icon are loaded from resources on each bind, chosen by the same
    // isConnected flag that sets the visibilities.
    statusText = nameText.getResources().getString(
     isConnected ? R.string.connected : R.string.disconnected);
   }
   if ((dirtyFlags & 0x7L) != 0) {
    statusIcon = isConnected ? ViewDataBinding.getDrawableFromResource(iconView, R.drawable.ic_connected) : ViewDataBinding.getDrawableFromResource(iconView, R.drawable.ic_disconnected);
   }
   if ((dirtyFlags & 0x7L) != 0) {
    primaryVisibility = isConnected ? View.INVISIBLE : View.VISIBLE;
   }
  }
  // Without this check, a pass with no dirty bits would write the VISIBLE defaults and a null icon
  // over the current state.
  if ((dirtyFlags & 0x7L) != 0) {

   primaryButton.setVisibility(primaryVisibility);
   iconView.setImageDrawable(statusIcon);
   titleText.setVisibility(titleVisibility);
   descriptionText.setVisibility(warningVisibility);
   TextViewBindingAdapter.setText(nameText, statusText);
  }
 }

 static {
  // No included layouts exist here, so mapBindings gets null for them.
  includes = null;
  sparseViews = new SparseIntArray();
  sparseViews.put(R.id.dialog_title, 6);
  sparseViews.put(R.id.dialog_description, 7);
  sparseViews.put(R.id.linearLayout, 8);
  sparseViews.put(R.id.tv_dialog_pen_name, 9);
  sparseViews.put(R.id.dialog_add_new_btn, 10);
  sparseViews.put(R.id.dialog_primary_btn, 11);
 }
}
