/*
 * Lookup table from StylusState ordinal to case numbers: 1 for Scanning, 2 for Connecting and 3
 * for Connected. Every other state keeps the default 0.
 */
package app.adt.support;

import it.aruba.adt.bluetooth.ADTBluetoothManager;

public final class StylusStateSwitchMap {
    /**
     * Sized by values().length, so every ordinal has a slot.
     */
    public static final int[] $SwitchMap$it$aruba$adt$bluetooth$ADTBluetoothManager$StylusState = new int[ADTBluetoothManager.StylusState.values().length];

    static {
        $SwitchMap$it$aruba$adt$bluetooth$ADTBluetoothManager$StylusState[ADTBluetoothManager.StylusState.Scanning.ordinal()] = 1;
        $SwitchMap$it$aruba$adt$bluetooth$ADTBluetoothManager$StylusState[ADTBluetoothManager.StylusState.Connecting.ordinal()] = 2;
        $SwitchMap$it$aruba$adt$bluetooth$ADTBluetoothManager$StylusState[ADTBluetoothManager.StylusState.Connected.ordinal()] = 3;
    }
}
