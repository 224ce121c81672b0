/*
 * Runs as an Android service that passes connect, disconnect and scan requests to the shared
 * BLEManager instance and relays the resulting callbacks to one client listener. The service
 * registers itself as the manager's device-list listener when scanning starts, and as a device's
 * state listener before connecting that device. Each callback is wrapped in a Runnable and posted
 * to a main-looper Handler, so the client listener is called on the main thread and is
 * null-checked only when the Runnable runs. Clients get the instance through the binder, set a
 * listener, then start scanning; stopBLEActivities, also run on destroy, undoes all of this.
 */
package it.aruba.adt.bluetooth.core.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import it.aruba.adt.bluetooth.core.BLEDevice;
import it.aruba.adt.bluetooth.core.BLEManager;
import it.aruba.adt.bluetooth.core.utils.BLELogger;

import java.util.ArrayList;

public class BLEService extends Service implements BLEManager.BLEDeviceListChangedListener, BLEDevice.DeviceStateListener {

    /**
     * Returns the live service object itself, so a bound client calls its methods directly.
     */
    public class BLEBinder extends Binder {

        public BLEService getService() {
            return BLEService.this;
        }
    }

    /**
     * Client-side callbacks; only one implementation is held at a time, in m_deviceStateListener.
     */
    public interface DeviceStateListener {

        void onDeviceDiscovered(BLEDevice _oDevice);

        void onDeviceStateChanged(BLEDevice _oDevice, BLEDevice.State _eState);

        void onDeviceConnectionFailure(BLEDevice _oDevice);
    }

    /**
     * Cleared in onCreate, in stopBLEActivities and by removeDeviceStateListener; a new set call
     * silently replaces the previous listener.
     */
    public DeviceStateListener m_deviceStateListener;
    /**
     * Every listener notification is posted here, so clients never receive callbacks on the thread
     * the manager or device used.
     */
    public final Handler m_handler = new Handler(Looper.getMainLooper());
    public final IBinder m_binder = new BLEBinder();

    /**
     * A null device returns false before anything else is touched; otherwise the service becomes
     * the device's listener first, so failure and state changes from this connection reach
     * onDeviceConnectionFailed and onDeviceStateChanged.
     */
    public boolean connectDevice(BLEDevice _oDevice) {
        if (_oDevice == null) return false;

        _oDevice.setDeviceStateListener(this);
        BLEManager oBLE = BLEManager.m_oInstance;
        return oBLE.connectDevice(_oDevice);
    }

    public void disconnectAllDevices() {
        BLEManager oBLE = BLEManager.m_oInstance;
        oBLE.disconnectAllDevices();
    }

    public void disconnectDevice(BLEDevice _oDevice) {
        // Same as the two-argument form with unpairing turned off.
        disconnectDevice(_oDevice, false);
    }

    public void disconnectDevice(BLEDevice _oDevice, boolean _boUnpair) {
        if (_oDevice == null) return;

        BLEManager oBLE = BLEManager.m_oInstance;
        oBLE.disconnectDevice(_oDevice, _boUnpair);
    }

    public boolean hasConnectedDevices() {
        BLEManager oBLE = BLEManager.m_oInstance;
        return oBLE.hasConnectedDevices();
    }

    /**
     * The list reference is captured and walked later on the main thread, calling
     * onDeviceDiscovered once per element; if no listener is set by then, the whole batch is
     * dropped.
     */
    @Override
    public void onAssociableDeviceListChanged(final ArrayList<BLEDevice> _associableDevices) {
        Runnable oSafeNotifier = new Runnable() {
            @Override
            public void run() {
                if (m_deviceStateListener != null) {
                    for (BLEDevice oDevice : _associableDevices) {
                        m_deviceStateListener.onDeviceDiscovered(oDevice);
                    }
                }
            }
        };
        m_handler.post(oSafeNotifier);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return m_binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        m_deviceStateListener = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        stopBLEActivities();
    }

    /**
     * Logs on the calling thread at once, but the client hears about the failure only when the
     * posted Runnable runs.
     */
    @Override
    public void onDeviceConnectionFailed(final BLEDevice _oDevice) {
        BLELogger.log("BLEService", "Cannot connect to device " + _oDevice.name() + " (" + _oDevice.address() + ")");

        Runnable oSafeNotifier = new Runnable() {
            @Override
            public void run() {
                if (m_deviceStateListener != null) {
                    m_deviceStateListener.onDeviceConnectionFailure(_oDevice);
                }
            }
        };
        m_handler.post(oSafeNotifier);
    }

    /**
     * The state is read here rather than inside the Runnable, so later changes before the post
     * runs don't alter what the client receives.
     */
    @Override
    public void onDeviceStateChanged(final BLEDevice _oDevice) {

        BLELogger.log("BLEService", "Connection state change for device " + _oDevice.name() + " (" + _oDevice.address() + ")");
        final BLEDevice.State eState = _oDevice.state();

        Runnable oSafeNotifier = new Runnable() {
            @Override
            public void run() {
                // The state is the one captured when this callback was triggered.
                if (m_deviceStateListener != null)
                    m_deviceStateListener.onDeviceStateChanged(_oDevice, eState);
            }
        };
        m_handler.post(oSafeNotifier);
    }

    /**
     * Real-time list changes are accepted from the manager but never forwarded to the client.
     */
    @Override
    public void onRealTimeDeviceListChanged() {

    }

    /**
     * START_STICKY lets the system recreate the service after it is killed; the intent is not read
     * here.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    /**
     * Clears only when the caller passes the current listener, so an older client cannot remove a
     * newer one.
     */
    public void removeDeviceStateListener(DeviceStateListener _oListener) {
        if (m_deviceStateListener == _oListener) {
            m_deviceStateListener = null;
        }
    }

    public void setDeviceStateListener(DeviceStateListener _oListener) {
        m_deviceStateListener = _oListener;
    }

    /**
     * Registration comes before the scan starts so the first discovery callbacks already reach
     * onAssociableDeviceListChanged.
     */
    public boolean startScanning() {
        BLEManager oBLE = BLEManager.m_oInstance;

        oBLE.setDeviceListChangedListener(this);
        return oBLE.startScanning();
    }

    /**
     * Skips the manager work when no instance exists; the client listener is cleared last, so
     * Runnables already posted find null and do nothing.
     */
    public void stopBLEActivities() {
        BLEManager oBLE = BLEManager.m_oInstance;
        if (oBLE != null) {
            oBLE.setDeviceListChangedListener(null);
            oBLE.disconnectAllDevices();
            oBLE.stopScanning(true);
        }

        m_deviceStateListener = null;
    }

    public void stopScanning() {
        BLEManager oBLE = BLEManager.m_oInstance;
        oBLE.stopScanning(true);
    }
}
