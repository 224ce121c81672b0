/*
 * Keeps one app-wide manager that binds to BLEService, remembers the paired stylus address in
 * SharedPreferences and turns BLE device events into a simpler stylus state for one listener. init
 * builds the instance with the application context and starts an asynchronous bind. Once bound,
 * the manager registers itself as the service's device state listener. connectStylus then either
 * reconnects the stored address or starts a scan, and connects every discovered device. Device
 * state, battery and pressure callbacks are written under m_oLock, and state changes are posted to
 * the listener on the main thread through m_handler.
 */
package it.aruba.adt.bluetooth;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.IBinder;

import it.aruba.adt.bluetooth.core.BLEDevice;
import it.aruba.adt.bluetooth.core.BLEManager;
import it.aruba.adt.bluetooth.core.devices.BLEDeviceTypeEnum;
import it.aruba.adt.bluetooth.core.devices.BLESamsungCPenDevice;
import it.aruba.adt.bluetooth.core.service.BLEService;

public class ADTBluetoothManager
  implements BLEService.DeviceStateListener, BLEDevice.BasicDataListener, BLESamsungCPenDevice.DataListener {

  /**
   * The starting value comes from SharedPreferences: NotAssociated if no address is stored,
   * otherwise Disconnected.
   */
  public enum StylusState {

    NotAssociated,         // la penna non è stata mai associata all'App
    Scanning,              // ricerca della penna tramite Bluetooth in corso
    Disconnected,          // la penna è stata associata, ma non connessa
    Connecting,            // connessione alla penna in corso
    Connected              // la penna è stata associata ed è connessa

  }

  public enum BluetoothStatus {

    BluetoothNotAvailable,           // la periferica non ha il Bluetooth
    BluetoothDisabled,               // la periferica ha il Bluetooth spento
    BluetoothLocationDisabled,       // la periferica ha il Bluetooth acceso ma ha la posizione disabilitata
    BluetoothEnabled                 // la periferica ha il Bluetooth acceso e l'App è abilitata ad utilizzarlo

  }

  public interface StylusStateListener {

    /**
     * Callback richiamata ogni volta che si verifica un cambio di stato della penna.
     *
     * @param nState Il nuovo stato della penna.
     * @param nLastBatteryLevel Ultimo livello di batteria noto, oppure il valore -1 (se non noto).
     */
    void onStylusStateChanged(StylusState nState, int nLastBatteryLevel);

  }

  // Costanti

  public static final String SHARED_PREF_FILENAME = "it.aruba.adt.bluetooth_preferences";
  /**
   * Written when a pen connects and removed by disassociateStylus.
   */
  public static final String SHARED_PREF_DEVICE_ADDRESS = "device.address";

  public static int CONTINUOUS_POINT_W_NO_PRESSURE_LIMIT = 10;

  // Campi per il singleton pattern

  public static ADTBluetoothManager m_oInstance;
  /**
   * Guards pressure, battery level and stylus state, which BLE callbacks write and public getters
   * read.
   */
  public final Object m_oLock = new Object();

  // Factory methods

  public static void done() {

    // The instance disconnects and unbinds before BLEManager is torn down; BLEManager.done runs
    // even when no instance exists.
    if (m_oInstance != null) {
      m_oInstance.cleanup();
    }

    BLEManager.done();

    m_oInstance = null;

  }

  public static ADTBluetoothManager getInstance() {
    return m_oInstance;
  }

  public static void init(Context oContext) {

    // Using the application context keeps the singleton and its service binding from holding a
    // shorter-lived context.
    final Context oApplicationContext = oContext.getApplicationContext();

    // A repeated init tears down the old instance first, so only one binding and listener
    // registration is live.
    if (m_oInstance != null) {
      done();
    }

    m_oInstance = new ADTBluetoothManager(oApplicationContext);

    // connectStylus and getBluetoothStatus read BLEManager.m_oInstance, so they depend on this
    // call having run.
    BLEManager.init(oApplicationContext);

  }

  // Campi di appoggio

  public Handler m_handler;
  public Context m_applicationContext;
  public BLEService m_service;
  public boolean m_bServiceBound;

  public int m_lastPressure;
  public int m_lastBatteryLevel;
  public StylusStateListener m_listener;
  public String m_associatedStylusAddress;
  public StylusState m_lastStylusState;

  public ServiceConnection m_serviceConnection = new ServiceConnection() {

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder service) {

      BLEService.BLEBinder oBinder = (BLEService.BLEBinder) service;
      m_service = oBinder.getService();

      m_bServiceBound = true;

      // Listener registration waits for this callback, and connectStylus returns false until
      // m_bServiceBound is set here.
      onBLEServiceBound();

    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {

      m_bServiceBound = false;

      onBLEServiceDisconnected();

    }

  };

  // Metodi

  public ADTBluetoothManager(Context oApplicationContext) {

    m_applicationContext = oApplicationContext;
    // Posting through a main-looper handler delivers listener callbacks on the UI thread, whatever
    // thread the BLE events arrive on.
    m_handler = new Handler(oApplicationContext.getMainLooper());

    m_lastPressure = 0;
    // -1 is the listener contract's value for an unknown battery level.
    m_lastBatteryLevel = -1;
    m_listener = null;

    SharedPreferences oPrefs = m_applicationContext.getSharedPreferences(SHARED_PREF_FILENAME, Context.MODE_PRIVATE);
    m_associatedStylusAddress = oPrefs.getString(SHARED_PREF_DEVICE_ADDRESS, null);
    m_lastStylusState = (m_associatedStylusAddress != null) ? StylusState.Disconnected : StylusState.NotAssociated;

    // Binding is asynchronous; m_service stays null until onServiceConnected runs.
    bindBLEService();

  }

  private void bindBLEService() {

    if (m_bServiceBound) {
      return;
    }

    Intent oIntent = new Intent(m_applicationContext, BLEService.class);
    m_applicationContext.bindService(oIntent, m_serviceConnection, Context.BIND_AUTO_CREATE);

  }

  private void unbindBLEService() {

    if (!m_bServiceBound) {
      return;
    }

    // The listener is removed while m_service is still valid, before the binding is released.
    onBLEServiceUnbound();
    m_applicationContext.unbindService(m_serviceConnection);

    m_bServiceBound = false;

  }

  private void cleanup() {

    // Disconnect and unbind run first because they need the bound flag and the context that are
    // cleared below.
    disconnectStylus();
    unbindBLEService();

    m_applicationContext = null;
    m_lastPressure = 0;
    m_listener = null;
    m_associatedStylusAddress = null;
    m_lastStylusState = StylusState.NotAssociated;

    m_lastBatteryLevel = -1;

  }

  public boolean connectStylus() {

    if (!m_bServiceBound) {
      return false;
    }

    switch(m_lastStylusState) {

      case Disconnected: {

        // Rebuilds the device from the stored address and starts a connection; the resulting
        // states arrive later through onDeviceStateChanged.
        BLEDevice oDevice = BLEManager.m_oInstance.syncDevice(BLEDeviceTypeEnum.SamsungCPen.getDeviceName(), m_associatedStylusAddress, BLEDeviceTypeEnum.SamsungCPen);
        m_service.connectDevice(oDevice);

        break;
      }

      case NotAssociated: {

        // Scanning is reported only if the scan actually started, but the method still returns
        // true either way.
        if (m_service.startScanning()) {
          notifyOnStylusStateChanged(StylusState.Scanning, -1);
        }

        break;
      }

      // Scanning, Connecting or Connected: no action, returns false.
      default: {
        return false;
      }

    }

    return true;

  }

  public void disassociateStylus() {

    // Captured before disconnecting: if a pen was connected, its Disconnected callback sees the
    // cleared address and emits NotAssociated itself, so it is only emitted directly when nothing
    // was connected.
    boolean bConnected = m_bServiceBound && m_service.hasConnectedDevices();

    SharedPreferences oPrefs = m_applicationContext.getSharedPreferences(SHARED_PREF_FILENAME, Context.MODE_PRIVATE);
    oPrefs.edit().remove(SHARED_PREF_DEVICE_ADDRESS).apply();

    m_associatedStylusAddress = null;

    disconnectStylus();

    if (!bConnected) {
      notifyOnStylusStateChanged(StylusState.NotAssociated, -1);
    }

  }

  public void disconnectStylus() {

    if (!m_bServiceBound) {
      return;
    }

    m_service.stopScanning();
    m_service.disconnectAllDevices();

  }

  public BluetoothStatus getBluetoothStatus() {

    // Any other status from BLEManager maps to BluetoothNotAvailable.
    switch (BLEManager.m_oInstance.bluetoothStatus()) {

      case BluetoothEnabled: {
        return BluetoothStatus.BluetoothEnabled;
      }

      case BluetoothLocationDisabled: {
        return BluetoothStatus.BluetoothLocationDisabled;
      }

      case BluetoothDisabled: {
        return BluetoothStatus.BluetoothDisabled;
      }

    }

    return BluetoothStatus.BluetoothNotAvailable;

  }

  public int getLastBatteryLevel() {

    synchronized (m_oLock) {
      return m_lastBatteryLevel;
    }

  }

  public int getLastPressure() {

    synchronized (m_oLock) {
      return m_lastPressure;
    }

  }

  public StylusState getStylusState() {
    return m_lastStylusState;
  }

  private void notifyOnStylusStateChanged(StylusState eNewState, int nLastBatteryLevel) {

    synchronized (m_oLock) {
      // State and battery are updated together, so a getter never sees a new state with a stale
      // battery value.
      m_lastStylusState = eNewState;
      m_lastBatteryLevel = nLastBatteryLevel;
    }

    // Without a listener the state is still recorded for getStylusState.
    if (m_listener == null) {
      return;
    }

    m_handler.post(new Runnable() {

      @Override
      public void run() {

        // Checked again because the listener may be cleared between posting and running.
        if (m_listener != null) {
          m_listener.onStylusStateChanged(eNewState, nLastBatteryLevel);
        }

      }

    });

  }

  private void onBLEServiceBound() {
    m_service.setDeviceStateListener(this);
  }

  private void onBLEServiceDisconnected() {

  }

  private void onBLEServiceUnbound() {
    m_service.removeDeviceStateListener(this);
  }

  @Override
  public void onBatteryLevelUpdated(BLEDevice oSender, int nBatteryLevel) {
    notifyOnStylusStateChanged(StylusState.Connected, nBatteryLevel);
  }

  @Override
  public void onDeviceConnectionFailure(BLEDevice oSender) {

    // Unlike the other events, this only notifies the listener and leaves m_lastStylusState
    // unchanged.
    if (m_listener == null) {
      return;
    }

    m_handler.post(new Runnable() {

      @Override
      public void run() {

        if (m_listener != null) {
          m_listener.onStylusStateChanged(StylusState.Disconnected, -1);
        }

      }

    });

  }

  @Override
  public void onDeviceDiscovered(BLEDevice oSender) {

    if (!m_bServiceBound) {
      return;
    }

    // No type filter here: any device reported during a scan is connected.
    m_service.connectDevice(oSender);

  }

  @Override
  public void onDeviceStateChanged(BLEDevice oSender, BLEDevice.State eState) {

    // Uses the sender's current state rather than the eState argument.
    switch (oSender.state()) {

      case Disconnected: {

        if (m_bServiceBound) {
          m_service.stopScanning();
        }

        // With no stored address the listener gets two posts in order, for example
        // Disconnected(-1) and then NotAssociated(-1).
        notifyOnStylusStateChanged(StylusState.Disconnected, -1);

        if (m_associatedStylusAddress == null) {
          notifyOnStylusStateChanged(StylusState.NotAssociated, -1);
        }

        break;

      }

      case Connected: {

        // A connected device that is not a Samsung pen changes no state and is not stored.
        if (!(oSender instanceof BLESamsungCPenDevice)) {
          return;
        }

        BLESamsungCPenDevice oPen = (BLESamsungCPenDevice) oSender;
        oPen.setBasicDataListener(this);
        oPen.setDataListener(this);

        SharedPreferences oPrefs = m_applicationContext.getSharedPreferences(SHARED_PREF_FILENAME, Context.MODE_PRIVATE);
        // Storing the address makes the next construction start in Disconnected, so connectStylus
        // reconnects directly instead of scanning.
        oPrefs.edit().putString(SHARED_PREF_DEVICE_ADDRESS, oPen.address()).apply();
        m_associatedStylusAddress = oPen.address();

        notifyOnStylusStateChanged(StylusState.Connected, oPen.getBatteryLevel());

        break;

      }

      case Connecting:
      case Discovering:
      case Configuring: {
        // These three intermediate BLE states all map to Connecting.
        notifyOnStylusStateChanged(StylusState.Connecting, -1);
        break;
      }

    }

  }

  @Override
  public void onRssiUpdated(BLEDevice oSender, BLEDevice.Distance distance) {

  }

  @Override
  public void onStatusUpdated(BLESamsungCPenDevice oSender, int nPressure) {

    synchronized (m_oLock) {
      // Pressure is only stored for polling through getLastPressure; no listener is notified.
      m_lastPressure = nPressure;
    }

  }

  public void setStylusStateListener(StylusStateListener oListener) {
    // Setting a listener does not replay the current state; callers can read getStylusState for
    // that.
    m_listener = oListener;
  }

}
