/*
 * Observer that wraps each new value as a success Resource and hands it to the repository reached
 * two owners up from the FetchNetworkInnerCoroutine.
 */
package app.network.live;

import androidx.lifecycle.Observer;

import it.aci.informatica.acisign.model.network.Resource;

public final class RepositoryObserver<T> implements Observer<T> {
   public final FetchNetworkInnerCoroutine outer;

   @Override
   public final void onChanged(T it) {
      NetworkBoundResource.setResultIfChanged(this.outer.owner.owner.repository, Resource.Companion.success(it));
   }

   public RepositoryObserver(FetchNetworkInnerCoroutine outer) {
      this.outer = outer;
   }
}
