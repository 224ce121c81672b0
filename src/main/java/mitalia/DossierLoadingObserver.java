package mitalia;

import b.o.u;
import b.o.v;

import it.aci.informatica.acisign.model.network.Resource;

// Publishes the loaded dossier
public final class DossierLoadingObserver<T> implements v {
    public final MitaLiaViewModel viewModel;
    public DossierLoadingObserver(MitaLiaViewModel viewModel) {
        this.viewModel = viewModel;
    }
    @Override
    public void a(Object obj) {
        Resource resource = (Resource) obj;
        ((u) viewModel.getDossierLiveData()).a(resource.getPayload());
    }
}
