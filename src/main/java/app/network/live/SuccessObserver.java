/*
 * Observer that reports each local value as a loading Resource while the network call started by
 * SourceObserver is in flight.
 */
package app.network.live;

import androidx.lifecycle.Observer;

import it.aci.informatica.acisign.model.network.Resource;

public final class SuccessObserver<T> implements Observer<T> {
   public final NetworkBoundResource repository;

   @Override
   public final void onChanged(T it) {
      NetworkBoundResource.setResultIfChanged(this.repository, Resource.Companion.loading(it));
   }

   public SuccessObserver(NetworkBoundResource repository) {
      this.repository = repository;
   }
}
