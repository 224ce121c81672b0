/*
 * Forwards LiveData emissions to SignFragment and ignores the emitted value. Id 0 clears the
 * canvas, id 1 calls submitSignature and id 2 navigates up; any other id throws
 * NullPointerException.
 */
package unnamed;

import androidx.lifecycle.Observer;

import androidx.navigation.fragment.NavHostFragment;
import it.aci.informatica.acisign.ui.pdfviewer.sign.SignFragment;
import it.aruba.adt.graphometric.ui.ADTGraphometricCanvas;

public final class SignCanvasObserver implements Observer {
    public final int id;
    public final Object fragment;

    @Override
    public final void onChanged(Object o) {
        switch (this.id) {
            case 0: {
                ADTGraphometricCanvas canvas = ((SignFragment) this.fragment).getCanvas();
                // getCanvas may return null, and then the emission does nothing.
                if (canvas != null) {
                    canvas.clear();
                    return;
                }
                return;
            }
            case 1: {
                ((SignFragment) this.fragment).submitSignature();
                return;
            }
            case 2: {
                // findNavController needs the fragment to sit inside a NavHostFragment and throws
                // otherwise.
                NavHostFragment.findNavController((SignFragment) this.fragment).navigateUp();
                return;
            }
            default:
                throw null;
        }
    }

    public SignCanvasObserver(int id, Object fragment) {
        this.id = id;
        this.fragment = fragment;
    }
}
