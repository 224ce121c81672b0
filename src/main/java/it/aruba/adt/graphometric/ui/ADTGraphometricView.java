package it.aruba.adt.graphometric.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import it.aruba.adt.graphometric.ADTGraphometricData;
import it.aruba.adt.internal.ListenerSet;

/*
 * This class implements a view which permits for the acquisition of a graphometric signature, and which
 * provides up to three action buttons above the signature canvas.
 */

public class ADTGraphometricView extends RelativeLayout implements ADTGraphometricCanvas.CanvasEventListener {

    /*
      Member variables
     */
    public ListenerSet<ADTGraphometricViewListener> m_oListeners;         // The listeners of the ADT Graphometric view
    /**
     * Created once in the constructor. resetAction only replaces the inner canvas, through
     * clear().
     */
    public ADTGraphometricCanvas                    m_oCanvas;             // The canvas where the signature will be
                                                                           // acquired


    /**
     * Instantiates a new graphometric view.
     * @param oCtx  The Context the view is running in, through which it can access the current theme, resources,
     *              etc.
     * @param dAspectRatio  The aspect ratio of the signature canvas.
     * @param sConfirmText  The text to use for the Confirm button.
     * @param sCancelText   The text to use for the Cancel button.
     * @param sResetText    The text to use for the Reset button; if null or empty, no Reset button is shown.
     * @param eSignatureDevice   The signature device to use.
     *
     * The layout hierarchy instanced by this method is the following:
     *
     * confirmButton  resetButton  cancelButton
     * ------------------------------------
     *                                    |
     *                                    |
     *                canvas              |
     *                                    |
     *                                    |
     * ------------------------------------
     */
    public ADTGraphometricView(Context oCtx, double dAspectRatio, String sConfirmText,
                               String sCancelText, String sResetText,
                               ADTSignatureDeviceType eSignatureDevice) {
        super (oCtx);

        m_oListeners = new ListenerSet<ADTGraphometricViewListener>();

        // Create the Confirm button, which is placed on the left
        Button confirmButton = new Button (oCtx);
        confirmButton.setText(sConfirmText);
        // The canvas layout rule below refers to this id, so the confirm button must have it
        // before that rule is added.
        confirmButton.setId(0xCAFE);    // Use an arbitrary ID

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

        this.addView(confirmButton, params);

        // Add a listener to the confirm button
        confirmButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                confirmAction();
            }
        });

        // From now on, buttons on the right
        LinearLayout rightLayout = new LinearLayout(oCtx);
        params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        this.addView(rightLayout, params);

        // The Reset button is added only for non-empty text. With null or "", the right-hand group
        // holds only Cancel.
        if (sResetText != null && sResetText.length() > 0) {
            Button resetButton = new Button(oCtx);
            resetButton.setText(sResetText);
            resetButton.setId(0xBEEF);

            LinearLayout.LayoutParams rightParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Adds 10 pixels between Reset and Cancel; Cancel itself gets no margin.
            rightParams.setMargins(0, 0, 10, 0);    // Right spacing: 10 pixels

            rightLayout.addView(resetButton, rightParams);

            // Add a listener to the reset button
            resetButton.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    resetAction();
                }
            });
        }

        // Create the cancel button
        Button cancelButton = new Button (oCtx);
        cancelButton.setText(sCancelText);
        cancelButton.setId(0xBABE);

        LinearLayout.LayoutParams rightParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        rightLayout.addView(cancelButton, rightParams);

        // Add a listener to the cancel button
        cancelButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                cancelAction();
            }
        });

        // Create the canvas and add it to the view
        m_oCanvas = new ADTGraphometricCanvas(oCtx, dAspectRatio, eSignatureDevice);
        // Canvas events come back to this view and are shown in a dialog; they are not passed to
        // the view's listeners.
        m_oCanvas.setCanvasEventListener(this);

        params = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // The canvas spans from below the confirm button to the bottom edge. Only the confirm
        // button's height sets its top, not the right-hand buttons' height.
        params.addRule(RelativeLayout.BELOW, confirmButton.getId());    // Place the canvas below the confirm button

        this.addView(m_oCanvas, params);

        // Set the background color
        this.setBackgroundColor(0xFFFFFFFF);
    }

    /**
     * Adds a listener to the view.
     */
    public void addGraphometricViewListener(ADTGraphometricViewListener oListener) {
        m_oListeners.addListener(oListener);
    }

    /*
      Implementation of the action methods
     */
    /*
     * The method corresponding to the "Cancel" button.
     */
    public void cancelAction() {
        // Listeners are called by method name, so these strings must match the
        // ADTGraphometricViewListener method names exactly.
        if (m_oListeners.hasListeners())
            m_oListeners.invokeMethodOnAllListeners("onGraphometricViewCancelPressed", this);
    }

    /*
     * The method corresponding to the "Confirm" button.
     */
    public void confirmAction() {
        // Capture the signature data
        if (m_oCanvas == null) return;

        // Anything thrown inside this block, including by capture(), is reported to the listeners
        // as an error instead of propagating.
        try {
            ADTGraphometricData oData = m_oCanvas.capture();
            // Null data (no inner canvas) or empty data ends silently: no listener is called and
            // the view stays open.
            if (oData == null) return;

            if (oData.isEmpty()) {
                return;
            }

            // If there are listeners attached, call the confirmed handler
            if (m_oListeners.hasListeners())
                m_oListeners.invokeMethodOnAllListeners("onGraphometricViewConfirmPressed", this, oData);
        } catch (Throwable oEx) {
            if (m_oListeners.hasListeners())
                m_oListeners.invokeMethodOnAllListeners("onGraphometricViewErrorOccurred", this, oEx);
        }
    }

    /* Implementation of the CanvasEventListener interface */
    @Override
    public void onCanvasEvent(final ADTCanvasEvent eEvent) {
        // The view's context must be able to show a dialog, such as an Activity.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("A canvas event occurred");
        builder.setMessage("Event type: " + eEvent.getType().toString());
        builder.show();
    }

    /**
     * Removes a listener from the view.
     */
    public void removeGraphometricViewListener(ADTGraphometricViewListener oListener) {
        m_oListeners.removeListener(oListener);
    }

    /*
     * The method corresponding to the "Reset" button.
     */
    public void resetAction() {
        // Relies on m_oCanvas, which is always set by the constructor.
        m_oCanvas.clear();
    }
}
