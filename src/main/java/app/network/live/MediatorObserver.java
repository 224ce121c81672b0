package app.network.live;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import e.a.a.a.g.response.ApiErrorResponse;
import e.a.a.a.g.response.ApiResponse;
import e.a.a.a.g.response.ApiSuccessResponse;
import e.a.a.a.g.response.EmptyResponse;

import g.i.b.a.b.m.fa;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

public final class MediatorObserver<T> implements Observer<T> {
   public final NetworkBoundResource repository;
   public final LiveData data;
   public final LiveData source;

   // Detaches both sources, then handles the response by its kind
   @Override
   public void onChanged(T it) {
      // Every value must be an ApiResponse, or this cast throws ClassCastException.
      ApiResponse response = (ApiResponse)it;
      NetworkBoundResource resource = this.repository;
      LiveData liveData = this.data;
      resource.result.a(liveData);
      resource = this.repository;
      liveData = this.source;
      resource.result.a(liveData);
      if (response instanceof ApiSuccessResponse) {
         // Success and empty responses continue in GlobalScope coroutines, which are not tied to
         // any screen's lifecycle.
         fa.a(GlobalScope.a, Dispatchers.b, null, new FetchFromNetworkCoroutine(this, response, null), 2, null);
      } else if (response instanceof EmptyResponse) {
         fa.a(GlobalScope.a, Dispatchers.a(), null, new FetchFailureCoroutine(this, null), 2, null);
      } else if (response instanceof ApiErrorResponse) {
         // onFetchFailed runs before the source is attached again, so error Resources are
         // published after it. A response of any other ApiResponse type publishes nothing.
         this.repository.onFetchFailed();
         this.repository.result.a(this.source, (Observer)(new ResultObserver(this, response)));
      }

   }

   public MediatorObserver(NetworkBoundResource repository, LiveData data, LiveData source) {
      this.repository = repository;
      this.data = data;
      this.source = source;
   }
}
