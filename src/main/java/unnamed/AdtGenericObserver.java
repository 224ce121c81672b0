/*
 * Routes LiveData emissions to one of three actions on an AdtGenericFragment, chosen by the id
 * fixed at construction. The emitted value is never read. Id 0 calls showGeoPermissionDialog, id 1
 * calls showConnectionError and id 2 may navigate up. Any other id throws NullPointerException.
 */
package unnamed;

import androidx.lifecycle.Observer;

import androidx.navigation.fragment.NavHostFragment;
import it.aci.informatica.acisign.adt.AdtGenericFragment;

public final class AdtGenericObserver<T> implements Observer<Object> {
    public final int id;
    public final Object fragment;

    @Override
    public final void onChanged(Object o) {
        switch (this.id) {
            case 0:
                ((AdtGenericFragment) this.fragment).showGeoPermissionDialog();
                return;
            case 1:
                ((AdtGenericFragment) this.fragment).showConnectionError();
                return;
            case 2:
                // Navigation up the back stack happens only while isPenAvailable returns true;
                // otherwise the emission is dropped.
                if (((AdtGenericFragment) this.fragment).isPenAvailable()) {
                    NavHostFragment.findNavController((AdtGenericFragment) this.fragment).navigateUp();
                    return;
                }
                return;
            default:
                throw null;
        }
    }

    public AdtGenericObserver(int id, Object fragment) {
        this.id = id;
        this.fragment = fragment;
    }
}
