/*
 * Retrofit CallAdapter built by ResourceCallAdapterFactory. responseType reports the body type
 * that Retrofit should convert, and adapt wraps each Call in a CallLiveData, so the request starts
 * only when that LiveData becomes active.
 */
package app.network.live;

import androidx.lifecycle.LiveData;

import e.a.a.a.g.response.ApiResponse;

import java.lang.reflect.Type;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.CallAdapter;

public final class ResourceCallAdapter<R> implements CallAdapter<R, LiveData<ApiResponse<R>>> {
   public final Type responseType;

   @Override
   public Type responseType() {
      return this.responseType;
   }

   @Override
   public LiveData<ApiResponse<R>> adapt(Call<R> call) {
      // A null call, like a null responseType in the constructor, is rejected with an exception
      // instead of being stored.
      if (call == null) {
         Intrinsics.checkParameterIsNotNull(call, "call");
         throw null;
      } else {
         return (LiveData)(new CallLiveData(call));
      }
   }

   public ResourceCallAdapter(Type responseType) {
      if (responseType == null) {
         Intrinsics.checkParameterIsNotNull(responseType, "responseType");
         throw null;
      } else {
         this.responseType = responseType;
      }
   }
}
