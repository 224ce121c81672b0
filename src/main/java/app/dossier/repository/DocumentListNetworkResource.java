/*
 * Gives NetworkBoundResource four steps for one dossier's document list, all keyed by dossierId:
 * read the rows from the document DAO, decide whether to fetch, call listDocuments on the dossier
 * service, and replace the stored rows with the reply.
 */
package app.dossier.repository;

import app.network.live.NetworkBoundResource;
import e.a.a.a.g.response.ApiResponse;

import androidx.lifecycle.LiveData;

import it.aci.informatica.acisign.model.Document;
import it.aci.informatica.acisign.model.network.Response;

import java.util.Collection;
import java.util.List;

public final class DocumentListNetworkResource extends NetworkBoundResource<List<Document>, Response<List<Document>>> {
   public final DossierRepository repository;
   public final String dossierId;

   @Override
   public void saveCallResult(Object result) {
      Response item = (Response)result;
      List documents = (List)item.getData();
      // A reply without data leaves the stored documents untouched.
      if (documents != null) {
         this.repository.getDocumentDao().replaceByDossier(this.dossierId, documents);
      }

   }

   @Override
   public boolean shouldFetch(Object data) {
      Collection documents = (List)data;
      // Missing or empty local data always fetches; otherwise the result cache decides, using a
      // key such as dossier-42-documents for dossierId 42.
      return documents == null || documents.isEmpty()
              || this.repository.getResultCache().shouldFetch("dossier-" + this.dossierId + "-documents");
   }

   @Override
   public LiveData<List<Document>> loadFromDb() {
      return this.repository.getDocumentDao().findByDossier(this.dossierId);
   }

   @Override
   public LiveData<ApiResponse<Response<List<Document>>>> createCall() {
      return this.repository.getDossierService().listDocuments(this.dossierId);
   }

   public DocumentListNetworkResource(DossierRepository repository, String dossierId) {
      this.repository = repository;
      this.dossierId = dossierId;
   }
}
