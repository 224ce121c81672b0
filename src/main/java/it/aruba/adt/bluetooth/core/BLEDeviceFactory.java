/*
 * Builds the BLEDevice subclass for a scanned device by checking
 * BLESamsungCPenDevice.isDeviceMatchingSpecs against the raw device and its advertisement; if it
 * does not match, the result is null, and BLEManager then ignores that device.
 */
package it.aruba.adt.bluetooth.core;

import android.bluetooth.BluetoothDevice;

import it.aruba.adt.bluetooth.core.devices.BLESamsungCPenDevice;

public class BLEDeviceFactory{
    public static BLEDevice bleDeviceFactory(BluetoothDevice rawDevice, BLEAdvertisementData advertisementData, String address, String name, long timestamp, int rssi) {
        BLEDevice outDevice = null;

        if (BLESamsungCPenDevice.isDeviceMatchingSpecs(rawDevice, advertisementData)) {
            outDevice = new BLESamsungCPenDevice(rawDevice, address, name, timestamp, rssi);
        }

        return outDevice;
    }
}
