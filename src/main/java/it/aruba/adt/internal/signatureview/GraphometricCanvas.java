/*
 * Abstract view group for signature capture: concrete canvases report events to a
 * CanvasEventListener, return captured graphometric data on request, and release their resources
 * on close.
 */
package it.aruba.adt.internal.signatureview;

import android.content.Context;
import android.view.ViewGroup;

import it.aruba.adt.graphometric.ADTGraphometricData;
import it.aruba.adt.graphometric.ui.ADTCanvasEvent;

abstract public class GraphometricCanvas extends ViewGroup {

    public GraphometricCanvas(Context context) {
        super(context);
    }

    public interface CanvasEventListener {
        void onCanvasEvent(ADTCanvasEvent event);
    }

    abstract public void setCanvasEventListener(CanvasEventListener listener);
    abstract public ADTGraphometricData captureADTGraphometricData();
    abstract public void close();
}
