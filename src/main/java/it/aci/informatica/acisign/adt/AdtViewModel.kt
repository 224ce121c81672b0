/*
 * Links the shared ADTBluetoothManager pen instance to the UI through LiveData events and keeps
 * boolean flags in the SignaturePreferences store. Koin injects the context and the preferences
 * lazily, using the container returned by CoroutineUtils.koin(). The caller feeds status pairs to
 * updateStylusStatus, which emits an event only when the state or a low battery level changes.
 * requestLocationPermission enables Bluetooth, then either calls checkGpsAndLocate at once or
 * hands the permission result to AdtPermissionListener. checkGpsAndLocate then emits either
 * gpsDisabledEvent or the pen's current state.
 */
package it.aci.informatica.acisign.adt

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.adt.support.AdtPermissionListener
import app.adt.support.PenStatusIconResolver
import app.adt.support.SignaturePreferences
import app.ui.event.SingleLiveEvent
import app.util.CoroutineUtils
import com.karumi.dexter.Dexter
import it.aci.informatica.acisign.R
import it.aruba.adt.bluetooth.ADTBluetoothManager
import org.koin.core.Koin
import org.koin.core.KoinComponent
import org.koin.core.inject
import timber.log.Timber

class AdtViewModel : ViewModel(), KoinComponent {


    private val context: Context by inject()
    private val adtRepository: SignaturePreferences by inject()


    // digital pen events
    val gpsDisabledEvent = SingleLiveEvent<Boolean>()
    val stylusStatusEvent = SingleLiveEvent<ADTBluetoothManager.StylusState>()
    val gpsStylusState = SingleLiveEvent<ADTBluetoothManager.StylusState>()
    /**
     * This is the last state seen by updateStylusStatus, so a first report of NotAssociated emits
     * no event.
     */
    var stylusState = ADTBluetoothManager.StylusState.NotAssociated
    val connectedState = MutableLiveData<Boolean>()

    val connectEvent = SingleLiveEvent<Unit>()
    val disconnectEvent = SingleLiveEvent<Unit>()
    val disassociateEvent = SingleLiveEvent<Unit>()

    // battery
    val batteryLevelEvent = SingleLiveEvent<Int>()
    /**
     * Starting at -1 means the first report of any level from 0 to 10 counts as a change and emits
     * an event.
     */
    var batteryLevel = -1

    var devicesAvailable = SingleLiveEvent<Boolean>()

    /**
     * A null flag returns false without reading preferences, and a missing key also reads as
     * false.
     */
    fun isFlagSet(flag: String?): Boolean {
        var isSet = false
        flag?.let {
            isSet = adtRepository.preferences.getBoolean(it, false)
        }
        return isSet
    }

    /**
     * Flags are set to true unless a value is given. A null flag writes nothing.
     */
    @JvmOverloads
    fun setFlag(flag: String?, value: Boolean = true) {
        flag?.let {
            adtRepository.preferences.edit {
                putBoolean(it, value)
            }
        }
    }

    /**
     * A pen reported as not associated is handled like a denied association: the pen screens show
     * the not-associated dialog.
     */
    fun onNotAssociated() {
        disassociateEvent.value = Unit
    }

    fun connect() {
        ADTBluetoothManager.m_oInstance.connectStylus()
    }

    fun disassociate() {
        ADTBluetoothManager.m_oInstance.disassociateStylus()
    }

    override fun getKoin(): Koin = CoroutineUtils.koin()

    /**
     * Each read takes the manager's latest level and returns the pair (icon, level).
     */
    val batteryStatus: Pair<Int, Int>
        get() {
        val adt = ADTBluetoothManager.m_oInstance
        val level = adt.lastBatteryLevel
        val icon = PenStatusIconResolver.iconFor(level)
        return Pair(icon, level)
    }

    fun checkAvailableDevices() {
        refreshConnectedState()
        val avail = context.resources.getStringArray(R.array.available_devices_array)
        // This is true only when the device model exactly matches an entry in the resource array.
        devicesAvailable.value = avail.contains(Build.MODEL)
    }

    /**
     * The first value is the pen state and the second is the battery level.
     */
    fun updateStylusStatus(status: Pair<ADTBluetoothManager.StylusState, Int>) {
        refreshConnectedState()
        Timber.d("ADTB status ->>>  ${status.first.name}")
        // mantain the stylusState events
        if (stylusState != status.first)
            stylusStatusEvent.value = status.first

        // For example, with batteryLevel 12, a report of 8 emits 8, a repeated 8 emits nothing,
        // and a later 15 emits nothing but is stored.
        if (batteryLevel != status.second && status.second in 0..10)
            batteryLevelEvent.value = status.second

        // Both values are stored after the comparisons, so the next call compares against this
        // report.
        stylusState = status.first
        batteryLevel = status.second
    }

    fun checkGpsAndLocate(activity: Activity?) {
        // The activity must not be null, because the non-null cast throws on null.
        val manager = activity?.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            gpsDisabledEvent.value = true
        } else {
            // With GPS on, the manager's state is emitted even if it matches the previous value.
            gpsStylusState.value = ADTBluetoothManager.m_oInstance.stylusState
        }
    }

    fun refreshConnectedState() {
        // This is true only for Connected and false for every other state.
        connectedState.value =
                ADTBluetoothManager.m_oInstance.stylusState == ADTBluetoothManager.StylusState.Connected
    }

    fun requestLocationPermission(activity: Activity) {
        // Bluetooth is enabled on every call, before the permission is checked.
        BluetoothAdapter.getDefaultAdapter().enable()

        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED)
            checkGpsAndLocate(activity)
        else {
            // Dexter asks for the permission, and AdtPermissionListener, given this view model and
            // the activity, handles the outcome.
            Dexter.withContext(activity)
                .withPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                .withListener(AdtPermissionListener(this, activity))
                .check()

        }
    }
}
