package mitalia;

import b.o.v;

import it.aci.informatica.acisign.ui.mitalia.MitaLiaFragment;
import it.aci.informatica.acisign.ui.mitalia.controller.DocumentListController;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

// Bind documents to epoxy controller
public final class DocumentListObserver<T> implements v {
    public final MitaLiaFragment fragment;
    public DocumentListObserver(MitaLiaFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void a(Object obj) {
        List documents = (List) obj;
        // The list is cleared and duplicate filtering enabled before the new documents are set.
        MitaLiaFragment.getDocumentListController(fragment).setDocumentList(EmptyList.INSTANCE);
        MitaLiaFragment.getDocumentListController(fragment).setFilterDuplicates(true);
        DocumentListController controller = MitaLiaFragment.getDocumentListController(fragment);
        // A null list throws here, which leaves the controller holding the empty list with
        // filtering on.
        Intrinsics.checkExpressionValueIsNotNull(documents, "it");
        controller.setDocumentList(documents);
    }
}
