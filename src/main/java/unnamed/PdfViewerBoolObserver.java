package unnamed;

import androidx.lifecycle.Observer;

import androidx.navigation.fragment.NavHostFragment;
import it.aci.informatica.acisign.ui.pdfviewer.PdfViewerFragment;

/**
 * Reacts to a Boolean LiveData, but the value is ignored, so every emission triggers the action
 * for its id.
 */
public final class PdfViewerBoolObserver<T> implements Observer {
    public final int id;
    public final Object fragment;

    @Override
    public final void onChanged(Object o) {
        switch (this.id) {
            case 0: {
                NavHostFragment.findNavController((PdfViewerFragment) this.fragment).navigateUp();
                return;
            }
            case 1: {
                ((PdfViewerFragment) this.fragment).showDocumentListPopup();
                return;
            }
            default:
                throw null;
        }
    }

    public PdfViewerBoolObserver(int id, Object fragment) {
        this.id = id;
        this.fragment = fragment;
    }
}
