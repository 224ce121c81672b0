/*
 * Canvas listener that holds the signing fragment and calls its showWarningHandTouch method from
 * onCanvasEvent.
 */
package app.pdfsign.ui.sign;

import g.f.b.Intrinsics;

import it.aci.informatica.acisign.ui.pdfviewer.sign.SignFragment;
import it.aruba.adt.graphometric.ui.ADTCanvasEvent;
import it.aruba.adt.graphometric.ui.ADTGraphometricCanvas;

/**
 * Warns the user when the canvas reports a hand touching it.
 */
public final class CanvasEventHandler implements ADTGraphometricCanvas.CanvasEventListener {
    public final SignFragment signFragment;

    public CanvasEventHandler(SignFragment signFragment) {
        this.signFragment = signFragment;
    }

    @Override
    public final void onCanvasEvent(ADTCanvasEvent it) {
        Intrinsics.a((Object) it, "it");
        // Only the MultipleTouch and NoPressureOverMultiplePoints types trigger the warning; every
        // other event type is ignored.
        if (it.getType() == ADTCanvasEvent.EventType.MultipleTouch
                || it.getType() == ADTCanvasEvent.EventType.NoPressureOverMultiplePoints) {
            this.signFragment.showWarningHandTouch();
        }
    }
}
