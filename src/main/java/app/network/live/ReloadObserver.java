/*
 * Observer that wraps each new value as a success Resource and hands it to the repository reached
 * through the FetchFailureCoroutine's owner.
 */
package app.network.live;

import androidx.lifecycle.Observer;

import it.aci.informatica.acisign.model.network.Resource;

public final class ReloadObserver<T> implements Observer<T> {
   public final FetchFailureCoroutine outer;

   @Override
   public final void onChanged(T it) {
      NetworkBoundResource.setResultIfChanged(this.outer.owner.repository, Resource.Companion.success(it));
   }

   public ReloadObserver(FetchFailureCoroutine outer) {
      this.outer = outer;
   }
}
