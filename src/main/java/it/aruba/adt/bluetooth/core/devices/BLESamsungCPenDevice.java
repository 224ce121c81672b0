/*
 * Drives a pressure-sensing stylus over Bluetooth LE, on top of the BLEDevice base class. When
 * configuration starts, the characteristic table is split into three queues. Steps then run one at
 * a time: notification subscriptions first, then writes, then reads. Each GATT callback starts the
 * next step until every queue is empty, and then configuration is reported complete. A single
 * read/write state and a shared outbound buffer keep at most one GATT read or write in flight, and
 * writes are sent in 20-byte chunks. Data from both reads and notifications is routed by
 * characteristic to the pressure decoder or the battery update, and pressure is then pushed to the
 * data listener.
 */
package it.aruba.adt.bluetooth.core.devices;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;

import it.aruba.adt.bluetooth.core.BLEAdvertisementData;
import it.aruba.adt.bluetooth.core.BLEDevice;
import it.aruba.adt.bluetooth.core.utils.BLELogger;
import it.aruba.adt.internal.ByteArray;
import it.aruba.adt.internal.StringUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.UUID;

public class BLESamsungCPenDevice extends BLEDevice {
    /**
     * Returned by minAssociableScanTime.
     */
    public static final int MIN_ASSOCIABLE_SCAN_TIME = 2000;

    //region DataListener interface
    public interface DataListener {
        /**
         * Receives the decoded pressure value after every status packet, including packets of the
         * wrong length, which report 0.
         */
        void onStatusUpdated(BLESamsungCPenDevice device, int pressureLevel);
    }
    //endregion

    //region DataType Enum
    enum DataType {
        /**
         * Keys of the characteristic table; each type identifies one entry and selects how
         * incoming data is parsed.
         */
        StatusNotification,
        BatteryLevelNotification,
        BatteryLevelQuery
    }

    /**
     * Describes one characteristic and which configuration steps it takes part in. One entry can
     * be queued for notification, write and read at the same time.
     */
    private class CharacteristicDetail {
        public DataType type;
        public boolean setupNotification;
        public boolean setupRead;
        public boolean setupWrite;
        public String description;
        public String serviceUUID;
        public String characteristicUUID;
        /**
         * Payload written by the configuration write step when setupWrite is set.
         */
        public byte[] defaultValue;
    }

    /**
     * Tracks the single GATT operation in flight, so that a read and a write never overlap.
     */
    enum ReadWriteState {
        Idle,
        WaitingForRead,
        WaitingForWrite
    }

    /**
     * Iteration follows insertion order from configureCharacteristics, which fixes both the order
     * of the configuration queues and which entry wins when two share the same UUIDs.
     */
    public LinkedHashMap<DataType, CharacteristicDetail> m_hCharacteristics;
    //endregion

    //region Class Members
    public BLELogger.Loggable m_log;

    public ReadWriteState m_eReadWriteState = ReadWriteState.Idle;
    /**
     * Bytes still to send for the current write; null means nothing is pending.
     */
    public ByteArray m_outboundBuffer = null;
    /**
     * The chunk most recently handed to startCharacteristicWrite.
     */
    public ByteArray m_lastWrittenPacket = null;
    public DataListener m_dataListener;
    /**
     * Last decoded pressure; reset to 0 when a status packet has an unexpected length.
     */
    public int m_iPressureLevel;
    /**
     * Configuration queues, consumed from index 0 by nextDeviceConfigurationStep; rebuilt on every
     * configuration start.
     */
    public ArrayList<CharacteristicDetail> m_aPendingConfigurationNotificationSubscription;
    public ArrayList<CharacteristicDetail> m_aPendingConfigurationWriting;
    public ArrayList<CharacteristicDetail> m_aPendingConfigurationReading;
    //endregion

    //region Class Lifetime
    public BLESamsungCPenDevice(BluetoothDevice device, String address, String name) {
        super(device, address, name);
        init();
    }

    public BLESamsungCPenDevice(BluetoothDevice device, String address, String name, long currentTimeMs, int rssi) {
        super(device, address, name, currentTimeMs, rssi);
        init();
    }

    /**
     * The lists and the map must exist before configureCharacteristics fills the map. The queues
     * are empty until prepareDeviceConfigurationSteps runs.
     */
    private void init() {
        // The log tag combines the type name with this device's address, so output from several
        // pens can be told apart.
        m_log = new BLELogger.Loggable(BLEDeviceTypeEnum.SamsungCPen.toString() + " (" + address() + ")");

        m_dataListener = null;
        m_iPressureLevel = 0;
        m_aPendingConfigurationNotificationSubscription = new ArrayList<CharacteristicDetail>();
        m_aPendingConfigurationWriting = new ArrayList<CharacteristicDetail>();
        m_aPendingConfigurationReading = new ArrayList<CharacteristicDetail>();
        m_hCharacteristics = new LinkedHashMap<DataType, CharacteristicDetail>();
        configureCharacteristics();
    }

    /**
     * Drops the listener after base cleanup so no further status callbacks reach it.
     */
    @Override
    public void cleanup() {
        super.cleanup();
        m_dataListener = null;
    }
    //endregion

    //region Device Matching
    public static boolean isDeviceMatchingSpecs(BluetoothDevice device, BLEAdvertisementData advData) {
        // The device's own name is checked first, and the advertisement name only if that fails. A
        // null device is never a match; a null advertisement only means the second check is
        // skipped.
        if (device == null) {
            return false;
        }

        BLEDeviceTypeEnum deviceTypeEnum = BLEDeviceTypeEnum.parseBLEDeviceName(device.getName());
        if (deviceTypeEnum == BLEDeviceTypeEnum.SamsungCPen) {
            return true;
        }

        if (advData == null) {
            return false;
        }

        deviceTypeEnum = BLEDeviceTypeEnum.parseBLEDeviceName(advData.getName());
        return deviceTypeEnum == BLEDeviceTypeEnum.SamsungCPen;
    }

    /**
     * Registers three entries. Status is both subscribed and read; battery notification is both
     * subscribed and read. The battery query entry has no setup flags and is used only by
     * readBatteryLevel. The two battery entries share service and characteristic UUIDs.
     */
    private void configureCharacteristics() {
        CharacteristicDetail detail;

        detail = new CharacteristicDetail();
        detail.setupNotification = true;
        detail.setupRead = true;
        detail.type = DataType.StatusNotification;
        detail.description = "Enable Status Notification";
        detail.serviceUUID = "00001523-1212-efde-1523-785feabcd123";
        detail.characteristicUUID = "00001524-1212-efde-1523-785feabcd123";
        detail.defaultValue = new byte[]{ 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00 };
        m_hCharacteristics.put(detail.type, detail);

        detail = new CharacteristicDetail();
        detail.setupNotification = true;
        detail.setupRead = true;
        detail.type = DataType.BatteryLevelNotification;
        detail.description = "Enable Battery Level Notification";
        detail.serviceUUID = "0000180F-0000-1000-8000-00805f9b34fb";
        detail.characteristicUUID = "00002A19-0000-1000-8000-00805f9b34fb";
        m_hCharacteristics.put(detail.type, detail);

        detail = new CharacteristicDetail();
        detail.type = DataType.BatteryLevelQuery;
        detail.description = "Query Battery Level";
        detail.serviceUUID = "0000180F-0000-1000-8000-00805f9b34fb";
        detail.characteristicUUID = "00002A19-0000-1000-8000-00805f9b34fb";
        m_hCharacteristics.put(detail.type, detail);
    }

    /**
     * The UUIDs are lowercased on both sides because the table stores the battery UUIDs with
     * uppercase hex, while java.util.UUID.toString produces lowercase. Matching is first-found in
     * table order, so the shared battery UUIDs always resolve to BatteryLevelNotification.
     */
    private CharacteristicDetail findCharacteristic(String serviceUUID, String characteristicUUID) {
        for (CharacteristicDetail detail : m_hCharacteristics.values()) {
            if (detail.serviceUUID.toLowerCase().equals(serviceUUID.toLowerCase()) == false) {
                continue;
            }

            if (detail.characteristicUUID.toLowerCase().equals(characteristicUUID.toLowerCase()) == false) {
                continue;
            }

            return detail;
        }

        return null;
    }
    //endregion

    //region BLEDevice Overrides
    //region State Change Support
    @Override
    public void onStateChange() {
        // On disconnect, pending outbound data is dropped and the state returns to Idle. This
        // keeps leftover chunks from being sent, or a stale wait from blocking I/O, after a
        // reconnect.
        super.onStateChange();

        switch (state()) {
            case Disconnected:
                m_log.log("onStateChange", "Disconnected");
                m_outboundBuffer = null;
                m_eReadWriteState = ReadWriteState.Idle;
                break;

            case Connecting:
                break;

            case Connected:
                m_log.log("onStateChange", "Connected");
                break;

            case Configuring:
                m_log.log("onStateChange", "Configuring");
                break;
        }
    }

    /**
     * Returns "" on success or an error string if the first step could not be started. When no
     * entry needs setup, configuration completes immediately without any GATT traffic.
     */
    @Override
    public String onStartDeviceConfiguration() {
        m_log.log("onStartDeviceConfiguration", "Enabling characteristic notifications");

        // Resets I/O state in case a previous session left a write or read marked as pending.
        m_outboundBuffer = null;
        m_eReadWriteState = ReadWriteState.Idle;

        prepareDeviceConfigurationSteps();
        if (deviceConfigurationStepCompleted()) {
            onDeviceConfigurationCompleted();
            return "";
        }

        return nextDeviceConfigurationStep();
    }

    /**
     * Each successful subscription triggers the next queued step. With the current table the
     * sequence is: subscribe status, subscribe battery, read status, read battery, then complete.
     */
    @Override
    public void onStartCharacteristicNotificationSucceeded() {
        m_log.log("onStartCharacteristicNotificationSucceeded", "");

        if (deviceConfigurationStepCompleted()) {
            onDeviceConfigurationCompleted();
        } else {
            String error = nextDeviceConfigurationStep();
            if (StringUtils.isNullOrEmpty(error) == false) {
                onDeviceConfigurationFailed(error);
            }
        }
    }

    /**
     * Any failed subscription aborts the whole configuration.
     */
    @Override
    public void onStartCharacteristicNotificationFailed(String error) {
        m_log.log("onStartCharacteristicNotificationFailed", error);

        onDeviceConfigurationFailed("Failed to enable characteristic notifications: " + error);
    }
    //endregion

    //region BLE IO Support
    @Override
    public void onCharacteristicReadSucceeded(BluetoothGattCharacteristic characteristic, byte[] data) {
        // The pending read is cleared before parsing, so the next configuration step, which may
        // itself be a read, is not refused as busy.
        m_eReadWriteState = ReadWriteState.Idle;

        readCharacteristicSucceeded(characteristic, data);
        // Parsing runs before the next step starts, so status or battery data read during
        // configuration is delivered to the listener.
        evaluateReadCharacteristic(characteristic, data);

        if (deviceConfigurationStepCompleted()) {
            onDeviceConfigurationCompleted();
        } else {
            String error = nextDeviceConfigurationStep();
            if (StringUtils.isNullOrEmpty(error) == false) {
                onDeviceConfigurationFailed(error);
            }
        }
    }

    /**
     * A failed read ends configuration only while the device is configuring. A read started later,
     * such as readBatteryLevel, just returns to Idle.
     */
    @Override
    public void onCharacteristicReadFailed(BluetoothGattCharacteristic characteristic, String error) {
        m_eReadWriteState = ReadWriteState.Idle;
        readCharacteristicFailed(characteristic, error);

        if (state() == State.Configuring) {
            onDeviceConfigurationFailed("Failed to read characteristic: " + error);
        }
    }

    /**
     * If chunks remain, the next one goes to the same characteristic, taken from the callback.
     * Only after the last chunk does the write count as done and configuration move on.
     */
    @Override
    public void onCharacteristicWriteSucceeded(BluetoothGattCharacteristic characteristic) {
        m_log.log("onCharacteristicWriteSucceeded", "");
        m_eReadWriteState = ReadWriteState.Idle;

        if (m_outboundBuffer == null) {
            writeCharacteristicSucceeded();

            if (deviceConfigurationStepCompleted()) {
                onDeviceConfigurationCompleted();
            } else {
                String error = nextDeviceConfigurationStep();
                if (StringUtils.isNullOrEmpty(error) == false) {
                    onDeviceConfigurationFailed(error);
                }
            }
        } else {
            continueWritingCharacteristic(characteristic.getService().getUuid().toString(), characteristic.getUuid().toString());
        }
    }

    /**
     * Clears the outbound buffer and the last chunk, so any remaining chunks of this write are
     * discarded.
     */
    @Override
    public void onCharacteristicWriteFailed(BluetoothGattCharacteristic characteristic, String error) {
        m_log.log("onCharacteristicWriteFailed", "Error is " + error);
        m_eReadWriteState = ReadWriteState.Idle;

        writeCharacteristicFailed(error);
    }

    /**
     * Notifications use the same parser as reads but do not touch the read/write state or the
     * configuration queues.
     */
    @Override
    public void onCharacteristicNotification(BluetoothGattCharacteristic characteristic, byte[] data) {
        m_log.log("onCharacteristicNotification", "Triggered notification for " + characteristic.getUuid().toString());

        if (data == null) {
            m_log.log("onCharacteristicNotification", "Characteristic data is null");
            return;
        }

        evaluateReadCharacteristic(characteristic, data);
    }

    /**
     * Queues data for sending and returns "" once it is accepted. It is refused while a read is
     * pending. If a write is already in flight, the bytes are appended and sent after the current
     * chunk succeeds, to the characteristic of that in-flight write. Sending starts immediately
     * only from Idle.
     */
    private String writeCharacteristic(String serviceUUID, String characteristicUUID, ByteArray outbound) {
        m_log.log("writeCharacteristic", StringUtils.byteArrayToHexString(outbound));
        m_log.log("writeCharacteristic", "Write packet with " + outbound.size() + " bytes");

        if (state() != State.Connected && state() != State.Configuring) {
            m_log.logError("writeCharacteristic", "Device not connected");
            return "Device not connected";
        }

        if (m_eReadWriteState == ReadWriteState.WaitingForRead) {
            m_log.logError("writeCharacteristic", "Device is currently waiting for read");
            return "Device is currently waiting for data read";
        }

        if (m_outboundBuffer == null) {
            m_outboundBuffer = outbound;
        } else {
            m_outboundBuffer.append(outbound);
        }

        if (m_eReadWriteState == ReadWriteState.Idle) {
            continueWritingCharacteristic(serviceUUID, characteristicUUID);
        }

        return "";
    }

    /**
     * Sends the next chunk of the outbound buffer. It does nothing if the buffer is empty or
     * another operation is pending, so it is called only from Idle.
     */
    private void continueWritingCharacteristic(String serviceUUID, String characteristicUUID) {
        m_log.log("continueWritingCharacteristic", "Continue writing packet");

        if (m_outboundBuffer == null) {
            m_log.logError("continueWritingCharacteristic", "Output buffer is null");
            return;
        }

        if (m_eReadWriteState != ReadWriteState.Idle) {
            m_log.logError("continueWritingCharacteristic", "Read write state is not idle!");
            return;
        }

        // Packets are sent in chunks of at most 20 bytes
        if (m_outboundBuffer.size() > 20) {
            // Example: a 45-byte buffer sends bytes 0–19 and keeps 25. The next write success
            // sends bytes 20–39 and keeps 5. The last 5 are then sent and the buffer becomes null,
            // so the following success completes the write.
            m_lastWrittenPacket = new ByteArray();
            m_lastWrittenPacket.append(m_outboundBuffer.buffer(), 20);

            ByteArray preservedOutboundBuffer = m_outboundBuffer;
            m_outboundBuffer = new ByteArray();
            m_outboundBuffer.write(preservedOutboundBuffer.buffer(), 20, preservedOutboundBuffer.size() - 20);
        } else {
            m_lastWrittenPacket = m_outboundBuffer;
            m_outboundBuffer = null;
        }

        // The state is set before the write starts so that an early callback sees WaitingForWrite.
        // If the start is refused, writeCharacteristicFailed returns to Idle and clears the
        // buffers.
        m_eReadWriteState = ReadWriteState.WaitingForWrite;
        if (startCharacteristicWrite(UUID.fromString(serviceUUID), UUID.fromString(characteristicUUID), m_lastWrittenPacket.buffer(), m_lastWrittenPacket.size(), true) == false) {
            m_log.logError("continueWritingPacket", "startCharacteristicWrite failed: " + lastError());
            writeCharacteristicFailed(lastError());
        }
    }

    /**
     * Called only once the buffer is exhausted; it leaves m_lastWrittenPacket holding the final
     * chunk.
     */
    private void writeCharacteristicSucceeded() {
        m_log.log("writeCharacteristicSucceeded", "");

        m_eReadWriteState = ReadWriteState.Idle;
        m_outboundBuffer = null;
    }

    private void writeCharacteristicFailed(String error) {
        m_log.log("writeCharacteristicFailed", "Error is " + error);

        m_eReadWriteState = ReadWriteState.Idle;
        m_outboundBuffer = null;
        m_lastWrittenPacket = null;
    }

    /**
     * Returns "" when a read is started or one is already pending. In the second case no new
     * request is made and the pending read's result serves the caller. It is refused while a write
     * is in flight.
     */
    private String readCharacteristic(String serviceUUID, String characteristicUUID) {
        m_log.log("readCharacteristic", "Entering");

        if (state() != State.Connected && state() != State.Configuring) {
            m_log.logError("readCharacteristic", "Device not connected");
            return "Device not connected";
        }

        if (m_eReadWriteState == ReadWriteState.WaitingForWrite) {
            m_log.logError("readCharacteristic", "Device is currently waiting for write");
            return "Device is currently waiting for data read";
        }

        if (m_eReadWriteState == ReadWriteState.WaitingForRead) {
            return "";
        }

        // The state is set before the request so the callback finds WaitingForRead. It is restored
        // to Idle if the start fails, so later I/O is not blocked.
        m_eReadWriteState = ReadWriteState.WaitingForRead;
        if (startCharacteristicRead(UUID.fromString(serviceUUID), UUID.fromString(characteristicUUID)) == false) {
            m_log.logError("readCharacteristic", "startCharacteristicRead failed: " + lastError());
            m_eReadWriteState = ReadWriteState.Idle;
            return lastError();
        }

        return "";
    }

    private void readCharacteristicFailed(BluetoothGattCharacteristic characteristic, String error) {
        m_log.log("readCharacteristicFailed", "Error is " + error);

        m_eReadWriteState = ReadWriteState.Idle;
    }

    /**
     * Only logs and clears the pending state. Parsing happens separately in
     * evaluateReadCharacteristic.
     */
    private void readCharacteristicSucceeded(BluetoothGattCharacteristic characteristic, byte[] data) {
        m_log.log("readCharacteristicSucceeded", "Got " + data.length + " bytes");
        m_eReadWriteState = ReadWriteState.Idle;
    }

    /**
     * True only when all three queues are empty.
     */
    private boolean deviceConfigurationStepCompleted() {
        return m_aPendingConfigurationNotificationSubscription.isEmpty() && m_aPendingConfigurationWriting.isEmpty() && m_aPendingConfigurationReading.isEmpty();
    }

    /**
     * Takes one entry from the first non-empty queue: subscriptions, then writes, then reads. The
     * entry is removed before its operation starts, so a failure is not retried. It returns ""
     * when a step was started or nothing was left. The step's completion callback calls this
     * method again.
     */
    private String nextDeviceConfigurationStep() {
        if (m_aPendingConfigurationNotificationSubscription.isEmpty() == false) {
            CharacteristicDetail detail = m_aPendingConfigurationNotificationSubscription.get(0);
            m_aPendingConfigurationNotificationSubscription.remove(0);

            m_log.log("nextDeviceConfigurationStep", "Enabling characteristic notifications for " + detail.description);
            if (startCharacteristicNotifications(UUID.fromString(detail.serviceUUID), UUID.fromString(detail.characteristicUUID)) == false) {
                m_log.logError("nextDeviceConfigurationStep", "Failed to request characteristic notifications");
                return "Failed to start characteristic notifications";
            }
        } else if (m_aPendingConfigurationWriting.isEmpty() == false) {
            CharacteristicDetail detail = m_aPendingConfigurationWriting.get(0);
            m_aPendingConfigurationWriting.remove(0);

            m_log.log("nextDeviceConfigurationStep", "Writing characteristic for " + detail.description);
            String error = writeCharacteristic(detail.serviceUUID, detail.characteristicUUID, new ByteArray(detail.defaultValue));
            if (StringUtils.isNullOrEmpty(error) == false) {
                m_log.logError("nextDeviceConfigurationStep", "Failed to write characteristic");
                return "Failed to write characteristic";
            }
        } else if (m_aPendingConfigurationReading.isEmpty() == false) {
            CharacteristicDetail detail = m_aPendingConfigurationReading.get(0);
            m_aPendingConfigurationReading.remove(0);

            m_log.log("nextDeviceConfigurationStep", "Reading characteristic for " + detail.description);
            String error = readCharacteristic(detail.serviceUUID, detail.characteristicUUID);
            if (StringUtils.isNullOrEmpty(error) == false) {
                m_log.logError("nextDeviceConfigurationStep", "Failed to read characteristic");
                return "Failed to write characteristic";
            }
        }

        return "";
    }

    /**
     * Builds new lists on every configuration start, so a reconnect repeats the full sequence. One
     * entry can be placed in several queues; with the current table, status and battery
     * notification each go into both the subscription queue and the read queue, in table order.
     */
    private void prepareDeviceConfigurationSteps() {
        m_aPendingConfigurationNotificationSubscription = new ArrayList<CharacteristicDetail>();
        m_aPendingConfigurationWriting = new ArrayList<CharacteristicDetail>();
        m_aPendingConfigurationReading = new ArrayList<CharacteristicDetail>();

        for (DataType type : m_hCharacteristics.keySet()) {
            CharacteristicDetail detail = m_hCharacteristics.get(type);
            if (detail == null) {
                continue;
            }

            if (detail.setupNotification) {
                m_aPendingConfigurationNotificationSubscription.add(detail);
            }

            if (detail.setupRead) {
                m_aPendingConfigurationReading.add(detail);
            }

            if (detail.setupWrite) {
                m_aPendingConfigurationWriting.add(detail);
            }
        }
    }
    //endregion

    @Override
    public int minAssociableScanTime() {
        // Taken from MIN_ASSOCIABLE_SCAN_TIME.
        return MIN_ASSOCIABLE_SCAN_TIME;
    }
    //endregion

    //region Logging Overrides
    @Override
    public void onLog(String tag, String log) {
        // These overrides route the base class's log output through this device's tagged logger.
        m_log.log(tag, log);
    }

    @Override
    public void onLogError(String tag, String error) {
        m_log.logError(tag, error);
    }

    @Override
    public void onLog(String log) {
        m_log.log(log);
    }

    @Override
    public void onLogError(String error) {
        m_log.logError(error);
    }
    //endregion

    //region Data Listeners Management
    public void setDataListener(DataListener listener) {
        // Holds a single listener; setting a new one replaces the old one.
        m_dataListener = listener;
    }

    /**
     * Clears whichever listener is currently set.
     */
    @Override
    public void removeDataListener() {
        m_dataListener = null;
    }

    public void removeDataListener(DataListener listener) {
        // Uses reference equality, so only the listener currently registered is cleared; any other
        // listener is ignored.
        if (m_dataListener == listener) {
            m_dataListener = null;
        }
    }
    //endregion

    //region Data Parsing
    private void evaluateReadCharacteristic(BluetoothGattCharacteristic characteristic, byte[] data) {
        // Looks up the entry by service and characteristic UUID. Unknown characteristics are
        // ignored. The battery characteristic always maps to BatteryLevelNotification, so both
        // battery reads and battery notifications reach updateBatteryLevel.
        CharacteristicDetail detail = findCharacteristic(characteristic.getService().getUuid().toString(), characteristic.getUuid().toString());
        if (detail == null) {
            return;
        }

        switch (detail.type) {
            case StatusNotification:
                parseStatusData(data);
                if (m_dataListener != null) {
                    m_dataListener.onStatusUpdated(this, m_iPressureLevel);
                }
                break;

            case BatteryLevelNotification:
                // Battery data is used only when it is exactly one byte; other lengths are dropped
                // silently.
                if (data.length != 1) {
                    break;
                }

                updateBatteryLevel(data[0]);
                break;
        }
    }

    /**
     * Decodes pressure as a little-endian 16-bit value from bytes 2 and 3 of a 12-byte packet.
     * Masking with 0xff keeps bytes above 0x7F from sign-extending. For example, 0x34, 0x12 gives
     * 0x1234 = 4660, and 0xF0, 0x00 gives 240, not -16. Any other length yields 0.
     */
    private void parseStatusData(byte[] data) {

        if (data.length != 12) {
            m_iPressureLevel = 0;
        } else {
            int ivalue0, ivalue1;
            ivalue0 = (int) data[2] & 0x000000ff;
            ivalue1 = (int) data[3] & 0x000000ff;
            m_iPressureLevel = (ivalue1 << 8) + ivalue0;
        }
    }

    public int getPressureLevel() {
        // Returns the value from the last status packet; it is 0 before the first packet arrives.
        return m_iPressureLevel;
    }

    public void readBatteryLevel() {
        // Only starts the read and does not return its status. The level arrives later through
        // onCharacteristicReadSucceeded and is applied as a battery notification. While a write is
        // in flight the request is refused and only logged.
        m_log.log("readBatteryLevel", "");

        CharacteristicDetail detail = m_hCharacteristics.get(DataType.BatteryLevelQuery);
        readCharacteristic(detail.serviceUUID, detail.characteristicUUID);
    }
    //endregion
}
