/*
 * Every state change goes through setState, which runs onStateChange and then the
 * DeviceStateListener. The shared m_gattCallback advances the state from GATT events and ignores
 * events from any handle other than the current m_gatt. Once an attempt reaches connectGatt, each
 * failure records m_lastError, returns to Disconnected and only then calls
 * onDeviceConnectionFailed. A drop after Connected only changes state. Scan data (presence time
 * and RSSI) is stored apart from the connection and reduced to a coarse Distance.
 */
package it.aruba.adt.bluetooth.core;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import it.aruba.adt.bluetooth.core.utils.BLELogger;

import java.util.Arrays;
import java.util.UUID;

/**
 * Base of the GATT devices. It owns the connection: connect, service discovery, then the
 * subclass's configuration (onStartDeviceConfiguration), after which the device is Connected.
 * GATT results are handed to the overridable hooks; state changes go to the DeviceStateListener.
 */
public abstract class BLEDevice {

    /**
     * Listed in the order a connect attempt moves through them; after construction, only setState
     * assigns the field within this class.
     */
    public enum State {
        Disconnected,
        Connecting,
        Discovering,
        Configuring,
        Connected
    }

    /**
     * Distance estimated from the last RSSI seen by a scan.
     */
    public enum Distance {
        VERY_CLOSE,
        CLOSE,
        FAR,
        UNAVAILABLE
    }

    /**
     * onDeviceStateChanged fires on every setState; onDeviceConnectionFailed fires once the device
     * is back to Disconnected after a failed attempt.
     */
    public interface DeviceStateListener {
        void onDeviceStateChanged(BLEDevice device);
        void onDeviceConnectionFailed(BLEDevice device);
    }

    /**
     * Both methods are called synchronously by updateBatteryLevel and setLastCertainRssi, on
     * whatever thread calls those.
     */
    public interface BasicDataListener {
        void onBatteryLevelUpdated(BLEDevice device, int batteryLevel);
        void onRssiUpdated(BLEDevice device, Distance distance);
    }

    // Client Characteristic Configuration descriptor, written to enable notifications.
    public static final UUID CCCD_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /**
     * Thresholds in dBm for lastCertainDistance: -50 and above is VERY_CLOSE, -70 to -51 is CLOSE,
     * anything lower is FAR.
     */
    public static final int RSSI_VERY_CLOSE = -50;
    public static final int RSSI_CLOSE = -70;
    /**
     * Sentinel for no reading; lastCertainDistance checks it first, because as the lowest int it
     * would otherwise count as FAR.
     */
    public static final int RSSI_UNKNOWN = Integer.MIN_VALUE;

    public BluetoothDevice m_device;
    public String m_address;
    public String m_name;
    public BluetoothGatt m_gatt;
    /**
     * Volatile so that a state written from a GATT callback thread is visible to readers of
     * state() on other threads.
     */
    public volatile State m_state = State.Disconnected;
    /**
     * Overwritten by each failure and not reset when a later operation succeeds, so it may
     * describe an older error.
     */
    public String m_lastError = "";
    /**
     * Caller-supplied time; 0 means not seen, as set by flagAsUnavailable and by the short
     * constructor.
     */
    public long m_lastCertainPresence;
    public int m_lastCertainRssi;
    /**
     * -1 until the first updateBatteryLevel; after that it is always in 0..255.
     */
    public int m_batteryLevel = -1;
    public DeviceStateListener m_deviceStateListener;
    public BasicDataListener m_basicDataListener;

    /**
     * Builds a device with no presence time and an unknown RSSI, so lastCertainDistance reports
     * UNAVAILABLE until a scan supplies a reading.
     */
    public BLEDevice(BluetoothDevice device, String address, String name) {
        this(device, address, name, 0, RSSI_UNKNOWN);
    }

    public BLEDevice(BluetoothDevice device, String address, String name, long currentTimeMs, int rssi) {
        m_device = device;
        m_address = address;
        m_name = name;
        m_lastCertainPresence = currentTimeMs;
        m_lastCertainRssi = rssi;
    }

    public State state() { return m_state; }
    public String address() { return m_address; }
    public String name() { return m_name; }
    public String lastError() { return m_lastError; }

    public long lastCertainPresence() { return m_lastCertainPresence; }
    public void setLastCertainPresence(long timeMs) { m_lastCertainPresence = timeMs; }

    public int lastCertainRssi() { return m_lastCertainRssi; }

    /**
     * The listener gets the derived distance, not the raw value; for example, -60 is reported as
     * CLOSE.
     */
    public void setLastCertainRssi(int rssi) {
        m_lastCertainRssi = rssi;
        if (m_basicDataListener != null) {
            m_basicDataListener.onRssiUpdated(this, lastCertainDistance());
        }
    }

    /**
     * Traced values: -50 gives VERY_CLOSE, -70 gives CLOSE, -71 gives FAR, and RSSI_UNKNOWN gives
     * UNAVAILABLE.
     */
    public Distance lastCertainDistance() {
        if (m_lastCertainRssi == RSSI_UNKNOWN) return Distance.UNAVAILABLE;
        if (m_lastCertainRssi >= RSSI_VERY_CLOSE) return Distance.VERY_CLOSE;
        if (m_lastCertainRssi >= RSSI_CLOSE) return Distance.CLOSE;
        return Distance.FAR;
    }

    /**
     * Marks the device as not seen: it counts as absent until a scan sees it again.
     */
    public void flagAsUnavailable() {
        // Assigns the fields directly, so unlike setLastCertainRssi it does not notify the
        // BasicDataListener.
        m_lastCertainPresence = 0;
        m_lastCertainRssi = RSSI_UNKNOWN;
    }

    /**
     * Milliseconds a scan must have run before the device may be offered for association.
     */
    public int minAssociableScanTime() { return 0; }

    public void setDeviceStateListener(DeviceStateListener listener) { m_deviceStateListener = listener; }
    public void setBasicDataListener(BasicDataListener listener) { m_basicDataListener = listener; }

    public int getBatteryLevel() { return m_batteryLevel; }

    public void updateBatteryLevel(byte level) {
        // The mask reads the byte as unsigned; a raw byte of -1 (0xFF) is stored as 255, not -1.
        m_batteryLevel = level & 0xFF;
        if (m_basicDataListener != null) {
            m_basicDataListener.onBatteryLevelUpdated(this, m_batteryLevel);
        }
    }

    public void cleanup() {
        // disconnect runs while the state listener is still set, so that listener still hears the
        // move to Disconnected before it is dropped.
        disconnect();
        m_deviceStateListener = null;
        m_basicDataListener = null;
        removeDataListener();
    }

    //region Connection
    public boolean connect(Context context) {
        // A second connect while Connecting or later fails here without touching the GATT layer
        // and without calling any listener.
        if (m_state != State.Disconnected) {
            m_lastError = "Device is not disconnected";
            return false;
        }
        if (m_device == null) {
            m_lastError = "No Bluetooth device";
            return false;
        }

        setState(State.Connecting);
        // autoConnect is false, so the platform makes a direct connection attempt rather than
        // waiting in the background for the device to appear.
        m_gatt = m_device.connectGatt(context, false, m_gattCallback);
        // With no handle there is nothing to close, so the state is rolled back directly instead
        // of through disconnect.
        if (m_gatt == null) {
            m_lastError = "connectGatt failed";
            onLogError("connect", m_lastError);
            setState(State.Disconnected);
            if (m_deviceStateListener != null) m_deviceStateListener.onDeviceConnectionFailed(this);
            return false;
        }
        return true;
    }

    public void disconnect() {
        // m_gatt is cleared before closing so that callbacks still delivered for the old handle
        // fail the gatt != m_gatt check and are ignored.
        BluetoothGatt gatt = m_gatt;
        m_gatt = null;
        if (gatt != null) {
            gatt.disconnect();
            gatt.close();
        }
        // Skips the notification when already Disconnected, for example when cleanup runs on an
        // idle device.
        if (m_state != State.Disconnected) {
            setState(State.Disconnected);
        }
    }

    /**
     * No equality check: setting the same state again still runs onStateChange and notifies the
     * listener.
     */
    public void setState(State state) {
        m_state = state;
        onStateChange();
        if (m_deviceStateListener != null) m_deviceStateListener.onDeviceStateChanged(this);
    }

    /**
     * Called after every state change, before the listener is told.
     */
    public void onStateChange() {
    }

    /**
     * Starts the device-specific setup once services are discovered. Returns "" when started,
     * otherwise the error.
     */
    public abstract String onStartDeviceConfiguration();

    /**
     * Finishes a configuration started by onStartDeviceConfiguration by moving from Configuring to
     * Connected.
     */
    public void onDeviceConfigurationCompleted() {
        setState(State.Connected);
    }

    /**
     * The order matters: the error is recorded and logged, disconnect announces Disconnected, and
     * only then is the connection failure reported.
     */
    public void onDeviceConfigurationFailed(String error) {
        m_lastError = error;
        onLogError("onDeviceConfigurationFailed", error);
        disconnect();
        if (m_deviceStateListener != null) m_deviceStateListener.onDeviceConnectionFailed(this);
    }
    //endregion

    //region GATT operations
    private BluetoothGattCharacteristic findGattCharacteristic(UUID service, UUID characteristic) {
        // Each miss records the reason in m_lastError and returns null, and the start methods turn
        // that into a false return.
        if (m_gatt == null) {
            m_lastError = "Device not connected";
            return null;
        }
        BluetoothGattService gattService = m_gatt.getService(service);
        if (gattService == null) {
            m_lastError = "Service " + service + " not found";
            return null;
        }
        BluetoothGattCharacteristic gattCharacteristic = gattService.getCharacteristic(characteristic);
        if (gattCharacteristic == null) {
            m_lastError = "Characteristic " + characteristic + " not found";
        }
        return gattCharacteristic;
    }

    /**
     * Only the first length bytes are sent, and Arrays.copyOf pads with zeros if length exceeds
     * data.length. withResponse chooses an acknowledged write, whose outcome comes back through
     * onCharacteristicWrite, or a write without response.
     */
    public boolean startCharacteristicWrite(UUID service, UUID characteristic, byte[] data, int length, boolean withResponse) {
        BluetoothGattCharacteristic gattCharacteristic = findGattCharacteristic(service, characteristic);
        if (gattCharacteristic == null) return false;

        gattCharacteristic.setValue(Arrays.copyOf(data, length));
        gattCharacteristic.setWriteType(withResponse ? BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT : BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
        // A false return means the stack did not accept the request, so no write callback will
        // follow for it.
        if (!m_gatt.writeCharacteristic(gattCharacteristic)) {
            m_lastError = "writeCharacteristic refused";
            return false;
        }
        return true;
    }

    /**
     * On success, the outcome arrives later through onCharacteristicReadSucceeded or
     * onCharacteristicReadFailed.
     */
    public boolean startCharacteristicRead(UUID service, UUID characteristic) {
        BluetoothGattCharacteristic gattCharacteristic = findGattCharacteristic(service, characteristic);
        if (gattCharacteristic == null) return false;

        if (!m_gatt.readCharacteristic(gattCharacteristic)) {
            m_lastError = "readCharacteristic refused";
            return false;
        }
        return true;
    }

    /**
     * Takes two steps: local notification delivery is enabled, then ENABLE_NOTIFICATION_VALUE is
     * written to the CCCD so the peripheral starts sending. The outcome of that write comes back
     * through onDescriptorWrite.
     */
    public boolean startCharacteristicNotifications(UUID service, UUID characteristic) {
        BluetoothGattCharacteristic gattCharacteristic = findGattCharacteristic(service, characteristic);
        if (gattCharacteristic == null) return false;

        if (!m_gatt.setCharacteristicNotification(gattCharacteristic, true)) {
            m_lastError = "setCharacteristicNotification refused";
            return false;
        }
        // If the descriptor is missing, local delivery stays enabled but the peripheral is never
        // asked to send.
        BluetoothGattDescriptor descriptor = gattCharacteristic.getDescriptor(CCCD_UUID);
        if (descriptor == null) {
            m_lastError = "Notification descriptor not found";
            return false;
        }
        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        if (!m_gatt.writeDescriptor(descriptor)) {
            m_lastError = "writeDescriptor refused";
            return false;
        }
        return true;
    }
    //endregion

    //region Hooks
    public void onStartCharacteristicNotificationSucceeded() {}
    /**
     * Each default does nothing; a subclass overrides the hooks for the operations it starts.
     */
    public void onStartCharacteristicNotificationFailed(String error) {}
    public void onCharacteristicReadSucceeded(BluetoothGattCharacteristic characteristic, byte[] data) {}
    public void onCharacteristicReadFailed(BluetoothGattCharacteristic characteristic, String error) {}
    public void onCharacteristicWriteSucceeded(BluetoothGattCharacteristic characteristic) {}
    public void onCharacteristicWriteFailed(BluetoothGattCharacteristic characteristic, String error) {}
    public void onCharacteristicNotification(BluetoothGattCharacteristic characteristic, byte[] data) {}
    public void removeDataListener() {}

    public void onLog(String tag, String log) { BLELogger.log(tag, log); }
    public void onLogError(String tag, String error) { BLELogger.logError(tag, error); }
    public void onLog(String log) { BLELogger.log(log); }
    public void onLogError(String error) { BLELogger.logError(error); }
    //endregion

    public final BluetoothGattCallback m_gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            // Drops events from a handle that is no longer current, such as one already closed by
            // disconnect.
            if (gatt != m_gatt) return;

            // Only a successful connect moves on to discovery. A connected event with an error
            // status matches neither branch and is ignored.
            if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
                setState(State.Discovering);
                // A refused discovery request means no onServicesDiscovered will follow, so the
                // attempt is failed here.
                if (!gatt.discoverServices()) {
                    m_lastError = "discoverServices refused";
                    disconnect();
                    if (m_deviceStateListener != null) m_deviceStateListener.onDeviceConnectionFailed(BLEDevice.this);
                }
                return;
            }

            // bFailed must be read before disconnect sets Disconnected; otherwise a drop from
            // Connected would also be reported as a failed connection.
            if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // A drop before reaching Connected is a failed connection attempt.
                boolean bFailed = m_state != State.Connected;
                m_lastError = "GATT status " + status;
                disconnect();
                if (bFailed && m_deviceStateListener != null) m_deviceStateListener.onDeviceConnectionFailed(BLEDevice.this);
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            if (gatt != m_gatt) return;

            // A failed discovery goes through onDeviceConfigurationFailed, so it disconnects and
            // is reported as a connection failure.
            if (status != BluetoothGatt.GATT_SUCCESS) {
                onDeviceConfigurationFailed("Service discovery failed: GATT status " + status);
                return;
            }
            setState(State.Configuring);
            // Both null and "" count as started; the subclass then has to end configuration with
            // onDeviceConfigurationCompleted or onDeviceConfigurationFailed.
            String error = onStartDeviceConfiguration();
            if (error != null && !error.isEmpty()) {
                onDeviceConfigurationFailed(error);
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            // Any status other than GATT_SUCCESS is passed on as text; for example, status 6
            // becomes "GATT status 6".
            if (status == BluetoothGatt.GATT_SUCCESS) {
                onCharacteristicReadSucceeded(characteristic, characteristic.getValue());
            } else {
                onCharacteristicReadFailed(characteristic, "GATT status " + status);
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                onCharacteristicWriteSucceeded(characteristic);
            } else {
                onCharacteristicWriteFailed(characteristic, "GATT status " + status);
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            // Notifications carry no status, so every change goes straight to the hook with the
            // characteristic's current value.
            onCharacteristicNotification(characteristic, characteristic.getValue());
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            // Only CCCD writes are handled, so this callback completes
            // startCharacteristicNotifications; writes to other descriptors are ignored.
            if (!CCCD_UUID.equals(descriptor.getUuid())) return;

            if (status == BluetoothGatt.GATT_SUCCESS) {
                onStartCharacteristicNotificationSucceeded();
            } else {
                onStartCharacteristicNotificationFailed("GATT status " + status);
            }
        }
    };
}
