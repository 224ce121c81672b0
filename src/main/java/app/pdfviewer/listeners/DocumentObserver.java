/*
 * Handles each Resource carrying a document. On every emission, loading ones included, it
 * publishes the document name, falling back to the default name given when built. Once the
 * resource is no longer loading, it chooses the sign mode and, for free signature fields, the
 * signer. It then launches a coroutine in the view model's scope to show the document. That
 * coroutine is started for any non-loading resource, even one with a null payload.
 */
package app.pdfviewer.listeners;


import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlin.jvm.internal.Intrinsics;


import it.aci.informatica.acisign.model.Document;
import it.aci.informatica.acisign.model.Person;
import it.aci.informatica.acisign.model.network.Resource;

import java.util.Iterator;

public final class DocumentObserver implements Observer {
   public final DossierSigningViewModel viewModel;
   public final String defaultDocumentName;

   @Override
   public void onChanged(Object t) {
      Resource it = (Resource) t;
      MutableLiveData documentNameLive = this.viewModel.getDocumentName();
      Document payload = (Document) it.getPayload();
      String documentName;
      // A null payload or a null name uses the default name given when built.
      if (payload == null || (documentName = payload.getDocumentName()) == null) {
         documentName = this.defaultDocumentName;
      }
      documentNameLive.setValue(documentName);
      // Loading emissions stop here, after the name update, so sign mode and signer change only
      // once.
      if (!it.isLoading()) {
         Document document = (Document) it.getPayload();
         if (document != null) {
            // Free signing needs both free signature fields and no pending confirmation; for
            // example, a document with free fields while a confirmation is pending gets
            // NO_FREESIGN.
            if (document.getFreeSignatureFields() && !this.viewModel.isPendingConfirm()) {
               MutableLiveData signer = this.viewModel.getSigner();
               Iterator<Person> iterator = document.getSigners().iterator();
               Object owner;
               // The signer shown is the one whose id matches the dossier owner
               do {
                  // If no signer's id matches the owner id, owner ends as null and the signer
                  // LiveData is set to null.
                  if (!iterator.hasNext()) {
                     owner = null;
                     break;
                  }
                  owner = iterator.next();
               } while (!Intrinsics.areEqual(((Person) owner).getId(), this.viewModel.getOwnerId()));
               signer.setValue(owner);
               this.viewModel.getSignMode().setValue(DossierSigningViewModel.SignMode.FREE_SIGN);
            } else {
               this.viewModel.getSignMode().setValue(DossierSigningViewModel.SignMode.NO_FREESIGN);
            }
         }
         // Receives this observer and the finished resource.
         final ShowDocumentCoroutine showDocument = new ShowDocumentCoroutine(this, it);
         // Runs in the view model's scope, so it is cancelled when the view model is cleared; the
         // block delegates to showDocument with the coroutine's continuation.
         BuildersKt.launch(ViewModelKt.getViewModelScope(this.viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
               (scope, continuation) -> showDocument.invoke(continuation));
      }
   }

   public DocumentObserver(DossierSigningViewModel viewModel, String defaultDocumentName) {
      this.viewModel = viewModel;
      this.defaultDocumentName = defaultDocumentName;
   }
}
