/*
 * Applies String LiveData emissions to PdfViewerFragment, with the branch chosen by id. Id 0
 * passes the value to access$showFailureDialog, id 1 treats it as a one-based page number for the
 * PDF view, and id 2 uses it as the entry to select in the document list popup. Any other id
 * throws NullPointerException.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.github.barteksc.pdfviewer.PDFView;

import app.R;
import it.aci.informatica.acisign.ui.pdfviewer.PdfViewerFragment;
import it.aci.informatica.acisign.ui.pdfviewer.controller.PopupDocumentListController;
import kotlin.jvm.internal.Intrinsics;

public final class PdfPageObserver<T> implements Observer {
    public final int $id;
    public final Object $this_observe;

    @Override
    public final void onChanged(Object o) {
        switch (this.$id) {
            case 0: {
                String value = (String) o;
                // Loading is hidden first, so the loading state has already ended when the failure
                // dialog appears.
                PdfViewerFragment.getViewModel7((PdfViewerFragment) this.$this_observe).hideLoading();
                PdfViewerFragment pdfViewerFragment = (PdfViewerFragment) this.$this_observe;
                Intrinsics.a((Object) value, "it");
                PdfViewerFragment.access$showFailureDialog(pdfViewerFragment, value);
                return;
            }
            case 1: {
                String str = (String) o;
                // Null or empty text is skipped; any other text must parse as an int, or parseInt
                // throws. The view gets the number minus one, so "3" passes 2.
                if (!(str == null || Intrinsics.areEqual((Object) str, (Object) ""))) {
                    ((PDFView) ((PdfViewerFragment) this.$this_observe)._$_findCachedViewById(R.id.viewer_pdfView)).b(Integer.parseInt(str) - 1);
                    return;
                }
                return;
            }
            case 2: {
                String value = (String) o;
                PopupDocumentListController popupDocumentListController = PdfViewerFragment.getDocumentListController((PdfViewerFragment) this.$this_observe);
                // With no controller, no selection is made and the value is dropped.
                if (popupDocumentListController != null) {
                    Intrinsics.a((Object) value, "it");
                    popupDocumentListController.setSelected(value);
                    return;
                }
                return;
            }
            default:
                throw null;
        }
    }

    public PdfPageObserver(int i, Object obj) {
        this.$id = i;
        this.$this_observe = obj;
    }
}
