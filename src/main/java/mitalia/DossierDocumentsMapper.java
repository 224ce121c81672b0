/*
 * Maps each Resource from a dossier's documents stream into list items, copying the resource's
 * loading flag into the view model on the way.
 */
package mitalia;

import androidx.arch.core.util.Function;

import e.a.a.a.f.e.signers.DossierSigners;

import it.aci.informatica.acisign.model.Dossier;
import it.aci.informatica.acisign.model.network.Resource;

import java.util.List;

// Updates the loading flag and maps the resource payload to the list items (dossier documents)
public final class DossierDocumentsMapper<I, O> implements Function {
    public final MitaLiaViewModel viewModel;
    public DossierDocumentsMapper(MitaLiaViewModel viewModel) {
        this.viewModel = viewModel;
    }
    @Override
    public Object apply(Object obj) {
        Resource resource = (Resource) obj;
        viewModel.getLoading().setValue(Boolean.valueOf(resource.isLoading()));
        // The dossier given to buildEntries is whatever dossierLiveData holds when this mapping
        // runs, read fresh on every emission.
        return DossierSigners.buildEntries((List) resource.getPayload(), (Dossier) viewModel.getDossierLiveData().getValue());
    }
}
