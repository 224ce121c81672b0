/*
 * On each change of an observed list, launches FetchDossierDocumentsCoroutine in GlobalScope with
 * this observer, which holds the repository and the MediatorLiveData, and the new list.
 */
package app.dossier.repository;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;

import java.util.List;

public final class LiveDataObserver implements Observer<Object> {
   public final DossierRepository outer;
   public final MediatorLiveData liveData;

   @Override
   public void onChanged(Object value) {
      List dossiers = (List)value;
      // An empty context keeps GlobalScope's default dispatcher; each change starts another
      // coroutine while earlier ones keep running.
      BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FetchDossierDocumentsCoroutine(this, dossiers));
   }

   public LiveDataObserver(DossierRepository outer, MediatorLiveData liveData) {
      this.outer = outer;
      this.liveData = liveData;
   }
}
