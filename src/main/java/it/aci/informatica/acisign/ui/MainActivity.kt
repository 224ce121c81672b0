/*
 * Hosts the app's main screen and ties the pen Bluetooth layer to the activity lifecycle. onCreate
 * applies the theme, inflates the layout, attaches observers for authentication state and one-off
 * events, obtains the shared AdtViewModel and starts the ADT Bluetooth manager. onResume asks the
 * view model to look for available devices. onDestroy reverses the setup: it closes any dialog
 * held in state, shuts the manager down and turns Bluetooth off.
 */
package it.aci.informatica.acisign.ui

import android.bluetooth.BluetoothAdapter
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProviders
import it.aci.informatica.acisign.R
import it.aci.informatica.acisign.adt.AdtViewModel
import app.ui.event.SingleEventHolder
import app.auth2.AuthHelper
import app.main.dialogs.message.MessageDialog
import app.main.observers.AuthenticationStateObserver
import app.main.observers.NetworkDownObserver
import app.main.observers.StylusStateForwarder
import it.aruba.adt.bluetooth.ADTBluetoothManager

class MainActivity : AppCompatActivity() {
    /**
     * Message dialog kept so onDestroy can dismiss it; null when none is held.
     */
    var state: MessageDialog? = null
    lateinit var viewModel: AdtViewModel

    fun initBluetooth() {
        ADTBluetoothManager.init(this)
        // init must run first, because the listener is set on the instance that init prepares.
        ADTBluetoothManager.m_oInstance.setStylusStateListener(StylusStateForwarder(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate and setContentView, so the inflated views use it.
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        AuthHelper.authState.observe(this, AuthenticationStateObserver(this))
        SingleEventHolder.event.observe(this, NetworkDownObserver((this)))
        // Assigned here, before onResume runs, because onResume reads the lateinit field.
        viewModel = ViewModelProviders.of(this).get(AdtViewModel::class.java)

        initBluetooth()
    }

    override fun onDestroy() {
        state?.dismiss()
        ADTBluetoothManager.done()
        // Bluetooth is switched off again when the activity goes away for good, not on a configuration change
        if(!isChangingConfigurations && BluetoothAdapter.getDefaultAdapter() != null){
            BluetoothAdapter.getDefaultAdapter().disable()
        }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        viewModel.checkAvailableDevices()
    }
}
