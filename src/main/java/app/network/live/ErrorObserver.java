/*
 * Observer that SourceObserver re-attaches to the local source when no fetch is made; it forwards
 * each new value to that SourceObserver's repository as a success Resource.
 */
package app.network.live;

import androidx.lifecycle.Observer;

import it.aci.informatica.acisign.model.network.Resource;

public final class ErrorObserver<T> implements Observer<T> {
   public final SourceObserver outer;

   @Override
   public final void onChanged(T it) {
      NetworkBoundResource.setResultIfChanged(this.outer.repository, Resource.Companion.success(it));
   }

   public ErrorObserver(SourceObserver outer) {
      this.outer = outer;
   }
}
