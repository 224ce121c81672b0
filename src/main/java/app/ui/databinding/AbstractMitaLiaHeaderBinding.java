/*
 * Base binding for the dossier header: it keeps the title, icon and date views passed in by a
 * subclass as public fields and holds the current Dossier, leaving setDossier abstract so the
 * subclass decides how a new dossier marks the binding dirty.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import it.aci.informatica.acisign.model.Dossier;

public abstract class AbstractMitaLiaHeaderBinding extends ViewDataBinding {

 public AbstractMitaLiaHeaderBinding(Object bindingComponent, View view, int localFieldCount,
  TextView titleText, ImageView iconView, TextView dateText) {
  super(bindingComponent, view, localFieldCount);
  this.titleText = titleText;
  this.iconView = iconView;
  this.dateText = dateText;
 }
 public final TextView titleText;
 public final ImageView iconView;
 public final TextView dateText;

 public Dossier dossier;

 public abstract void setDossier(Dossier vm);
}
