/*
 * Supplies NetworkBoundResource with one dossier by id: read it from the dossier DAO, fetch it
 * from the dossier service when needed, and store the reply's dossier.
 */
package app.dossier.repository;

import app.dossier.dao.AbstractDossierDao;
import app.dossier.dao.DossierDaoImpl;

import app.network.live.NetworkBoundResource;
import e.a.a.a.g.response.ApiResponse;

import androidx.lifecycle.LiveData;

import it.aci.informatica.acisign.model.Dossier;
import it.aci.informatica.acisign.model.network.Response;

public final class DossierNetworkResource extends NetworkBoundResource<Dossier, Response<Dossier>> {
   public final DossierRepository repository;
   public final String dossierId;

   @Override
   public void saveCallResult(Object result) {
      Response item = (Response)result;
      Dossier dossier = (Dossier)item.getData();
      if (dossier != null) {
         AbstractDossierDao dossierDao = this.repository.getDossierDao();
         // The dossier is wrapped in a one-element array because insertArray takes an array; the
         // cast requires the DAO to be DossierDaoImpl.
         Dossier[] dossiers = new Dossier[]{dossier};
         ((DossierDaoImpl)dossierDao).insertArray(dossiers);
      }

   }

   @Override
   public boolean shouldFetch(Object data) {
      // Only a missing row forces a fetch; otherwise the result cache decides with key dossier-42
      // for dossierId 42.
      return data == null || this.repository.getResultCache().shouldFetch("dossier-" + this.dossierId);
   }

   @Override
   public LiveData<Dossier> loadFromDb() {
      return this.repository.getDossierDao().findById(this.dossierId);
   }

   @Override
   public LiveData<ApiResponse<Response<Dossier>>> createCall() {
      return this.repository.getDossierService().getDossier(this.dossierId);
   }

   public DossierNetworkResource(DossierRepository repository, String dossierId) {
      this.repository = repository;
      this.dossierId = dossierId;
   }
}
