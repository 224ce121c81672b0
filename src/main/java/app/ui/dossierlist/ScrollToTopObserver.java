/*
 * Scrolls the dossier list back to position 0 on every emission, whatever the emitted value is.
 */
package app.ui.dossierlist;

import androidx.lifecycle.Observer;

import it.aci.informatica.acisign.ui.dossierslist.DossierListFragment;

public final class ScrollToTopObserver implements Observer<Object> {
    public final DossierListFragment fragment;

    public ScrollToTopObserver(DossierListFragment dossierListFragment) {
        this.fragment = dossierListFragment;
    }

    @Override
    public void onChanged(Object obj) {
        this.fragment.scrollTo(0);
    }
}
