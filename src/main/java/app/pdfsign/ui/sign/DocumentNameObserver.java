/*
 * Observer that SignViewModel attaches to its documentName mediator on both loadDocument and
 * reloadDocument. Each emitted Resource is turned into the document's name.
 */
package app.pdfsign.ui.sign;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import it.aci.informatica.acisign.model.Document;
import it.aci.informatica.acisign.model.network.Resource;

/**
 * Forwards the loaded document's name to the view model.
 */
public final class DocumentNameObserver<T> implements Observer {
    public final SignViewModel viewModel;

    public DocumentNameObserver(SignViewModel signViewModel) {
        this.viewModel = signViewModel;
    }

    @Override
    public final void onChanged(Object o) {
        Resource resource = (Resource) o;
        MutableLiveData<String> mutableLiveData = this.viewModel.getDocumentName();
        Document payload = (Document) resource.getPayload();
        // A Resource whose payload is null sets null, which clears any name shown earlier instead
        // of keeping the previous document's name.
        mutableLiveData.setValue(payload != null ? payload.getDocumentName() : null);
    }
}
