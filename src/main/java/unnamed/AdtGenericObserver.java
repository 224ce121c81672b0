package unnamed;

import androidx.lifecycle.Observer;

import androidx.navigation.fragment.NavHostFragment;
import it.aci.informatica.acisign.adt.AdtGenericFragment;
import kotlin.Unit;

/**
 * Handles Unit events, where only the arrival matters: id 0 shows the geo permission dialog, id 1
 * the connection error, id 2 may navigate.
 */
public final class AdtGenericObserver<T> implements Observer<Object> {
    public final int $id;
    public final Object $this_observe;

    @Override
    public final void onChanged(Object o) {
        switch (this.$id) {
            case 0:
                Unit unused = (Unit) o;
                ((AdtGenericFragment) this.$this_observe).showGeoPermissionDialog();
                return;
            case 1:
                Unit unused2 = (Unit) o;
                ((AdtGenericFragment) this.$this_observe).showConnectionError();
                return;
            case 2:
                Unit unused3 = (Unit) o;
                // Navigates only when a pen is available; otherwise the event is dropped.
                if (((AdtGenericFragment) this.$this_observe).isPenAvailable()) {
                    NavHostFragment.findNavController((AdtGenericFragment) this.$this_observe).navigateUp();
                    return;
                }
                return;
            default:
                throw null;
        }
    }

    public AdtGenericObserver(int i, Object obj) {
        this.$id = i;
        this.$this_observe = obj;
    }
}
