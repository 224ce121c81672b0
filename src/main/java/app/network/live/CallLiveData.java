/*
 * Turns a Retrofit Call into LiveData that emits one ApiResponse. The first time it gains an
 * active observer it enqueues the call with a RetrofitCallback, which converts the outcome and
 * posts it back through deliverResult.
 */
package app.network.live;

import androidx.lifecycle.LiveData;

import e.a.a.a.g.response.ApiResponse;

import java.util.concurrent.atomic.AtomicBoolean;

import retrofit2.Call;
import retrofit2.Callback;

public final class CallLiveData<T> extends LiveData<ApiResponse<T>> {
   public final Call<T> call;
   public AtomicBoolean started;

   // Enqueues the call only the first time this is invoked
   @Override
   protected void onActive() {
      if (this.started.compareAndSet(false, true)) {
         Call call = this.call;
         Callback callback = (Callback)(new RetrofitCallback(this));
         call.enqueue(callback);
      }

   }

   public CallLiveData(Call<T> call) {
      this.call = call;
      this.started = new AtomicBoolean(false);
   }

   public static final void deliverResult(CallLiveData liveData, ApiResponse response) {
      // postValue lets the callback run on any thread, and the value reaches observers on the main
      // thread.
      liveData.postValue(response);
   }
}
