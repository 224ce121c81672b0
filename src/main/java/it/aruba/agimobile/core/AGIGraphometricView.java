/*
 * Builds a signature-capture panel from a graphometric canvas plus confirm, cancel and optional
 * reset buttons. The layout is either a fixed default or, when a ParametersForCanvas is given, one
 * that uses its colours and scaled text. Button clicks route to confirmAction, cancelAction and
 * resetAction, which either clear the canvas or capture its strokes and forward the result to
 * every registered AGIGraphometricViewListener. Both constructor paths create the listener set and
 * the canvas, and every action relies on that shared state.
 */
package it.aruba.agimobile.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import it.aruba.adt.graphometric.ui.ADTGraphometricCanvas;
import it.aruba.adt.internal.ListenerSet;
import it.aruba.agimobile.listener.AGIGraphometricViewListener;
import it.aruba.utils.ParametersForCanvas;

/**
 * View che integra la firma grafometrica e i pulsanti
 * <code>conferma, pulisci e annulla</code>.
 */
public class AGIGraphometricView extends RelativeLayout{

    /**
     * Wrapper around the drawing surface, created in both layouts and read by confirmAction and
     * resetAction.
     */
    public AGIGraphometricCanvas m_oCanvas;
    public Context m_oCtx;
    /**
     * Receivers of the confirm, cancel and error callbacks; each constructor branch creates it
     * before any button exists, so click handlers always find it.
     */
    public ListenerSet<AGIGraphometricViewListener> m_oListeners;


    /**
     * A null canvas parameter selects the default layout with stock Buttons and a white
     * background; any other value delegates to initForCustomer, which styles text views from its
     * colours.
     */
    @SuppressLint("ResourceType")
    public AGIGraphometricView(ParametersForCanvas canvas, Context oContext, double dAspectRatio, String szTextConfirm, String szTextCancel, String szTextReset, AGISignatureDeviceType oSignatureDevice) {
        super(oContext);

        m_oCtx = oContext;

        if(canvas == null) {
            m_oListeners = new ListenerSet<>();

            Button oConfirmBtn = new Button(oContext);
            oConfirmBtn.setText(szTextConfirm);
            // Fixed id so that the canvas added later can anchor itself under this button through
            // the BELOW rule.
            oConfirmBtn.setId(0xcafe);

            RelativeLayout.LayoutParams oConfirmParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            oConfirmParams.addRule(ALIGN_PARENT_TOP);
            oConfirmParams.addRule(ALIGN_PARENT_LEFT);

            this.addView(oConfirmBtn, oConfirmParams);

            oConfirmBtn.setOnClickListener(new View.OnClickListener() {
                public void onClick(View oView)
                {
                    confirmAction();
                }
            });

            // Cancel and reset share one horizontal LinearLayout pinned top-right, so reset, when
            // present, is added first and sits left of cancel.
            LinearLayout oLayoutCancelReset = new LinearLayout(oContext);
            RelativeLayout.LayoutParams oCancelResetParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            oCancelResetParams.addRule(ALIGN_PARENT_TOP);
            oCancelResetParams.addRule(ALIGN_PARENT_RIGHT);

            this.addView(oLayoutCancelReset, oCancelResetParams);

            // The reset button exists only for a non-null, non-empty label; otherwise the row
            // holds cancel alone.
            if(szTextReset != null && szTextReset.length() > 0) {
                Button oResetBtn = new Button(oContext);
                oResetBtn.setText(szTextReset);
                oResetBtn.setId(0xbeef);

                LinearLayout.LayoutParams oResetParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                // A 10 px right margin separates reset from the cancel button added after it.
                oResetParams.setMargins(0, 0, 10, 0);
                oLayoutCancelReset.addView(oResetBtn, oResetParams);

                oResetBtn.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View oView)
                    {
                        resetAction();
                    }
                });
            }

            Button oCancelBtn = new Button(oContext);
            oCancelBtn.setText(szTextCancel);
            oCancelBtn.setId(0xbabe);

            LinearLayout.LayoutParams oCancelParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            oLayoutCancelReset.addView(oCancelBtn, oCancelParams);

            oCancelBtn.setOnClickListener(new View.OnClickListener() {
                public void onClick(View oView)
                {
                    cancelAction();
                }
            });

            // The canvas fills the width and stretches from just under the confirm button down to
            // the parent's bottom edge.
            m_oCanvas = new AGIGraphometricCanvas(oContext, dAspectRatio, oSignatureDevice);
            if (m_oCanvas != null) {
                RelativeLayout.LayoutParams oCanvasParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                oCanvasParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                oCanvasParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                oCanvasParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                oCanvasParams.addRule(RelativeLayout.BELOW, oConfirmBtn.getId());

                this.addView(m_oCanvas, oCanvasParams);
            }

            this.setBackgroundColor(Color.WHITE);
        } else {
            this.initForCustomer(canvas, dAspectRatio, szTextConfirm, szTextCancel, szTextReset, oSignatureDevice);
        }
    }


    /**
     * Registra il listener.
     *
     * @param oListener Oggetto che implementa l'interfaccia listener.
     */
    public void addGraphometricViewListener(AGIGraphometricViewListener oListener) {
        // Registered listeners receive every later confirm, cancel and error callback from this
        // view.
        m_oListeners.addListener(oListener);
    }


    /**
     * Notifies listeners by method name only; nothing is captured or cleared, so the strokes stay
     * on the canvas.
     */
    public void cancelAction() {
        if (m_oListeners.hasListeners()) {
            m_oListeners.invokeMethodOnAllListeners("onGraphometricViewCancelPressed", this);
        }
    }

    /**
     * Notifies listeners only with non-empty data: a null or empty capture returns silently, so
     * pressing confirm on a blank canvas does nothing. Any Throwable thrown by capture or by a
     * listener's confirm handler is delivered through onGraphometricViewErrorOccurred instead.
     */
    public void confirmAction() {
        if (m_oCanvas == null) {
            return;
        }

        try {
            AGIGraphometricData d = m_oCanvas.capture();
            if (d == null) {
                return;
            }

            if (d.isEmpty()) {
                return;
            }

            if (m_oListeners.hasListeners()) {
                m_oListeners.invokeMethodOnAllListeners("onGraphometricViewConfirmPressed", this, d);
            }
        } catch (Throwable t) {
            if (m_oListeners.hasListeners()) {
                m_oListeners.invokeMethodOnAllListeners("onGraphometricViewErrorOccurred", this, t);
            }
        }
    }

    /**
     * Alternative layout with the canvas pinned to the top, confirm bottom-left and cancel/reset
     * bottom-right, all buttons being TextViews coloured from ParametersForCanvas. It assigns a
     * fresh m_oListeners, so calling it on a view that already has listeners drops them.
     */
    @SuppressLint("ResourceType")
    public void initForCustomer(ParametersForCanvas canvas, double dAspectRatio, final String szTextConfirm, String szTextCancel, String szTextReset, AGISignatureDeviceType oSignatureDevice){
        m_oListeners = new ListenerSet<>();

        // Text size is 10 scaled pixels converted to raw pixels: with scaledDensity 2.0 it is 20
        // px, applied with COMPLEX_UNIT_PX, and the same value truncated to int becomes the
        // horizontal button margins.
        float scal = canvas.getDisplayMetrics().scaledDensity;

        float textSize = 10;
        textSize= textSize*scal;

        m_oCanvas = new AGIGraphometricCanvas(m_oCtx, dAspectRatio, oSignatureDevice);

        ViewGroup oCanvasLayout = m_oCanvas;
        // Only ADTGraphometricCanvas children are recoloured with the view colour, while the
        // wrapper's own background is left unchanged; the log reports how many children were
        // found.
        Log.d("AGIGraphometricView", "m_oCanvas ha " + oCanvasLayout.getChildCount()+" view figli");

        //aggiornare colore bg canvas.
        for(int i=0; i<oCanvasLayout.getChildCount(); i++){
            View child = oCanvasLayout.getChildAt(i);
            if ( child instanceof ADTGraphometricCanvas){
                child.setBackgroundColor(canvas.getBackgroundColorView());
            }
        }

        if (m_oCanvas != null) {
            RelativeLayout.LayoutParams oCanvasParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            oCanvasParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            oCanvasParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            oCanvasParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            this.addView(m_oCanvas, oCanvasParams);
        }

        LinearLayout oLayoutConfirm = new LinearLayout(m_oCtx);
        TextView oConfirmBtn = new TextView(m_oCtx);
        oConfirmBtn.setText(szTextConfirm);
        oConfirmBtn.setBackgroundColor(canvas.getButtonColor());
        oConfirmBtn.setTextColor(canvas.getTextButtonColor());
        oConfirmBtn.setId(0xcafe);

        oConfirmBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        // The confirm container sits bottom-left with side margins of textSize px, and its 30 px
        // bottom padding lifts the button off the edge.
        RelativeLayout.LayoutParams oConfirmParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        oConfirmParams.addRule(ALIGN_PARENT_BOTTOM);
        oConfirmParams.addRule(ALIGN_PARENT_LEFT);
        oConfirmParams.addRule(BELOW, m_oCanvas.getId());
        oConfirmParams.setMargins((int)textSize,0,(int)textSize,0);
        this.addView(oLayoutConfirm, oConfirmParams);
        oLayoutConfirm.setPadding(3,0,0,30);

        LinearLayout.LayoutParams oLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        oLayoutConfirm.addView(oConfirmBtn, oLayoutParams);



        oConfirmBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View oView)
            {
                confirmAction();
            }
        });

        LinearLayout oLayoutCancelReset = new LinearLayout(m_oCtx);
        RelativeLayout.LayoutParams oCancelResetParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        oCancelResetParams.addRule(ALIGN_PARENT_BOTTOM);
        oCancelResetParams.addRule(ALIGN_PARENT_RIGHT);
        oCancelResetParams.addRule(BELOW, m_oCanvas.getId());
        oLayoutCancelReset.setPadding(0,0,3,30);
        oCancelResetParams.setMargins((int)textSize,0,(int)textSize,0);


        this.addView(oLayoutCancelReset, oCancelResetParams);

        // Reset is optional here too. Its right margin is textSize+3 and cancel's left margin is
        // also textSize+3, so with 20 px text they sit 46 px apart.
        if(szTextReset != null && szTextReset.length() > 0) {
            TextView oResetBtn = new TextView(m_oCtx);
            oResetBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            oResetBtn.setTag("reset");
            oResetBtn.setText(szTextReset);
            oResetBtn.setBackgroundColor(canvas.getButtonColor());
            oResetBtn.setTextColor(canvas.getTextButtonColor());

            oResetBtn.setId(0xbeef);

            LinearLayout.LayoutParams oResetParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            oResetParams.setMargins((int)textSize,0,(int)textSize+3,0);
            oLayoutCancelReset.addView(oResetBtn, oResetParams);

            oResetBtn.setOnClickListener(new View.OnClickListener() {
                public void onClick(View oView)
                {
                    // Unlike the default layout, an exception from clearing is caught and printed
                    // here, so a failed reset does not propagate out of the click handler.
                    try {
                        resetAction();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
        }

        TextView oCancelBtn = new TextView(m_oCtx);
        oCancelBtn.setText(szTextCancel);
        oCancelBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        oCancelBtn.setBackgroundColor(canvas.getButtonColor());
        oCancelBtn.setTextColor(canvas.getTextButtonColor());

        oCancelBtn.setId(0xbabe);

        LinearLayout.LayoutParams oCancelParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        oCancelParams.setMargins((int)textSize+3,0,(int)textSize,0);
        oLayoutCancelReset.addView(oCancelBtn, oCancelParams);

        oCancelBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View oView)
            {
                cancelAction();
            }
        });

        // The outer background takes the sign-box colour, which is separate from the canvas colour
        // set above.
        this.setBackgroundColor(canvas.getBackgroundSignBoxColor());
    }


    /**
     * Rimuovi il listener dalla view.
     *
     * @param oListener Listener da rimuovere.
     */
    public void removeGraphometricViewListener(AGIGraphometricViewListener oListener) {
        // Stops further callbacks to this listener.
        m_oListeners.removeListener(oListener);
    }


    /**
     * Clears the strokes without notifying any listener.
     */
    public void resetAction() {
        m_oCanvas.clear();
    }
}
