/*
 * Base type for the connection dialog binding. The constructor passes the root view and
 * observed-slot count to ViewDataBinding and keeps five of the eleven views it receives as public
 * fields for a subclass to update. The view model sits in a public field, and subclasses implement
 * setViewModel to store it and schedule a rebind.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import it.aci.informatica.acisign.adt.AdtViewModel;
import com.google.android.material.button.MaterialButton;

public abstract class AbstractConnectionDialogBinding extends ViewDataBinding {

 public AbstractConnectionDialogBinding(Object bindingComponent, View view, int localFieldCount,
  MaterialButton dialogAddNewBtn, MaterialButton dialogPrimaryBtn, TextView dialogDescription,
  MaterialButton dialogSecondaryBtn, TextView dialogTitle, ImageView icDialogPenStatus, ConstraintLayout linearLayout,
  TextView tvDialogPairingTitle, TextView tvDialogPairingWarning, TextView tvDialogPenName,
  TextView tvDialogPenStatus) {
  super(bindingComponent, view, localFieldCount);

  // Each field takes the argument named beside it, so the order of the constructor parameters must
  // match the positional arguments the subclass passes.
  this.primaryButton = dialogPrimaryBtn;
  this.iconView = icDialogPenStatus;
  this.titleText = tvDialogPairingTitle;
  this.descriptionText = tvDialogPairingWarning;
  this.nameText = tvDialogPenStatus;
 }

 public final MaterialButton primaryButton;
 public final ImageView iconView;
 public final TextView descriptionText;
 public final TextView nameText;
 public final TextView titleText;

 public AdtViewModel viewModel;

 public abstract void setViewModel(AdtViewModel vm);
}
