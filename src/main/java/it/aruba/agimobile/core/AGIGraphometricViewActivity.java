/*
 * Hosts an AGIGraphometricView in its default layout, configured from intent extras, and acts as
 * that view's listener. Confirm stores the captured data in a static field and finishes with
 * RESULT_OK; cancel finishes with RESULT_CANCELED, and an error finishes with RESULT_ERROR plus
 * the Throwable. Callers read the data once through retrieveAcquiredData after the result arrives.
 */
package it.aruba.agimobile.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import it.aruba.agimobile.listener.AGIGraphometricViewListener;

public class AGIGraphometricViewActivity extends Activity implements AGIGraphometricViewListener {
    /**
     * Custom result code just above RESULT_FIRST_USER; with the platform value of 1 it is 2.
     */
    public static final int RESULT_ERROR = RESULT_FIRST_USER + 1;

    /**
     * The captured signature is handed back through this static field rather than the result
     * Intent, and it is shared by every instance of the activity.
     */
    public static AGIGraphometricData m_oGlobalData;

    public AGIGraphometricView m_oView;

    public static void putAcquiredData(AGIGraphometricData d) {
        m_oGlobalData = d;
    }

    /**
     * Take-once read: it returns the stored data and clears it, so a second call returns null
     * until the next confirm.
     */
    public static AGIGraphometricData retrieveAcquiredData() {
        AGIGraphometricData d = m_oGlobalData;
        m_oGlobalData = null;

        return d;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();

        // Missing extras fall back to an aspect ratio of 0 and to fixed English confirm and cancel
        // labels; a missing reset label leaves the view without a reset button.
        double dAspectRation = intent.getDoubleExtra("aspectRatio", 0.);
        String szConfirm = intent.getStringExtra("confirmText");
        String pszTextConfirm = (szConfirm != null && !szConfirm.isEmpty()) ? szConfirm : "Confirm";
        String szCancel = intent.getStringExtra("cancelText");
        String pszTextCancel = (szCancel != null && !szCancel.isEmpty()) ? szCancel : "Cancel";
        String szTextReset = intent.getStringExtra("resetText");

        // A missing device type ends onCreate before any view is set or listener registered.
        AGISignatureDeviceType oSignatureDevice = (AGISignatureDeviceType)intent.getSerializableExtra("signatureDevice");
        if (oSignatureDevice == null) {
            Log.e("AGIMobile", "Invalid signature device");
            return;
        }

        // A null ParametersForCanvas selects the view's default layout.
        m_oView = new AGIGraphometricView(null,this, dAspectRation, pszTextConfirm, pszTextCancel, szTextReset, oSignatureDevice);
        m_oView.addGraphometricViewListener(this);
        setContentView(m_oView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onGraphometricViewCancelPressed(AGIGraphometricView oView) {
        // Richiesta annulla
        //
        // Non ritornare alcun record.
        m_oGlobalData = null;
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void onGraphometricViewConfirmPressed(AGIGraphometricView oView, AGIGraphometricData oData) {
        // In questo caso torniamo il record acquisito con la view
        m_oGlobalData = oData;

        // The result intent is empty, because the data travels through m_oGlobalData.
        Intent retVal = new Intent();

        setResult(RESULT_OK, retVal);
        finish();
    }

    @Override
    public void onGraphometricViewErrorOccurred(AGIGraphometricView oView, Throwable oThrowable) {
        // In caso di errore, non ritornare alcun record.
        m_oGlobalData = null;

        // The error path clears the stored data and returns the Throwable under the "throwable"
        // extra.
        Intent retVal = new Intent();
        retVal.putExtra("throwable", oThrowable);

        setResult(RESULT_ERROR, retVal);
        finish();
    }
}
