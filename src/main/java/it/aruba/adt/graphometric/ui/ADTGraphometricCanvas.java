package it.aruba.adt.graphometric.ui;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;

import it.aruba.adt.graphometric.ADTGraphometricData;
import it.aruba.adt.internal.signatureview.GraphometricCanvas;
import it.aruba.adt.internal.signatureview.GraphometricCanvasFactory;

/**
 * A class implementing a view which permits for the capture of signatures.
 * <p>
 * While the view is attached to an Activity, the Activity's orientation is locked; the previously requested
 * orientation is restored when the view is detached.
 * </p><p>
 * If an aspect ratio greater than zero is given, the inner signature canvas is centered inside this view and
 * sized to keep that aspect ratio, with a small margin; otherwise it fills the whole view.
 * </p><p>
 * The captured data can be obtained with the capture() method and reset with the clear() method.
 * </p>
 */

public class ADTGraphometricCanvas extends ViewGroup implements GraphometricCanvas.CanvasEventListener {
    /*
      Internal definitions
     */
    /**
     * Interface describing a class capable of receiving events from the ADTCanvas.
     */
    public interface CanvasEventListener {
        void onCanvasEvent(ADTCanvasEvent eEvent);
    }

    /*
      Member variables
     */
    public Context                 m_oCtx;               // The context in which the canvas was created
    public double                  m_dAspectRatio;       // The target aspect ratio for the canvas
    public GraphometricCanvas      m_oCanvas;            // The canvas itself
    public ADTSignatureDeviceType  m_eSignatureDevice;   // The type of signature device to use
    public CanvasEventListener     m_eventListener;      // Listener for canvas events

    /**
     * -1 means no orientation was saved. Detach then requests SCREEN_ORIENTATION_UNSPECIFIED
     * instead of restoring a saved value.
     */
    public int                     m_iSavedRequestedOrientation = -1;    // Saved orientation to restore on detach



    /*
     * Creates a new ADTGraphometricCanvas with the specified parameters.
     */
    public ADTGraphometricCanvas(Context oCtx, double dAspectRatio, ADTSignatureDeviceType eSignatureDevice) {
        super(oCtx);

        m_oCtx = oCtx;
        m_dAspectRatio = dAspectRatio;
        m_oCanvas = null;
        m_eSignatureDevice = eSignatureDevice;
        m_eventListener = null;

        // Opaque ARGB colour. It shows around the inner canvas when an aspect ratio leaves
        // margins.
        this.setBackgroundColor(0xFFC0C0C0);    // Light gray background

        // Builds the first inner canvas, so m_oCanvas is set after construction unless the factory
        // returns null.
        this.clear();   // Initialize the canvas
    }

    /**
     * Returns the most recent graphometric data input by the user into the canvas, if any.
     */
    public ADTGraphometricData capture() {
        if (m_oCanvas == null) return null;
        return m_oCanvas.captureADTGraphometricData();
    }

    /**
     * Clears the captured data and resets the view to its default state.
     */
    public void clear() {
        // The old canvas is hidden, removed and closed before a new one is made, so this view
        // never holds two inner canvases.
        if (m_oCanvas != null) {
            m_oCanvas.setVisibility(View.GONE);
            removeView(m_oCanvas);
            m_oCanvas.close();

            m_oCanvas = null;
        }

        try {
            m_oCanvas = GraphometricCanvasFactory.createSignatureView(
                            getContext(), m_eSignatureDevice, this);
        } catch (Exception ex) {
            // Any factory failure is rethrown as an Error, which callers' catch (Exception) blocks
            // do not catch.
            throw new Error("Failed to create graphometric canvas: " + ex);
        }

        if (m_oCanvas != null) {
            this.addView(m_oCanvas);
            this.requestLayout();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (m_oCtx instanceof Activity) {
            Activity activity = (Activity) m_oCtx;

            // The current request is saved before locking, so detach can put it back.
            m_iSavedRequestedOrientation = activity.getRequestedOrientation();
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        }
    }

    /* Implementation of the CanvasEventListener interface */
    @Override
    public void onCanvasEvent(ADTCanvasEvent eEvent) {
        if (m_eventListener != null)
            m_eventListener.onCanvasEvent(eEvent);
    }

    @Override
    public void onDetachedFromWindow() {
        if (m_oCtx instanceof Activity) {
            Activity activity = (Activity) m_oCtx;

            if (m_iSavedRequestedOrientation != -1)
                activity.setRequestedOrientation(m_iSavedRequestedOrientation);
            else
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }

        // After detach the inner canvas is closed, and capture() returns null until clear() builds
        // a new one.
        if (m_oCanvas != null) {
            removeView(m_oCanvas);
            m_oCanvas.close();
            m_oCanvas = null;
        }

        super.onDetachedFromWindow();
    }

    @Override
    public void onLayout(boolean bChanged, int l, int t, int r, int b) {
        if (m_oCanvas == null) return;

        if (m_dAspectRatio <= 0.0) {
            // With a non-positive ratio, the inner canvas fills this view exactly, in this view's
            // own coordinates.
            m_oCanvas.layout(0, 0, r - l, b - t);
            return;
        }

        final int iRequiredMargin = 5;
        final int iWidth = r - l;
        final int iHeight = b - t;

        // Stops the width / height division below from running on a zero or negative height.
        if (iHeight < 1) return;

        int iRealWidth, iRealHeight;

        // Example: a 1000x500 view with ratio 3.0 gives 2.0 < 3.0, so width is fitted: 990 wide,
        // round(990 / 3) = 330 high.
        if ((double) iWidth / iHeight < m_dAspectRatio) {
            // Pick width
            iRealWidth = iWidth - iRequiredMargin - iRequiredMargin;
            iRealHeight = (int) Math.round(iRealWidth / m_dAspectRatio);
        } else {
            // Pick height
            iRealHeight = iHeight - iRequiredMargin - iRequiredMargin;
            iRealWidth = (int) Math.round(iRealHeight * m_dAspectRatio);
        }

        // Integer centering relative to this view. In the example above, left = (1000 - 990) / 2 =
        // 5 and top = (500 - 330) / 2 = 85.
        int iLeft = (iWidth - iRealWidth) / 2;
        int iTop = (iHeight - iRealHeight) / 2;
        int iRight = iLeft + iRealWidth;
        int iBottom = iTop + iRealHeight;

        m_oCanvas.layout(iLeft, iTop, iRight, iBottom);
    }

    /**
     * Sets, or clears, a listener for the canvas events.
     */
    public void setCanvasEventListener(CanvasEventListener eListener) {
        m_eventListener = eListener;
    }
}
