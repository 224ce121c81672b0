package app.ui.dossierlist;

import androidx.recyclerview.widget.RecyclerView;

import app.dossier.binding.ResourceIds;

import c.b.a.fa;

import com.airbnb.epoxy.EpoxyRecyclerView;

import it.aci.informatica.acisign.ui.dossierslist.DossierListFragment;

public final class ListUpdateCallback implements fa {
    public final DossierListFragment fragment;

    public ListUpdateCallback(DossierListFragment dossierListFragment) {
        this.fragment = dossierListFragment;
    }

    /**
     * After a list update, applies any pending saved list state. The fragment is told the state
     * was restored even when there is no layout manager.
     */
    public final void a(c.b.a.r result) {
        // Restoring the pending list state is best effort; failures are ignored.
        try {
            if (DossierListFragment.getViewModel(this.fragment).hasPendingListState()) {
                RecyclerView recyclerView = (EpoxyRecyclerView) this.fragment.findCachedViewById(ResourceIds.dossier_list_recycler);
                RecyclerView.i_2 layoutManager = recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    layoutManager.a(DossierListFragment.getViewModel(this.fragment).getPendingListState());
                }
                DossierListFragment.onListStateRestored(this.fragment);
            }
        } catch (Exception e) {
        }
    }
}
