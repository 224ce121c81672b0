package mitalia;

import androidx.arch.core.util.Function;

import androidx.lifecycle.MutableLiveData;

import it.aci.informatica.acisign.model.Dossier;

// Switches to the documents of the given dossier, or to an empty LiveData when there is none
public final class DossierLiveDataMapper<I, O> implements Function {
    public final MitaLiaViewModel viewModel;
    public DossierLiveDataMapper(MitaLiaViewModel viewModel) {
        this.viewModel = viewModel;
    }
    @Override
    public Object apply(Object obj) {
        Dossier dossier = (Dossier) obj;
        // A null dossier never reaches createDocumentsLiveData; a fresh MutableLiveData is returned
        // instead.
        return dossier != null ? MitaLiaViewModel.createDocumentsLiveData(viewModel, dossier) : new MutableLiveData<>();
    }
}
