/*
 * Binds one row of a popup document list. A label, a click listener, a selected flag and a dossier
 * state each come through their own setter, which fills the inherited field label, clickListener,
 * enabled or state and ORs in one bit (0x1, 0x2, 0x4 or 0x8). executeBindings applies each value
 * only when its own bit or the full-invalidation bit 0x10 is set, so a single setter call touches
 * only its view. No LiveData is observed, so onFieldChange never reports a change.
 */
package app.ui.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.ui.binding.ImageBindingsKt;
import androidx.databinding.DataBindingComponent;
import it.aci.informatica.acisign.R;
import it.aci.informatica.acisign.model.DossierState;

public class PopupDocumentListItemBinding extends DossierStateBaseBinding {

 public static final ViewDataBinding.IncludedLayouts includes;
 public static final SparseIntArray sparseViews;

 public final LinearLayout rootLayout;
 public final ImageView iconView;
 public final TextView statusText;
 public long dirtyFlags = -1;

 public PopupDocumentListItemBinding(DataBindingComponent bindingComponent, View view) {
  super(bindingComponent, view, 0);

  // All three views carry binding markers, so nothing is mapped by id and sparseViews stays null.
  Object[] objects = ViewDataBinding.mapBindings(bindingComponent, view, 3, includes, sparseViews);

  rootLayout = (LinearLayout) objects[0];
  rootLayout.setTag(null);

  iconView = (ImageView) objects[1];
  iconView.setTag(null);

  statusText = (TextView) objects[2];
  statusText.setTag(null);
  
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
   // 0x10 is part of every mask in executeBindings, so it rebinds all four values.
   dirtyFlags = 0x10L;
  }
  requestRebind();
 }

 @Override
 public boolean setVariable(int attributeId, Object value) {
  boolean retVal = true;
  // Each handled id matches the one that the matching setter announces; unknown ids return false.
  if (23 == attributeId) {
   setStatusText((String) value);
  } else if (2 == attributeId) {
   setClickListener((View.OnClickListener) value);
  } else if (17 == attributeId) {
   setSelected((Boolean) value);
  } else if (5 == attributeId) {
   setDossierState((DossierState) value);
  } else {
   retVal = false;
  }
  return retVal;
 }

 @Override
 public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
  return false;
 }

 public void setStatusText(String value) {
  this.label = value;

  synchronized (this) {
   dirtyFlags |= 0x1L;
  }
  notifyPropertyChanged(23);
  super.requestRebind();
 }

 public void setClickListener(View.OnClickListener value) {
  this.clickListener = value;

  synchronized (this) {
   dirtyFlags |= 0x2L;
  }
  notifyPropertyChanged(2);
  super.requestRebind();
 }

 public void setSelected(Boolean value) {
  // Null is accepted here; executeBindings unboxes it to false, the unselected color.
  this.enabled = value;

  synchronized (this) {
   dirtyFlags |= 0x4L;
  }
  notifyPropertyChanged(17);
  super.requestRebind();
 }

 public void setDossierState(DossierState value) {
  this.state = value;

  synchronized (this) {
   dirtyFlags |= 0x8L;
  }
  notifyPropertyChanged(5);
  super.requestRebind();
 }

 @Override
 public void executeBindings() {
  long dirtyFlags;
  synchronized (this) {
   dirtyFlags = this.dirtyFlags;
   this.dirtyFlags = 0;
  }
  String label = this.label;
  View.OnClickListener clickListener = this.clickListener;
  Boolean selected = this.enabled;
  int colorId = 0;
  DossierState state = this.state;
  // 0x14 is the selected bit 0x4 plus the full-invalidation bit 0x10.
  long bitMask = dirtyFlags & 0x14L;

  if (bitMask != 0L) {
   boolean safeUnboxSelected = ViewDataBinding.safeUnbox(selected);
   if (bitMask != 0L) {
    dirtyFlags |= safeUnboxSelected ? 0x40L : 0x20L;
   }
   TextView textView = statusText;
   // Example: selected true picks colorAccent, while false or null picks textColor; the resource
   // id is then turned into a color value before use.
   colorId = safeUnboxSelected ? R.color.colorAccent : R.color.textColor;
   colorId = ViewDataBinding.getColorFromResource(textView, colorId);
  }
  // 0x12 means the listener changed or everything was invalidated; a null listener is passed on as
  // it is.
  if ((dirtyFlags & 0x12) != 0L) {
   this.rootLayout.setOnClickListener(clickListener);
  }

  if ((dirtyFlags & 0x18) != 0L) {
   // The state icon is set by a shared binding helper, and only when the state changed or a full
   // rebind is pending.
   ImageBindingsKt.bindStateIcon(iconView, state);
  }
  if ((dirtyFlags & 0x11) != 0L) {
   TextViewBindingAdapter.setText(statusText, label);
  }
  if ((dirtyFlags & 0x14) != 0L) {
   // colorId is computed only under the same 0x14 mask, so its 0 default is never written as a
   // color.
   statusText.setTextColor(colorId);
  }
 }

 static {
  includes = null;
  sparseViews = null;
 }
}
