/*
 * Bridges Retrofit's callback to CallLiveData. An HTTP response is converted with
 * ApiResponse.fromResponse and a transport failure with ApiResponse.error, and either result is
 * posted through CallLiveData.deliverResult.
 */
package app.network.live;

import e.a.a.a.g.response.ApiResponse;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class RetrofitCallback<T> implements Callback<T> {
   public final CallLiveData<?> outer;

   @Override
   public void onResponse(Call<T> call, Response<T> response) {
      // Null arguments throw before anything is posted, so the LiveData then emits no value.
      if (call == null) {
         Intrinsics.checkParameterIsNotNull(call, "call");
         throw null;
      } else if (response == null) {
         Intrinsics.checkParameterIsNotNull(response, "response");
         throw null;
      } else {
         ApiResponse<T> apiResponse = ApiResponse.fromResponse(response);
         CallLiveData.deliverResult(this.outer, apiResponse);
      }
   }

   @Override
   public void onFailure(Call<T> call, Throwable throwable) {
      if (call == null) {
         Intrinsics.checkParameterIsNotNull(call, "call");
         throw null;
      } else if (throwable == null) {
         Intrinsics.checkParameterIsNotNull(throwable, "throwable");
         throw null;
      } else {
         // The failure is posted as a value rather than thrown, so observers receive it the same
         // way as any other response.
         ApiResponse<T> apiResponse = ApiResponse.error(throwable);
         CallLiveData.deliverResult(this.outer, apiResponse);
      }
   }

   public RetrofitCallback(CallLiveData<?> outer) {
      this.outer = outer;
   }
}
