/*
 * Runs one static BLE scanner that finds supported devices, records when and how strongly each was
 * last seen, and tells a listener when devices appear, go missing or come very close. init()
 * builds the instance, whose constructor tries to get the adapter and starts a 5 s heartbeat
 * timer. startScanning() creates the Handler that both timers and every scan callback post to, so
 * periodic work and result handling run on the thread that started the scan, and only while a scan
 * is active. Scan results flow from onLeScan to onLeScanOnProperThread, which refreshes known
 * devices or creates new ones through BLEDeviceFactory in an address-keyed map. done() tears the
 * instance down.
 */
package it.aruba.adt.bluetooth.core;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.provider.Settings;

import it.aruba.adt.bluetooth.core.devices.BLEDeviceTypeEnum;
import it.aruba.adt.bluetooth.core.devices.BLESamsungCPenDevice;
import it.aruba.adt.bluetooth.core.utils.BLELogger;
import it.aruba.adt.internal.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class BLEManager implements BluetoothAdapter.LeScanCallback {

    public static final int HEARTBEAT_DELAY = 5000; //millis
    /**
     * A device not seen for 10000 ms is flagged unavailable by checkForDisappearedDevices.
     */
    public static final int CHECK_DISAPPEARED_DEVICES_MILLIS_TIMEOUT = HEARTBEAT_DELAY * 2;
    /**
     * Wait between stopping the scan and starting a connection in connectDevice.
     */
    public static final int SCAN_TO_CONNECT_DELAY = 500; //millis
    /**
     * Period of evaluateAssociableDeviceList while scanning.
     */
    public static final int ASSOCIABLE_EVALUATION_DELAY = 250; //millis


    /**
     * Values are checked in order: no adapter, then adapter off, then location mode off, otherwise
     * enabled.
     */
    public enum BluetoothStatus{
        BluetoothNotAvailable,
        BluetoothDisabled,
        BluetoothLocationDisabled,
        BluetoothEnabled
    }



    public static BLEManager m_oInstance = null;
    public static BLEManager getInstance() { return m_oInstance; }
    /**
     * An existing instance is torn down first, so its timers and scan stop before it is replaced.
     */
    public static void init(Context _applicationContext){
        if(m_oInstance!=null)
            done();

        m_oInstance = new BLEManager(_applicationContext);
    }
    /**
     * After this getInstance() returns null; the old instance's collections are nulled, so it
     * cannot be used again.
     */
    public static void done(){
        if(m_oInstance!=null)
            m_oInstance.cleanup();

        m_oInstance = null;
    }

    //
    //  Data members
    //
    //Handler used to run the periodic and scan callbacks on the thread that started the scan.
    public Handler m_oHandler;
    /**
     * Heartbeat timer; its ticks only reach heartbeat() while m_oHandler is set, that is, while
     * scanning.
     */
    public Timer m_oTimer;
    /**
     * Keyed by device address: upper-case from scan results, or as passed to syncDevice.
     */
    public HashMap<String, BLEDevice> m_oDevices;
    public BLEDeviceListChangedListener m_oDeviceListChangedListener;
    public boolean m_bScanning;

    /**
     * Devices already reported as associable; a device is reported once until stopScanning clears
     * the list.
     */
    public ArrayList<BLEDevice> m_aAssociableDevices;
    public Timer m_oAssociableEvaluationTimer;
    /**
     * Time the current scan started, used to measure elapsed scan time against
     * minAssociableScanTime; 0 when not scanning.
     */
    public long m_tStartScanTiming;

    //Other members
    public BluetoothAdapter m_oAdapter;
    public Context m_applicationContext;

    public BLEManager(Context _applicationContext){
        m_bScanning = false;
        m_applicationContext = _applicationContext;

        m_oDevices = new HashMap<>();
        m_aAssociableDevices = new ArrayList<>();

        //The Bluetooth adapter is obtained lazily in heartbeat().
        m_oAdapter = null;

        //Initialize the timers
        m_oTimer = new Timer();
        m_oTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if(m_oHandler!=null){
                    m_oHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            heartbeat();
                        }
                    });
                }
            }
        }, HEARTBEAT_DELAY, HEARTBEAT_DELAY);

        m_oHandler = null;
        m_tStartScanTiming = 0;

        // Runs once on the constructing thread so the adapter is available before the first
        // startScanning().
        heartbeat();
    }

    private void cleanup() {
        // Clearing the handler first keeps timer ticks already fired from posting more work.
        m_oHandler = null;
        m_oDeviceListChangedListener = null;
        m_oTimer.cancel();
        m_oTimer = null;

        if(m_bScanning)
            stopScanning();
        m_oAdapter = null;

        m_oDevices.clear();
        m_oDevices = null;

        m_aAssociableDevices.clear();
        m_aAssociableDevices = null;
    }

    private boolean locationServicesEnabled(){
        boolean bReturn = false;

        try{
            // Any failure reading the setting leaves the result false, so bluetoothStatus reports
            // location as disabled.
            int iMode = Settings.Secure.getInt(m_applicationContext.getContentResolver(), Settings.Secure.LOCATION_MODE);
            bReturn = (iMode != Settings.Secure.LOCATION_MODE_OFF);
        }catch(Exception _ex){
        }

        return bReturn;
    }

    public void setDeviceListChangedListener(BLEDeviceListChangedListener _listener){
        m_oDeviceListChangedListener = _listener;
    }

    public BluetoothStatus bluetoothStatus(){
        BluetoothStatus enReturn = BluetoothStatus.BluetoothNotAvailable;
        // A null adapter, when BLE is not supported or the system service was unavailable, reports
        // BluetoothNotAvailable.
        if(m_oAdapter!=null){
            if(m_oAdapter.isEnabled()){

                if(locationServicesEnabled())
                    enReturn = BluetoothStatus.BluetoothEnabled;
                else
                    enReturn = BluetoothStatus.BluetoothLocationDisabled;

            }else
                enReturn = BluetoothStatus.BluetoothDisabled;
        }

        return enReturn;
    }

    public boolean startScanning() {
        // Calling again while scanning is a no-op that reports success.
        if(m_bScanning)
            return true;

        if(m_oAdapter==null)
            return false;

        m_oAssociableEvaluationTimer = new Timer();
        // The first tick fires after 250 ms, after the handler below exists; ticks are dropped
        // while the handler is null.
        m_oAssociableEvaluationTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if(m_oHandler!=null){
                    m_oHandler.post(new Runnable() {
                        @Override public void run() { evaluateAssociableDeviceList(); }
                    });
                }
            }
        }, ASSOCIABLE_EVALUATION_DELAY, ASSOCIABLE_EVALUATION_DELAY);

        //Create the handler
        m_oHandler = new Handler();

        //Start the BLE scan.
        if(!m_oAdapter.startLeScan(this)){
            // Undo the timer and handler so a failed start leaves the same state as before the
            // call.
            m_oAssociableEvaluationTimer.cancel();
            m_oAssociableEvaluationTimer = null;
            m_oHandler = null;
            BLELogger.log("BLEManager", "ERROR: Failed to start BLE scan");
            return false;
        }

        m_bScanning = true;
        m_tStartScanTiming = System.currentTimeMillis();
        // Flags at once any device not seen in the last 10 s, such as ones added by syncDevice or
        // kept from an earlier scan.
        checkForDisappearedDevices();

        return true;
    }

    public void stopScanning(){
        stopScanning(false);
    }
    public void stopScanning(boolean _bRemoveDisconnected){
        // Even without an active scan, the associable list is reset and disconnected devices can
        // be pruned.
        if(!m_bScanning){
            m_aAssociableDevices.clear();

            if(_bRemoveDisconnected){
                // Removing through the iterator avoids a ConcurrentModificationException while
                // walking the map.
                Iterator<Map.Entry<String, BLEDevice>> it = m_oDevices.entrySet().iterator();
                while(it.hasNext()){
                    Map.Entry<String, BLEDevice> pair = it.next();
                    BLEDevice device = pair.getValue();
                    if(device.state()== BLEDevice.State.Disconnected)
                        it.remove();
                }
            }

            return;
        }

        if(m_oAssociableEvaluationTimer!=null){
            m_oAssociableEvaluationTimer.cancel();
            m_oAssociableEvaluationTimer=null;
        }

        //Drop any pending callbacks of the scanning cycle.
        if(m_oHandler!=null)
            m_oHandler.removeCallbacksAndMessages(null);
        m_oHandler = null;

        //Terminate the BLE scan.
        if(m_oAdapter==null)
            return;

        m_oAdapter.stopLeScan(this);
        m_bScanning = false;
        m_tStartScanTiming = 0;

        m_aAssociableDevices.clear();

        if(_bRemoveDisconnected){
            Iterator<Map.Entry<String, BLEDevice>> it = m_oDevices.entrySet().iterator();
            while(it.hasNext()){
                Map.Entry<String, BLEDevice> pair = it.next();
                BLEDevice device = pair.getValue();
                if(device.state()== BLEDevice.State.Disconnected)
                    it.remove();
            }
        }
    }

    public void disconnectAllDevices(){
        for(BLEDevice device : m_oDevices.values()){
            if(device.state()== BLEDevice.State.Connected)
                device.disconnect();
        }
    }

    public boolean hasConnectedDevices(){
        for(BLEDevice device : m_oDevices.values())
            if(device.state()== BLEDevice.State.Connected)
                return true;

        return false;
    }

    public void disconnectDevice(BLEDevice _device){
        disconnectDevice(_device, false);
    }
    public void disconnectDevice(BLEDevice _device, boolean _bWillForget){
        if(_device==null)
            return;

        _device.disconnect();

        // Forgetting removes the entry keyed by the device's own address.
        if(_bWillForget)
            m_oDevices.remove(_device.address());
    }

    public boolean connectDevice(final BLEDevice _device){
        if(_device==null)
            return false;

        // While scanning, the scan is stopped and true is returned at once; connect() runs 500 ms
        // later on the Timer's thread, and its result is discarded.
        if(m_bScanning){
            stopScanning();
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override public void run() {
                    _device.connect(m_applicationContext);
                }
            }, SCAN_TO_CONNECT_DELAY);

            return true;
        }else
            return _device.connect(m_applicationContext);
    }

    public HashMap<String, BLEDevice> devices(){
        // Returns the live map, so callers see later additions and removals.
        return m_oDevices;
    }
    public BLEDevice device(String _sAddr){ return m_oDevices.get(_sAddr); }

    public BLEDevice syncDevice(String _sName, String _sAddr, BLEDeviceTypeEnum _type){
        // An existing entry is returned as is, whatever _type was requested.
        if(m_oDevices.containsKey(_sAddr))
            return m_oDevices.get(_sAddr);

        BLEDevice device = null;
        if(m_oAdapter==null)
            return null;

        // checkBluetoothAddress accepts only colon-separated upper-case hex, so lower-case
        // addresses return null here.
        if( !BluetoothAdapter.checkBluetoothAddress(_sAddr) )
            return null;

        //Sync with understood devices type
        BluetoothDevice rawDevice = m_oAdapter.getRemoteDevice(_sAddr);
        // Types without a case leave device null, so nothing is stored and null is returned.
        switch(_type){
            case SamsungCPen:
                device = new BLESamsungCPenDevice(rawDevice, _sAddr, _sName);
                break;
        }


        if(device!=null){
            // A synced device starts as unavailable until a scan actually sees it.
            device.flagAsUnavailable();
            m_oDevices.put(_sAddr, device);
        }

        return device;
    }

    private void onLeScanOnProperThread(final BluetoothDevice _device, final int _iRssi, final byte[] _scanRecord) {
        // Re-checked because a result posted just before the scan stopped can still run.
        if(!m_bScanning)
            return;

        String sAddr = _device.getAddress().toUpperCase();
        if( StringUtils.isNullOrEmpty(sAddr) ){
            BLELogger.log("BLEManager", "WARNING: Discovered BLE device without address");
            return;
        }

        long tTiming = System.currentTimeMillis();
        BLEDevice knownDevice = m_oDevices.get(sAddr);
        // Known devices only get their presence time and RSSI refreshed; no listener call is made
        // for them.
        if(knownDevice!=null){
            knownDevice.setLastCertainPresence(tTiming);
            knownDevice.setLastCertainRssi(_iRssi);
            return;
        }

        //New BLE device discovered
        BLEAdvertisementData advertisementData = null;
        if(_scanRecord!=null)
            advertisementData = BLEUtils.parseAdvertisedData(_scanRecord);

        String name = _device.getName();
        // The system-cached name wins; the advertised local name is used only when it is null or
        // empty.
        if( StringUtils.isNullOrEmpty(name) && advertisementData!=null){
            name = advertisementData.getName();
        }
        BLEDevice device = BLEDeviceFactory.bleDeviceFactory(_device,
                advertisementData,
                sAddr,
                name,
                tTiming,
                _iRssi
        );

        // Unsupported devices are not stored, so each of their advertisements is parsed again.
        if(device==null)
            return;

        BLELogger.log("BLEManager", "Discovered new device " + device.name() + " (" + device.address() + ") (" + device.lastCertainDistance() + ")");
        m_oDevices.put(sAddr, device);

        if (m_oDeviceListChangedListener != null)
            m_oDeviceListChangedListener.onRealTimeDeviceListChanged();
    }

    //
    //  Implementation of LeScanCallback
    //
    @Override
    public void onLeScan(final BluetoothDevice _device, final int _iRssi, final byte[] _scanRecord) {
        // Without a handler no scan is active, so the result is dropped.
        if (m_oHandler == null)
            return;

        // The posted task works on its own copy of the record bytes.
        final byte[] scanRecordCopy = Arrays.copyOf(_scanRecord, _scanRecord.length);
        m_oHandler.post(new Runnable() {
            @Override
            public void run() {
                onLeScanOnProperThread(_device, _iRssi, scanRecordCopy);
            }
        });

    }

    //Distances evaluation
    private void evaluateAssociableDeviceList(){
        ArrayList<BLEDevice> tmpList = new ArrayList<>();
        // Elapsed scan time; for example, a scan started 1200 ms ago passes a device whose
        // minAssociableScanTime is 1000 but not one needing 2000, which waits for a later tick.
        long tDiff = System.currentTimeMillis() - m_tStartScanTiming;

        for (BLEDevice device : m_oDevices.values()) {
            if(!m_aAssociableDevices.contains(device) ){

                if(device.lastCertainDistance()== BLEDevice.Distance.VERY_CLOSE && tDiff>=device.minAssociableScanTime()){
                    m_aAssociableDevices.add(device);
                    tmpList.add(device);

                    BLELogger.log("BLEManager", "New associable device " + device.name() + " (" + device.address() + ") (" + device.lastCertainDistance() + ")");
                }
            }
        }

        // The listener is called only when this tick added devices, and it receives just those.
        if(tmpList.isEmpty())
            return;

        //Order the device list based on signal strength
        Collections.sort(tmpList, new Comparator<BLEDevice>() {
            @Override
            public int compare(BLEDevice x, BLEDevice y) {
                // Ascending by lastCertainRssi, so for example -80 comes before -40.
                return Integer.compare(x.lastCertainRssi(), y.lastCertainRssi());
            }
        });

        if (m_oDeviceListChangedListener != null)
            m_oDeviceListChangedListener.onAssociableDeviceListChanged(tmpList);
    }

    private void checkForDisappearedDevices(){
        // With an empty map there is nothing to flag and no notification.
        if(m_oDevices.size()<1)
            return;

        boolean bChanged = false;

        // For example, at now = 100000 a device last seen at 85000 is below the 90000 threshold
        // and is flagged.
        long tTreshold = System.currentTimeMillis() - CHECK_DISAPPEARED_DEVICES_MILLIS_TIMEOUT;
        for (BLEDevice device : m_oDevices.values()) {

            if(device.lastCertainPresence()<tTreshold){
                device.flagAsUnavailable();
                bChanged = true;
            }
        }

        // A device that stays absent is flagged again, and the listener is notified again, on
        // every call.
        if(bChanged &&  m_oDeviceListChangedListener!=null)
            m_oDeviceListChangedListener.onRealTimeDeviceListChanged();
    }

    private void heartbeat(){
        // The adapter is looked up only while it is null, and only on devices reporting the BLE
        // feature.
        if (m_oAdapter == null) {
            try {
                if (m_applicationContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
                    final BluetoothManager bluetoothManager = (BluetoothManager) m_applicationContext.getSystemService(Context.BLUETOOTH_SERVICE);
                    if(bluetoothManager!=null)
                        m_oAdapter = bluetoothManager.getAdapter();
                }
            } catch (Exception _ex) {
                // On failure the adapter stays null, so startScanning returns false and
                // bluetoothStatus reports BluetoothNotAvailable.
                BLELogger.log("BLEManager", "BLEManager.heartbeat() exception: " + _ex);
            }
        }

        checkForDisappearedDevices();
    }

    public ArrayList<BLEDevice> associableDevices(){
        // Returns the live list, which stopScanning clears.
        return m_aAssociableDevices;
    }

    //Listener for device list changes.
    public interface BLEDeviceListChangedListener {
        /**
         * Called when a new supported device is stored or when missing devices are flagged
         * unavailable.
         */
        public void onRealTimeDeviceListChanged();
        /**
         * Receives only the devices that became associable in one evaluation, sorted by RSSI.
         */
        public void onAssociableDeviceListChanged(ArrayList<BLEDevice> _aDevices);
    }
}
