/*
 * Static TextView setters for dossier data. A date and a dossier state are formatted through
 * DossierStateFormatter.instance, a vehicle type becomes a fixed label, and a selection state
 * picks a text color. A null view throws in every setter, while null values are handled
 * differently by each setter, as noted below.
 */
package app.ui.binding;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.signing.items.SelectionState;

import it.aci.informatica.acisign.R;
import it.aci.informatica.acisign.model.DossierState;
import it.aci.informatica.acisign.model.VehicleType;

import java.util.Date;

import kotlin.jvm.JvmStatic;
import kotlin.jvm.internal.Intrinsics;

public final class DossierBindings {
   static {
      new DossierBindings();
   }

   @JvmStatic
   public static final void setDateText(TextView view, Date date) {
      if (view != null) {
         // A null date leaves the current text untouched rather than clearing it.
         if (date != null) {
            view.setText(DossierStateFormatter.instance.formatDate(date));
         }

      } else {
         Intrinsics.checkParameterIsNotNull(view, "view");
         throw null;
      }
   }

   @JvmStatic
   public static final void setSelectedTextColor(TextView view, SelectionState dossierItemBackgroundState) {
      if (view != null) {
         if (dossierItemBackgroundState != null) {
            // SELECTED uses dossierItemTextSelected and every other state uses colorAccent; a null
            // state throws.
            view.setTextColor(dossierItemBackgroundState == SelectionState.SELECTED ? ContextCompat.getColor(view.getContext(), R.color.dossierItemTextSelected) : ContextCompat.getColor(view.getContext(), R.color.colorAccent));
         } else {
            Intrinsics.checkParameterIsNotNull(dossierItemBackgroundState, "dossierItemBackgroundState");
            throw null;
         }
      } else {
         Intrinsics.checkParameterIsNotNull(view, "view");
         throw null;
      }
   }

   @JvmStatic
   public static final void setDossierStateText(TextView view, DossierState state) {
      if (view != null) {
         // state is passed on even when null, and the formatter decides what text that produces.
         view.setText(DossierStateFormatter.instance.getStateText(state));
      } else {
         Intrinsics.checkParameterIsNotNull(view, "view");
         throw null;
      }
   }

   @JvmStatic
   public static final void setVehicleTypeText(TextView view, VehicleType type) {
      if (view != null) {
         String text;
         // A null type, or any constant other than A, M and R, clears the text to an empty string.
         if (type != null) {
            switch (type) {
               case A:
                  // The labels are fixed Italian literals rather than resources, so they do not
                  // follow the device language.
                  text = "Autoveicolo";
                  break;
               case M:
                  text = "Motoveicolo";
                  break;
               case R:
                  text = "Rimorchio";
                  break;
               default:
                  text = "";
                  break;
            }
         } else {
            text = "";
         }
         view.setText(text);
      } else {
         Intrinsics.checkParameterIsNotNull(view, "view");
         throw null;
      }
   }

   @JvmStatic
   public static final void setDossierItemTextColor(TextView view, SelectionState dossierItemBackgroundState) {
      if (view != null) {
         if (dossierItemBackgroundState != null) {
            // Same as setSelectedTextColor, except that unselected items use dossierItemText
            // instead of colorAccent.
            view.setTextColor(dossierItemBackgroundState == SelectionState.SELECTED ? ContextCompat.getColor(view.getContext(), R.color.dossierItemTextSelected) : ContextCompat.getColor(view.getContext(), R.color.dossierItemText));
         } else {
            Intrinsics.checkParameterIsNotNull(dossierItemBackgroundState, "dossierItemBackgroundState");
            throw null;
         }
      } else {
         Intrinsics.checkParameterIsNotNull(view, "view");
         throw null;
      }
   }
}
