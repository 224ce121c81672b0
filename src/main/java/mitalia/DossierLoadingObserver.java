/*
 * Copies each loaded dossier Resource's payload into the view model's dossierLiveData; postValue
 * allows emissions off the main thread, and a null payload switches the documents to an empty
 * LiveData.
 */
package mitalia;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import it.aci.informatica.acisign.model.network.Resource;

// Publishes the loaded dossier
public final class DossierLoadingObserver<T> implements Observer {
    public final MitaLiaViewModel viewModel;
    public DossierLoadingObserver(MitaLiaViewModel viewModel) {
        this.viewModel = viewModel;
    }
    @Override
    public void onChanged(Object obj) {
        Resource resource = (Resource) obj;
        ((MutableLiveData) viewModel.getDossierLiveData()).postValue(resource.getPayload());
    }
}
