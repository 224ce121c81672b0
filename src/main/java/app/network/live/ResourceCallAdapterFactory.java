/*
 * Lets Retrofit service methods return LiveData<ApiResponse<T>>. get inspects the declared return
 * type, peels off the LiveData and ApiResponse layers to find T, and builds a ResourceCallAdapter
 * for that body type.
 */
package app.network.live;

import androidx.lifecycle.LiveData;

import e.a.a.a.g.response.ApiResponse;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;

public final class ResourceCallAdapterFactory extends CallAdapter.Factory {
   // Adapts only LiveData<ApiResponse<T>> return types
   @Override
   public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
      if (returnType == null) {
         Intrinsics.checkParameterIsNotNull(returnType, "returnType");
         throw null;
      } else if (annotations == null) {
         Intrinsics.checkParameterIsNotNull(annotations, "annotations");
         throw null;
      } else if (retrofit == null) {
         Intrinsics.checkParameterIsNotNull(retrofit, "retrofit");
         throw null;
      } else if (!Intrinsics.areEqual(getRawType(returnType), LiveData.class)) {
         // Null tells Retrofit that this factory does not handle the type, so other registered
         // factories are tried.
         return (CallAdapter)null;
      } else {
         // getParameterUpperBound reduces a wildcard such as ? extends X to X.
         Type observableType = getParameterUpperBound(0, (ParameterizedType)returnType);
         if (!Intrinsics.areEqual(getRawType(observableType), ApiResponse.class)) {
            // A LiveData whose element is not ApiResponse, or an ApiResponse without a type
            // argument, fails method setup with IllegalArgumentException.
            throw new IllegalArgumentException("type must be a resource");
         } else if (!(observableType instanceof ParameterizedType)) {
            throw new IllegalArgumentException("resource must be parameterized");
         } else {
            // For LiveData<ApiResponse<User>>, observableType is ApiResponse<User> and bodyType is
            // User.
            Type bodyType = getParameterUpperBound(0, (ParameterizedType)observableType);
            Intrinsics.checkExpressionValueIsNotNull(bodyType, "bodyType");
            return new ResourceCallAdapter<>(bodyType);
         }
      }
   }

   public ResourceCallAdapterFactory() {
   }
}
