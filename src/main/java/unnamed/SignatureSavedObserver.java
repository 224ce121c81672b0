/*
 * Reacts to LiveData emissions for PdfViewerFragment without reading the value. Id 0 shows a long
 * toast confirming the save, and id 1 resets the sign canvas. Any other id throws
 * NullPointerException.
 */
package unnamed;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import it.aci.informatica.acisign.ui.pdfviewer.PdfViewerFragment;
import it.aruba.adt.graphometric.ui.ADTGraphometricCanvas;

public final class SignatureSavedObserver<T> implements Observer {
    public final int id;
    public final Object fragment;

    @Override
    public final void onChanged(Object o) {
        switch (this.id) {
            case 0:
                Toast.makeText(((PdfViewerFragment) this.fragment).requireContext(), "Firma salvata con successo", Toast.LENGTH_LONG).show();
                return;
            case 1:
                ADTGraphometricCanvas canvas = ((PdfViewerFragment) this.fragment).getSignCanvas();
                // The canvas held now is cleared before setSignCanvas replaces it with
                // getActiveSignCanvas, and a null one is skipped.
                if (canvas != null) {
                    canvas.clear();
                }
                PdfViewerFragment fragment = (PdfViewerFragment) this.fragment;
                fragment.setSignCanvas(fragment.getActiveSignCanvas());
                return;
            default:
                throw null;
        }
    }

    public SignatureSavedObserver(int id, Object fragment) {
        this.id = id;
        this.fragment = fragment;
    }
}
