package app.pdfsign.ui.sign;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import it.aci.informatica.acisign.model.Document;
import it.aci.informatica.acisign.model.network.Resource;

/**
 * Forwards the reloaded document's name to the view model.
 */
public final class DocumentNameUpdater<T> implements Observer {
    public final SignViewModel viewModel;

    public DocumentNameUpdater(SignViewModel signViewModel) {
        this.viewModel = signViewModel;
    }

    @Override
    public final void onChanged(Object o) {
        Resource resource = (Resource) o;
        MutableLiveData<String> mutableLiveData = this.viewModel.getDocumentName();
        Document payload = (Document) resource.getPayload();
        // Same mapping as DocumentNameObserver: a missing payload sets null, so the shown name
        // stays cleared until a payload arrives.
        mutableLiveData.setValue(payload != null ? payload.getDocumentName() : null);
    }
}
