/*
 * Observer used after a failed network response: each value from the local source is reported as
 * an error Resource, with the failed response's message and the value as its data.
 */
package app.network.live;

import androidx.lifecycle.Observer;

import e.a.a.a.g.response.ApiErrorResponse;
import e.a.a.a.g.response.ApiResponse;

import it.aci.informatica.acisign.model.network.Resource;

public final class ResultObserver<T> implements Observer<Object> {
   public final MediatorObserver mediator;
   public final ApiResponse result;

   @Override
   public final void onChanged(Object it) {
      NetworkBoundResource resource = this.mediator.repository;
      Resource.Companion companion = Resource.Companion;
      // The cast holds because MediatorObserver creates this observer in its ApiErrorResponse
      // branch with that response.
      String errorMessage = ((ApiErrorResponse)this.result).errorMessage;
      NetworkBoundResource.setResultIfChanged(resource, companion.error(errorMessage, it));
   }

   public ResultObserver(MediatorObserver mediator, ApiResponse result) {
      this.mediator = mediator;
      this.result = result;
   }
}
