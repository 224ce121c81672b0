package app.pdfviewer.listeners;

import it.aci.informatica.acisign.adt.AdtGenericFragment;
import it.aruba.adt.graphometric.ui.ADTCanvasEvent;
import it.aruba.adt.graphometric.ui.ADTGraphometricCanvas;

/**
 * Warns the user when the canvas reports a multiple touch or no pressure over multiple points.
 */
public final class GraphometricCanvasListener implements ADTGraphometricCanvas.CanvasEventListener {
    public final AdtGenericFragment fragment;

    public GraphometricCanvasListener(AdtGenericFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCanvasEvent(ADTCanvasEvent it) {
        // Only these two event types show the hand warning; every other canvas event type is
        // ignored.
        if (it.getType() == ADTCanvasEvent.EventType.MultipleTouch || it.getType() == ADTCanvasEvent.EventType.NoPressureOverMultiplePoints) {
            this.fragment.showWarningHandTouch();
        }
    }
}
