/*
 * Picks the canvas implementation for a signing device type, with one overload per device-type
 * enum and the same mapping in both.
 */
package it.aruba.adt.internal.signatureview;

import android.content.Context;

import it.aruba.adt.graphometric.ui.ADTSignatureDeviceType;
import it.aruba.adt.internal.signatureview.generic.ADTGenericGraphometricCanvas;
import it.aruba.adt.internal.signatureview.samsung_cpen.CPenGraphometricCanvas;
import it.aruba.agimobile.core.AGISignatureDeviceType;

public class GraphometricCanvasFactory {

    /**
     * SamsungCPen yields a CPen canvas with the listener attached, while Generic and Huawei yield
     * a generic canvas and the listener goes unused. Any other value throws. A null device type
     * fails at the switch with a NullPointerException.
     */
    public static GraphometricCanvas createSignatureView(Context context, AGISignatureDeviceType deviceType, GraphometricCanvas.CanvasEventListener listener) throws Exception {
        switch (deviceType) {
            case SamsungCPen:
                CPenGraphometricCanvas developerSignatureView = new CPenGraphometricCanvas(context);
                developerSignatureView.setCanvasEventListener(listener);

                return developerSignatureView;
            case Generic:
            case Huawei:
                return new ADTGenericGraphometricCanvas(context);
            default:
                throw new Exception("Unsupported signing hardware");
        }
    }

    /**
     * Same mapping as the overload above, for the ADTSignatureDeviceType enum.
     */
    public static GraphometricCanvas createSignatureView(Context context, ADTSignatureDeviceType deviceType, GraphometricCanvas.CanvasEventListener listener) throws Exception {
        switch (deviceType) {
            case SamsungCPen:
                CPenGraphometricCanvas developerSignatureView = new CPenGraphometricCanvas(context);
                developerSignatureView.setCanvasEventListener(listener);

                return developerSignatureView;
            case Generic:
            case Huawei:
                return new ADTGenericGraphometricCanvas(context);
            default:
                throw new Exception("Unsupported signing hardware");
        }
    }
}
