/*
 * Copies each Resource emission into the view model: the progress flag, the dossier list payload
 * and a selection refresh.
 */
package app.ui.dossierlist;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import it.aci.informatica.acisign.model.network.Resource;

import java.util.List;

public final class ResourceObserver implements Observer<Object> {
    public final DossierListViewModel viewModel;

    public ResourceObserver(DossierListViewModel dossierListViewModel) {
        this.viewModel = dossierListViewModel;
    }

    @Override
    public void onChanged(Object obj) {
        Resource resource = (Resource) obj;
        // setValue updates progress at once, while postValue delivers the list later on the main
        // thread, so observers see the progress change first.
        this.viewModel.getProgressVisible().setValue(Boolean.valueOf(resource.isLoading()));
        ((MutableLiveData) this.viewModel.getDossiersLive()).postValue(resource.getPayload());
        this.viewModel.refreshSelection((List) resource.getPayload());
    }
}
