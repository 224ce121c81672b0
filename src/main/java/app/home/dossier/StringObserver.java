/*
 * Observer that casts each emitted value to a String and asks the fragment to show the
 * confirm-reading dialog with that text.
 */
package app.home.dossier;

import it.aci.informatica.acisign.ui.home.HomeFragment;

public final class StringObserver implements androidx.lifecycle.Observer<Object> {
    public final HomeFragment fragment;

    public StringObserver(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object value) {
        String it = (String) value;
        fragment.showConfirmReadingDialog(it);
    }
}
