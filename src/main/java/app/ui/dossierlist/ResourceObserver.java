package app.ui.dossierlist;

import b.o.u;
import b.o.v;

import it.aci.informatica.acisign.model.network.Resource;

import java.util.List;

public final class ResourceObserver<T> implements v {
    public final DossierListViewModel viewModel;

    public ResourceObserver(DossierListViewModel dossierListViewModel) {
        this.viewModel = dossierListViewModel;
    }

    @Override
    public void a(Object obj) {
        Resource resource = (Resource) obj;
        // Progress is set before the list is published. Selection is then refreshed against the
        // same payload.
        this.viewModel.getProgressVisible().b(Boolean.valueOf(resource.isLoading()));
        ((u) this.viewModel.getDossiersLive()).a(resource.getPayload());
        this.viewModel.refreshSelection((List) resource.getPayload());
    }
}
