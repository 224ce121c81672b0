/*
 * Replaces the document list shown by the fragment's DocumentListController each time the observed
 * list of documents changes.
 */
package mitalia;

import androidx.lifecycle.Observer;

import it.aci.informatica.acisign.ui.mitalia.MitaLiaFragment;
import it.aci.informatica.acisign.ui.mitalia.controller.DocumentListController;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

// Bind documents to epoxy controller
public final class DocumentListObserver implements Observer {
    public final MitaLiaFragment fragment;
    public DocumentListObserver(MitaLiaFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onChanged(Object obj) {
        List documents = (List) obj;
        // The controller is reset to an empty list and its duplicate filter switched on before the
        // new documents arrive; a null emission still throws at the check below, after this reset.
        fragment.getDocumentListController().setDocumentList(EmptyList.INSTANCE);
        fragment.getDocumentListController().setFilterDuplicates(true);
        DocumentListController controller = fragment.getDocumentListController();
        Intrinsics.checkExpressionValueIsNotNull(documents, "it");
        controller.setDocumentList(documents);
    }
}
