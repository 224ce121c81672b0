/*
 * Lookup tables that turn enum ordinals into small case numbers for switch statements over stylus
 * states and network statuses.
 */
package app.home.dossier;

import it.aci.informatica.acisign.model.network.Status;
import it.aruba.adt.bluetooth.ADTBluetoothManager;

// Enum ordinal lookup tables used by switch statements
public final class EnumSwitchMaps {
    /**
     * Sized from values().length so every ordinal has a slot; constants not assigned a number stay
     * 0 and match no case.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[ADTBluetoothManager.StylusState.values().length];
    public static final int[] $EnumSwitchMapping$1;
    public static final int[] $EnumSwitchMapping$2;

    static {
        $EnumSwitchMapping$0[ADTBluetoothManager.StylusState.NotAssociated.ordinal()] = 1;
        $EnumSwitchMapping$0[ADTBluetoothManager.StylusState.Disconnected.ordinal()] = 2;
        $EnumSwitchMapping$0[ADTBluetoothManager.StylusState.Connected.ordinal()] = 3;
        $EnumSwitchMapping$0[ADTBluetoothManager.StylusState.Scanning.ordinal()] = 4;
        // Covers three statuses only; any other status maps to 0.
        $EnumSwitchMapping$1 = new int[Status.values().length];
        $EnumSwitchMapping$1[Status.SUCCESS.ordinal()] = 1;
        $EnumSwitchMapping$1[Status.GENERIC_ERROR.ordinal()] = 2;
        $EnumSwitchMapping$1[Status.LOADING.ordinal()] = 3;
        // Same numbering as the previous table for its first three statuses, plus two
        // confirmed-error statuses numbered 4 and 5.
        $EnumSwitchMapping$2 = new int[Status.values().length];
        $EnumSwitchMapping$2[Status.SUCCESS.ordinal()] = 1;
        $EnumSwitchMapping$2[Status.GENERIC_ERROR.ordinal()] = 2;
        $EnumSwitchMapping$2[Status.LOADING.ordinal()] = 3;
        $EnumSwitchMapping$2[Status.CONFIRMED_ERROR_NEWOTP.ordinal()] = 4;
        $EnumSwitchMapping$2[Status.CONFIRMED_ERROR.ordinal()] = 5;
    }
}
