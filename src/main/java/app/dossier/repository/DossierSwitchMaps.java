/*
 * Maps enum ordinals to small case numbers: TO_SUBSCRIBE to 1, TO_SIGN to 2, DESC to 1, ASC to 2,
 * and every other constant to 0.
 */
package app.dossier.repository;

import it.aci.informatica.acisign.model.FilterValues;
import it.aci.informatica.acisign.model.TimeOrderType;

// Ordinal-to-case tables used by switches over FilterValues and TimeOrderType.
public final class DossierSwitchMaps {
   /**
    * The array is sized from values().length when the class loads, so every enum constant has a
    * slot and unmapped ones read 0.
    */
   public static final int[] $SwitchMap$it$aci$informatica$acisign$model$FilterValues = new int[FilterValues.values().length];
   public static final int[] $SwitchMap$it$aci$informatica$acisign$model$TimeOrderType;

   static {
      // This line can use the array only because its field initializer, placed above, runs first
      // in source order.
      $SwitchMap$it$aci$informatica$acisign$model$FilterValues[FilterValues.TO_SUBSCRIBE.ordinal()] = 1;
      $SwitchMap$it$aci$informatica$acisign$model$FilterValues[FilterValues.TO_SIGN.ordinal()] = 2;
      $SwitchMap$it$aci$informatica$acisign$model$TimeOrderType = new int[TimeOrderType.values().length];
      $SwitchMap$it$aci$informatica$acisign$model$TimeOrderType[TimeOrderType.DESC.ordinal()] = 1;
      $SwitchMap$it$aci$informatica$acisign$model$TimeOrderType[TimeOrderType.ASC.ordinal()] = 2;
   }
}
