package mitalia;

import it.aci.informatica.acisign.ui.mitalia.MitaLiaFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// Forwards a (documentId, personId) selection to the fragment's view model
public final class DossierPersonHandler extends Lambda<Unit> implements Function2<String, String, Unit> {
    public final MitaLiaFragment fragment;
    public DossierPersonHandler(MitaLiaFragment fragment) {
        super(2);
        this.fragment = fragment;
    }
    @Override
    public Unit invoke(String documentId, String personId) {
        Intrinsics.checkParameterIsNotNull(documentId, "documentId");
        Intrinsics.checkParameterIsNotNull(personId, "personId");
        fragment.getViewModel().postAction(documentId, personId);
        // Function2 must return a value, so Unit stands in for no result.
        return Unit.INSTANCE;
    }
}
