/*
 * Gives NetworkBoundResource the steps for a single document named by dossierId and documentId:
 * read it from the document DAO, decide on a fetch, ask the dossier service for it, and replace
 * the stored copy with the reply's data.
 */
package app.dossier.repository;

import app.network.live.NetworkBoundResource;
import e.a.a.a.g.response.ApiResponse;

import androidx.lifecycle.LiveData;

import it.aci.informatica.acisign.model.Document;
import it.aci.informatica.acisign.model.network.Response;

public final class DocumentNetworkResource extends NetworkBoundResource<Document, Response<Document>> {
   public final DossierRepository repository;
   public final String dossierId;
   public final String documentId;

   @Override
   public void saveCallResult(Object result) {
      Response item = (Response)result;
      Document document = (Document)item.getData();
      // A reply whose data is null stores nothing.
      if (document != null) {
         this.repository.getDocumentDao().replace(document);
      }

   }

   @Override
   public boolean shouldFetch(Object data) {
      // Only a missing document forces a fetch; otherwise the result cache decides on a key such
      // as dossier-42-documents-7 for dossier 42 and document 7.
      return data == null || this.repository.getResultCache().shouldFetch("dossier-" + this.dossierId + "-documents-" + this.documentId);
   }

   @Override
   public LiveData<Document> loadFromDb() {
      return this.repository.getDocumentDao().findById(this.dossierId, this.documentId);
   }

   @Override
   public LiveData<ApiResponse<Response<Document>>> createCall() {
      return this.repository.getDossierService().getDocument(this.dossierId, this.documentId);
   }

   public DocumentNetworkResource(DossierRepository repository, String dossierId, String documentId) {
      this.repository = repository;
      this.dossierId = dossierId;
      this.documentId = documentId;
   }
}
