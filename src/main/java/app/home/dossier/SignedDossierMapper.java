/*
 * Mapping function for Transformations.map that turns each new dossier list into the canSign flag
 * by delegating to allRemoteSignable, so a null or empty list gives false.
 */
package app.home.dossier;

import java.util.List;

public final class SignedDossierMapper<I, O> implements androidx.arch.core.util.Function {
    public final DossierViewModel viewModel;

    public SignedDossierMapper(DossierViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public Object apply(Object value) {
        List dossier = (List) value;
        return this.viewModel.allRemoteSignable(dossier);
    }
}
