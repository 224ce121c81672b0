/*
 * Smooth-scrolls the dossier recycler to the position captured at construction, each time it runs.
 */
package app.ui.dossierlist;

import it.aci.informatica.acisign.R;

import com.airbnb.epoxy.EpoxyRecyclerView;

import it.aci.informatica.acisign.ui.dossierslist.DossierListFragment;

public final class ScrollRunnable implements Runnable {
    public final DossierListFragment fragment;
    public final int position;

    public ScrollRunnable(DossierListFragment dossierListFragment, int position) {
        this.fragment = dossierListFragment;
        this.position = position;
    }

    @Override
    public final void run() {
        ((EpoxyRecyclerView) this.fragment.requireView().findViewById(R.id.dossier_list_recycler)).smoothScrollToPosition(this.position);
    }
}
