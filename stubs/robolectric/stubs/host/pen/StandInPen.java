package stubs.host.pen;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;

/**
 * Stand-in for the Bluetooth LE pen (a Galaxy TabPro Pen), on Robolectric's Bluetooth shadows.
 * While the app scans it advertises every 300 ms, next to the tablet (RSSI -40), with its name and
 * its status service; a GATT connection to its address answers like the pen: service discovery,
 * subscriptions to its status (12 bytes, tip pressure in bytes 2-3, little-endian, 0 while the tip
 * is up) and battery level characteristics, reads of both. While the person presses its tip on the
 * screen ({@link #tip}) it sends status notifications with the tip pressure, and one with 0 when
 * the tip is lifted ({@link #lift}); the battery level does not change, so it sends no battery
 * notification. Its battery level is the system property {@code stubs.pen.battery} (percent,
 * default 80), read at each battery read. GATT answers come from one "radio" thread, some
 * milliseconds after the call that asked for them, as on a device.
 * Registered in src/test/resources/robolectric.properties as three shadows: Adapter, Device, Gatt.
 */
public final class StandInPen {
    public static final String ADDRESS = "C0:FF:EE:00:0C:AF";
    public static final String NAME = "Galaxy TabPro Pen (0CAF)";
    public static final int RSSI = -40;
    static final UUID STATUS_SERVICE = UUID.fromString("00001523-1212-efde-1523-785feabcd123");
    static final UUID STATUS = UUID.fromString("00001524-1212-efde-1523-785feabcd123");
    static final UUID BATTERY_SERVICE = UUID.fromString("0000180f-0000-1000-8000-00805f9b34fb");
    static final UUID BATTERY_LEVEL = UUID.fromString("00002a19-0000-1000-8000-00805f9b34fb");
    static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    static final ScheduledExecutorService radio = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "stand-in pen radio");
        t.setDaemon(true);
        return t;
    });

    /** The pen's status: 12 bytes, the tip pressure (0..4095) in bytes 2-3, little-endian. */
    static volatile byte[] status = new byte[12];
    /** The connections that enabled the status notifications (the CCCD written with notifications on). */
    static final Set<Gatt> subscribed = ConcurrentHashMap.newKeySet();

    private StandInPen() {}

    /**
     * The person presses the pen's tip on the screen with {@code pressure} (0..1, as a MotionEvent's):
     * the pen sends a status notification with the tip pressure (pressure x 4095) to the connected app,
     * and this returns once the app got it. The C-Pen canvas pairs each stylus point with the latest
     * pressure the pen sent, so a step drawing a stylus stroke calls {@code tip(p)} before the stroke's
     * ACTION_DOWN (again between its MOVEs to change the pressure) and {@link #lift()} after its ACTION_UP.
     */
    public static void tip(float pressure) {
        int level = Math.round(pressure * 4095);
        byte[] value = new byte[12];
        value[2] = (byte) level;
        value[3] = (byte) (level >> 8);
        status = value;
        try {
            radio.submit(() -> { for (Gatt gatt : subscribed) gatt.notifyStatus(value); }).get();
        } catch (InterruptedException | ExecutionException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The person lifts the pen's tip from the screen: the pen sends the status with pressure 0 (see {@link #tip}). */
    public static void lift() {
        tip(0f);
    }

    static int batteryLevel() {
        return Integer.parseInt(System.getProperty("stubs.pen.battery", "80").trim());
    }

    /** Advertising data: flags, complete local name, complete list of 128-bit service UUIDs. */
    static byte[] scanRecord() {
        byte[] name = NAME.getBytes(StandardCharsets.UTF_8);
        byte[] out = new byte[3 + 2 + name.length + 2 + 16];
        int i = 0;
        out[i++] = 2; out[i++] = 0x01; out[i++] = 0x06;
        out[i++] = (byte) (name.length + 1); out[i++] = 0x09;
        System.arraycopy(name, 0, out, i, name.length);
        i += name.length;
        out[i++] = 17; out[i++] = 0x07;
        long lsb = STATUS_SERVICE.getLeastSignificantBits(), msb = STATUS_SERVICE.getMostSignificantBits();
        for (int b = 0; b < 8; b++) out[i++] = (byte) (lsb >>> (8 * b));
        for (int b = 0; b < 8; b++) out[i++] = (byte) (msb >>> (8 * b));
        return out;
    }

    static void answer(Runnable answer) {
        radio.schedule(answer, 20, TimeUnit.MILLISECONDS);
    }

    static BluetoothGattService service(UUID uuid, UUID characteristic) {
        BluetoothGattService service = new BluetoothGattService(uuid, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(characteristic,
                BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_READ);
        c.addDescriptor(new BluetoothGattDescriptor(CCCD,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(c);
        return service;
    }

    /** The adapter: on, and the pen advertises while a LE scan runs. */
    @Implements(BluetoothAdapter.class)
    public static class Adapter extends ShadowBluetoothAdapter {
        @RealObject BluetoothAdapter realAdapter;
        private final Map<BluetoothAdapter.LeScanCallback, Timer> advertising = new HashMap<>();

        public Adapter() {
            setState(BluetoothAdapter.STATE_ON);
        }

        @Override
        @Implementation
        protected synchronized boolean startLeScan(BluetoothAdapter.LeScanCallback callback) {
            if (!super.startLeScan(callback) || advertising.containsKey(callback)) return false;
            BluetoothDevice pen = realAdapter.getRemoteDevice(ADDRESS);
            Timer timer = new Timer("stand-in pen advertising", true);
            timer.schedule(new TimerTask() {
                @Override public void run() {
                    callback.onLeScan(pen, RSSI, scanRecord());
                }
            }, 0, 300);
            advertising.put(callback, timer);
            return true;
        }

        @Override
        @Implementation
        protected synchronized void stopLeScan(BluetoothAdapter.LeScanCallback callback) {
            Timer timer = advertising.remove(callback);
            if (timer != null) timer.cancel();
            super.stopLeScan(callback);
        }
    }

    /** A device: a GATT connection to the pen's address is answered by the pen. */
    @Implements(BluetoothDevice.class)
    public static class Device extends ShadowBluetoothDevice {
        @RealObject BluetoothDevice realDevice;

        @Override
        @Implementation
        protected BluetoothGatt connectGatt(Context context, boolean autoConnect, BluetoothGattCallback callback) {
            BluetoothGatt gatt = super.connectGatt(context, autoConnect, callback);
            if (ADDRESS.equals(realDevice.getAddress())) {
                radio.schedule(() -> callback.onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED), 200, TimeUnit.MILLISECONDS);
            }
            return gatt;
        }
    }

    /** The pen's GATT server, as seen through the app's BluetoothGatt. */
    @Implements(BluetoothGatt.class)
    public static class Gatt extends ShadowBluetoothGatt {
        @RealObject BluetoothGatt realGatt;
        private final List<BluetoothGattService> found = new ArrayList<>();

        @Override
        @Implementation
        protected boolean discoverServices() {
            found.clear();
            found.add(service(STATUS_SERVICE, STATUS));
            found.add(service(BATTERY_SERVICE, BATTERY_LEVEL));
            answer(() -> getGattCallback().onServicesDiscovered(realGatt, BluetoothGatt.GATT_SUCCESS));
            return true;
        }

        @Override
        @Implementation
        protected List<BluetoothGattService> getServices() {
            return new ArrayList<>(found);
        }

        @Override
        @Implementation
        protected BluetoothGattService getService(UUID uuid) {
            for (BluetoothGattService s : found) if (s.getUuid().equals(uuid)) return s;
            return null;
        }

        @Override
        @Implementation
        protected boolean setCharacteristicNotification(BluetoothGattCharacteristic characteristic, boolean enable) {
            return found.contains(characteristic.getService());
        }

        @Override
        @Implementation
        protected boolean writeDescriptor(BluetoothGattDescriptor descriptor) {
            if (descriptor.getCharacteristic().getUuid().equals(STATUS)) {
                if (Arrays.equals(descriptor.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)) subscribed.add(this);
                else subscribed.remove(this);
            }
            answer(() -> getGattCallback().onDescriptorWrite(realGatt, descriptor, BluetoothGatt.GATT_SUCCESS));
            return true;
        }

        @Override
        @Implementation
        protected boolean readCharacteristic(BluetoothGattCharacteristic characteristic) {
            if (characteristic.getUuid().equals(BATTERY_LEVEL)) characteristic.setValue(new byte[] {(byte) batteryLevel()});
            else characteristic.setValue(status.clone());
            answer(() -> getGattCallback().onCharacteristicRead(realGatt, characteristic, BluetoothGatt.GATT_SUCCESS));
            return true;
        }

        @Override
        @Implementation
        protected void close() {
            subscribed.remove(this);
            super.close();
        }

        void notifyStatus(byte[] value) {
            BluetoothGattCharacteristic characteristic = getService(STATUS_SERVICE).getCharacteristic(STATUS);
            characteristic.setValue(value.clone());
            getGattCallback().onCharacteristicChanged(realGatt, characteristic, value);
        }
    }
}
