/*
 * Builds a table indexed by VehicleType ordinal for switching on the enum: A, M and R get 1, 2 and
 * 3, and every other constant stays 0.
 */
package dossiers.list.adapter;

import it.aci.informatica.acisign.model.VehicleType;

public final class VehicleTypeOrdinals {
  public static final int[] $SwitchMap$it$aci$informatica$acisign$model$VehicleType;

  static {
    int[] arr = new int[VehicleType.values().length];
    $SwitchMap$it$aci$informatica$acisign$model$VehicleType = arr;
    arr[VehicleType.A.ordinal()] = 1;
    arr[VehicleType.M.ordinal()] = 2;
    arr[VehicleType.R.ordinal()] = 3;
  }
}
