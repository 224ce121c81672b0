/*
 * Invoked with two arguments, the first taken as the document id and the second as the person id;
 * both are checked for null, passed to the view model's postAction, and Unit is returned.
 */
package mitalia;

import it.aci.informatica.acisign.ui.mitalia.MitaLiaFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// Forwards a (documentId, personId) selection to the fragment's view model
public final class DossierPersonHandler extends Lambda implements Function2 {
    public final MitaLiaFragment fragment;
    public DossierPersonHandler(MitaLiaFragment fragment) {
        super(2);
        this.fragment = fragment;
    }
    @Override
    public Object invoke(Object p1, Object p2) {
        String documentId = (String) p1;
        String personId = (String) p2;
        // A null id, or an argument that is not a String (ClassCastException at the casts above),
        // stops the call before postAction is reached.
        if (documentId == null) {
            Intrinsics.checkNotNullParameter(documentId, "documentId");
            throw null;
        }
        if (personId == null) {
            Intrinsics.checkNotNullParameter(personId, "personId");
            throw null;
        }
        fragment.getViewModel().postAction(documentId, personId);
        return Unit.INSTANCE;
    }
}
