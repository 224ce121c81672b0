package unnamed;

import androidx.lifecycle.Observer;

import b.b.a.C;
import it.aci.informatica.acisign.ui.pdfviewer.sign.SignFragment;
import it.aruba.adt.graphometric.ui.ADTGraphometricCanvas;
import kotlin.Unit;

/**
 * Handles Unit events, where only the arrival matters: id 0 clears the canvas, id 1 submits the
 * signature, id 2 navigates.
 */
public final class SignCanvasObserver<T> implements Observer {
    public final int $id;
    public final Object $this_observe;

    @Override
    public final void onChanged(Object o) {
        switch (this.$id) {
            case 0: {
                Unit unit = (Unit) o;
                ADTGraphometricCanvas canvas = SignFragment.getCanvas((SignFragment) this.$this_observe);
                // When there is no canvas, the clear is skipped.
                if (canvas != null) {
                    canvas.clear();
                    return;
                }
                return;
            }
            case 1: {
                Unit unit = (Unit) o;
                SignFragment.access$submitSignature((SignFragment) this.$this_observe);
                return;
            }
            case 2: {
                Unit unit = (Unit) o;
                C.a((SignFragment) this.$this_observe).c();
                return;
            }
            default:
                throw null;
        }
    }

    public SignCanvasObserver(int i, Object obj) {
        this.$id = i;
        this.$this_observe = obj;
    }
}
