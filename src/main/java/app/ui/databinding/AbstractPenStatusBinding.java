/*
 * Base binding for the pen status view. Of the eight views the constructor receives, only the
 * pairing title view is kept, as titleText, and the others go no further than this constructor.
 * The view model sits in a public field that setViewModel, left to subclasses, must fill before a
 * rebind.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import it.aci.informatica.acisign.adt.AdtViewModel;
import com.google.android.material.button.MaterialButton;

public abstract class AbstractPenStatusBinding extends ViewDataBinding {

 public AbstractPenStatusBinding(Object bindingComponent, View view, int localFieldCount,
  MaterialButton dialogPrimaryBtn, ImageView icDialogPenStatus, ImageView imageView, ConstraintLayout linearLayout,
  TextView textView2, TextView tvDialogPairingTitle, TextView tvDialogPenName, TextView tvDialogPenStatus) {
  super(bindingComponent, view, localFieldCount);

  this.titleText = tvDialogPairingTitle;
 }

 public final TextView titleText;

 public AdtViewModel viewModel;

 public abstract void setViewModel(AdtViewModel vm);
}
