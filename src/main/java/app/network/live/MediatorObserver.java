/*
 * Reacts to the network response in the NetworkBoundResource flow. SourceObserver attaches it to
 * the call LiveData, held in the field data, alongside the local source, held in the field source.
 * A success moves the work to an IO coroutine and an empty response to a Main coroutine. An error
 * re-attaches the local source so that its values are reported as errors.
 */
package app.network.live;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import e.a.a.a.g.response.ApiErrorResponse;
import e.a.a.a.g.response.ApiResponse;
import e.a.a.a.g.response.ApiSuccessResponse;
import e.a.a.a.g.response.EmptyResponse;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

public final class MediatorObserver<T> implements Observer<T> {
   public final NetworkBoundResource repository;
   public final LiveData data;
   public final LiveData source;

   // Detaches both sources, then handles the response by its kind
   @Override
   public void onChanged(T it) {
      ApiResponse response = (ApiResponse)it;
      this.repository.result.removeSource(this.data);
      this.repository.result.removeSource(this.source);
      if (response instanceof ApiSuccessResponse) {
         BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, new FetchFromNetworkCoroutine(this, response, null));
      } else if (response instanceof EmptyResponse) {
         BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, new FetchFailureCoroutine(this, null));
      } else if (response instanceof ApiErrorResponse) {
         this.repository.onFetchFailed();
         // Re-attaching the local source makes each of its later values appear as an error
         // carrying this response's message; any response type matching none of these branches
         // leaves both sources detached.
         this.repository.result.addSource(this.source, (Observer)(new ResultObserver(this, response)));
      }

   }

   public MediatorObserver(NetworkBoundResource repository, LiveData data, LiveData source) {
      this.repository = repository;
      this.data = data;
      this.source = source;
   }
}
