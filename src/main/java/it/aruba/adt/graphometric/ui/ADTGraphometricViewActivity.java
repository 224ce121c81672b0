package it.aruba.adt.graphometric.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import it.aruba.adt.graphometric.ADTGraphometricData;

/*
 * This activity hosts an ADT graphometric view filling the whole screen.
 */

public class ADTGraphometricViewActivity extends Activity implements ADTGraphometricViewListener {

    /*
      Internal definitions
     */
    public static final int RESULT_ERROR = 2;  // Error result code for the activity

    /*
      Static variables
     */
    // A class-level location where the acquired data are kept; the result Intent does not carry them.
    public static ADTGraphometricData m_oGlobalData = null;

    /*
      Member variables
     */
    public ADTGraphometricView m_oView;     // The graphometric view that handles signature capture


    /*
     * Stores acquired data in the class-level location.
     */
    public static void putAcquiredData(ADTGraphometricData oData) {
        m_oGlobalData = oData;
    }

    /*
     * Retrieves the acquired data from the class-level location.
     * This method consumes the data, i.e., after calling this method, it will always return null.
     */
    public static ADTGraphometricData retrieveAcquiredData() {
        // Read-and-clear: a second call returns null until data is stored again.
        ADTGraphometricData oRetVal = m_oGlobalData;
        m_oGlobalData = null;

        return oRetVal;
    }

    /* --- Implementation of the Activity callbacks --- */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Obtain parameters in the Intent
        Intent intent = getIntent();

        // A missing aspectRatio extra becomes 0.0, which makes the signature canvas fill its whole
        // area.
        double      dAspectRatio = intent.getDoubleExtra("aspectRatio", 0.0);
        String      sConfirmText = intent.getStringExtra("confirmText"),
                    sCancelText = intent.getStringExtra("cancelText"),
                    sResetText = intent.getStringExtra("resetText");
        // resetText is passed on as given. Null or empty means no Reset button.
        ADTSignatureDeviceType eSignatureDevice = (ADTSignatureDeviceType) intent.getSerializableExtra("signatureDevice");

        if (sConfirmText == null || sConfirmText.isEmpty()) sConfirmText = "Confirm";
        if (sCancelText == null || sCancelText.isEmpty()) sCancelText = "Cancel";

        // Without a device type, the activity stays open with no content and no result set.
        if (eSignatureDevice == null) {
            Log.e("ADTMobile", "Invalid signature device");
            return;
        }

        // --- Create the graphometric view ---
        // Since a ADTGraphometricView is a RelativeLayout, we can make it fill the whole Activity
        m_oView = new ADTGraphometricView(this, dAspectRatio, sConfirmText, sCancelText, sResetText, eSignatureDevice);
        m_oView.addGraphometricViewListener(this);

        setContentView(m_oView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /*
     * This event handler is called when the user presses the "Cancel" button.
     */
    @Override
    public void onGraphometricViewCancelPressed(ADTGraphometricView oView) {
        // Clears the static slot, so a caller reading it after a cancel does not get an earlier
        // capture.
        m_oGlobalData = null;
        setResult(RESULT_CANCELED);
        finish();
    }

    /*
     * This event handler is called when the user presses the "Confirm" button.
     */
    @Override
    public void onGraphometricViewConfirmPressed(ADTGraphometricView oView, ADTGraphometricData oData) {
        // The data goes through the static field, not the empty result Intent. The caller must
        // call retrieveAcquiredData().
        m_oGlobalData = oData;
        setResult(RESULT_OK, new Intent ());
        finish();
    }

    /*
     * This event handler is called when an internal error occurs in the Graphometric view.
     */
    @Override
    public void onGraphometricViewErrorOccurred(ADTGraphometricView oView, Throwable oEx) {
        m_oGlobalData = null;
        Intent data = new Intent ();
        // Throwable is Serializable, so it travels in the Intent through the Serializable extra
        // overload.
        data.putExtra("throwable", oEx);
        setResult(RESULT_ERROR, data);
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
