package app.dossier.repository;

import app.network.live.NetworkBoundResource;
import e.a.a.a.g.response.ApiResponse;

import androidx.lifecycle.LiveData;

import it.aci.informatica.acisign.model.Document;
import it.aci.informatica.acisign.model.network.Response;

import java.util.Collection;
import java.util.List;

public final class DocumentListNetworkResource extends NetworkBoundResource {
   public final DossierRepository repository;
   public final String dossierId;

   @Override
   public void saveCallResult(Object result) {
      Response item = (Response)result;
      List documents = (List)item.getData();
      // Null data skips the write; otherwise the list replaces what is stored for this dossier id.
      if (documents != null) {
         DossierRepository.getDocumentDao(this.repository).replaceByDossier(this.dossierId, documents);
      }

   }

   @Override
   public boolean shouldFetch(Object data) {
      Collection documents = (List)data;
      // An empty stored list fetches regardless of the cache, so a dossier with no documents asks
      // the server every time; otherwise the key is, e.g., dossier-7-documents.
      return documents == null || documents.isEmpty()
              || DossierRepository.getResultCache(this.repository).shouldFetch("dossier-" + this.dossierId + "-documents");
   }

   @Override
   public LiveData<List<Document>> loadFromDb() {
      return DossierRepository.getDocumentDao(this.repository).findByDossier(this.dossierId);
   }

   @Override
   public LiveData<ApiResponse<Response<List<Document>>>> createCall() {
      return DossierRepository.getDossierService(this.repository).listDocuments(this.dossierId);
   }

   public DocumentListNetworkResource(DossierRepository repository, String dossierId) {
      this.repository = repository;
      this.dossierId = dossierId;
   }
}
