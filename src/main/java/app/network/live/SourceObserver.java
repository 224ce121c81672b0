/*
 * First step of the NetworkBoundResource flow, attached to the local source. On its first value it
 * detaches itself and then either starts a network call or keeps serving local data.
 */
package app.network.live;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

public final class SourceObserver<T> implements Observer<T> {
   public final NetworkBoundResource repository;
   public final LiveData data;
   public final boolean fetchOnStart;

   @Override
   public final void onChanged(T it) {
      NetworkBoundResource resource = this.repository;
      LiveData source = this.data;
      // Detaching first means this decision runs once per load, not again for each later local
      // value.
      resource.result.removeSource(source);
      // When fetchOnStart is true, shouldFetch is never consulted.
      if (this.fetchOnStart || this.repository.shouldFetch(it)) {
         resource = this.repository;
         LiveData dbSource = this.data;
         // While the call runs, SuccessObserver shows local values as loading, and
         // MediatorObserver handles the response.
         LiveData data = resource.createCall();
         resource.result.addSource(dbSource, (Observer)(new SuccessObserver(resource)));
         resource.result.addSource(data, (Observer)(new MediatorObserver(resource, data, dbSource)));
      } else {
         resource = this.repository;
         source = this.data;
         resource.result.addSource(source, (Observer)(new ErrorObserver(this)));
      }
   }

   public SourceObserver(NetworkBoundResource repository, LiveData data, boolean fetchOnStart) {
      this.repository = repository;
      this.data = data;
      this.fetchOnStart = fetchOnStart;
   }
}
