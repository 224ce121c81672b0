/*
 * Loads the dossier list, filtered, ordered and optionally narrowed by search text, for
 * NetworkBoundResource. The local side is a Room query built by the repository and run again
 * whenever the Dossier table changes; the network side is listDossiers with no text or
 * searchDossiers with text. Replies replace the whole Dossier table, and the search text also
 * picks the result-cache key that limits how often fetches happen.
 */
package app.dossier.repository;

import app.dossier.dao.AbstractDossierDao;
import app.dossier.dao.DossierCursorListCallable;
import app.dossier.dao.DossierDaoImpl;

import app.network.live.NetworkBoundResource;
import e.a.a.a.g.response.ApiResponse;

import androidx.lifecycle.LiveData;

import androidx.sqlite.db.SimpleSQLiteQuery;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import it.aci.informatica.acisign.model.Dossier;
import it.aci.informatica.acisign.model.FilterValues;
import it.aci.informatica.acisign.model.TimeOrderType;
import it.aci.informatica.acisign.model.network.Response;

import java.util.Collection;
import java.util.List;

public final class DossierListNetworkResource extends NetworkBoundResource<List<Dossier>, Response<List<Dossier>>> {
   public final DossierRepository repository;
   public final FilterValues filter;
   public final TimeOrderType timeOrder;
   public final String fulltextQuery;

   @Override
   public void saveCallResult(Object result) {
      Response item = (Response)result;
      List dossiers = (List)item.getData();
      if (dossiers != null) {
         // replaceAll receives every dossier in the reply; filter and order play no part in what
         // is stored.
         this.repository.getDossierDao().replaceAll(dossiers);
         // After a search the table holds only its matches, so the plain list is fetched again.
         if (this.fulltextQuery != null && this.fulltextQuery.length() > 0) {
            this.repository.getResultCache().timestamps.remove("dossier-fetch");
         }
      }

   }

   @Override
   public boolean shouldFetch(Object data) {
      Collection dossiers = (List)data;
      // Empty or missing local data always fetches. Filter and order share one freshness entry;
      // each search text has its own.
      return dossiers == null || dossiers.isEmpty()
              || this.repository.getResultCache().shouldFetch(this.fetchKey());
   }

   @Override
   public void onFetchFailed() {
      // Runs DossierFetchFailedCoroutine on the IO dispatcher in GlobalScope, so it is bound to no
      // lifecycle and this method returns without waiting for it.
      BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, new DossierFetchFailedCoroutine(this));
   }

   @Override
   public LiveData<List<Dossier>> loadFromDb() {
      AbstractDossierDao dossierDao = this.repository.getDossierDao();
      SimpleSQLiteQuery query = this.repository.buildDossierQuery(this.filter, this.timeOrder, this.fulltextQuery);
      // The cast requires the DAO to be DossierDaoImpl, whose database field supplies the
      // invalidation tracker; any other implementation throws ClassCastException here.
      DossierDaoImpl dossierDaoImpl = (DossierDaoImpl)dossierDao;
      // With tables {"Dossier"} and inTransaction false, the LiveData runs
      // DossierCursorListCallable again each time Room reports a write to Dossier, so the rows
      // from replaceAll reach observers without a manual reload.
      return dossierDaoImpl.database.getInvalidationTracker().createLiveData(new String[]{"Dossier"}, false, new DossierCursorListCallable(dossierDaoImpl, query));
   }

   @Override
   public LiveData<ApiResponse<Response<List<Dossier>>>> createCall() {
      CharSequence query = this.fulltextQuery;
      if (query == null || query.length() == 0) {
         return this.repository.getDossierService().listDossiers();
      }

      // Search text abc sends the query fulltext==abc; the text is appended exactly as given.
      return this.repository.getDossierService().searchDossiers("fulltext==" + this.fulltextQuery);
   }

   // The rate-limit key: dossier-fetch for the plain list, dossier-fetch=TEXT for a search.
   public String fetchKey() {
      return this.fulltextQuery == null || this.fulltextQuery.length() == 0 ? "dossier-fetch" : "dossier-fetch=" + this.fulltextQuery;
   }

   public DossierListNetworkResource(DossierRepository repository, FilterValues filter, TimeOrderType timeOrder, String fulltextQuery) {
      this.repository = repository;
      this.filter = filter;
      this.timeOrder = timeOrder;
      this.fulltextQuery = fulltextQuery;
   }
}
