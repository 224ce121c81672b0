/*
 * Click handler for the dossier list's filter panel, and both ids close the filter first. Id 0
 * reloads the dossiers and turns the progress flag on, while id 1 clears the search text by
 * setting it to null. Any other id throws NullPointerException.
 */
package unnamed;

import android.view.View;

import it.aci.informatica.acisign.ui.dossierslist.DossierListFragment;

public final class DossierListClickListener implements View.OnClickListener {
    public final int id;
    public final Object fragment;

    @Override
    public final void onClick(View it) {
        switch (this.id) {
            case 0:
                ((DossierListFragment) this.fragment).hideFilter();
                ((DossierListFragment) this.fragment).getViewModel().loadDossiers();
                ((DossierListFragment) this.fragment).getViewModel().getProgressVisible().setValue(true);
                return;
            case 1:
                ((DossierListFragment) this.fragment).hideFilter();
                ((DossierListFragment) this.fragment).getViewModel().setSearchText((String) null);
                return;
            default:
                throw null;
        }
    }

    public DossierListClickListener(int id, Object fragment) {
        this.id = id;
        this.fragment = fragment;
    }
}
