/*
 * Once an Epoxy model build finishes, applies a list scroll state saved in the view model to the
 * dossier recycler's layout manager. It then drops that state so it is restored at most once.
 */
package app.ui.dossierlist;

import androidx.recyclerview.widget.RecyclerView;

import it.aci.informatica.acisign.R;

import com.airbnb.epoxy.DiffResult;
import com.airbnb.epoxy.OnModelBuildFinishedListener;

import com.airbnb.epoxy.EpoxyRecyclerView;

import it.aci.informatica.acisign.ui.dossierslist.DossierListFragment;

public final class ListUpdateCallback implements OnModelBuildFinishedListener {
    public final DossierListFragment fragment;

    public ListUpdateCallback(DossierListFragment dossierListFragment) {
        this.fragment = dossierListFragment;
    }

    public final void onModelBuildFinished(DiffResult result) {
        // Restoring the pending list state is best effort; failures are ignored.
        try {
            if (this.fragment.getViewModel().getListState() != null) {
                // requireView throws if the fragment has no view; the catch below absorbs that.
                RecyclerView recyclerView = (EpoxyRecyclerView) this.fragment.requireView().findViewById(R.id.dossier_list_recycler);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    layoutManager.onRestoreInstanceState(this.fragment.getViewModel().getListState());
                }
                // Cleared even when the layout manager is null. If an earlier step threw, the
                // state is kept for the next build.
                this.fragment.getViewModel().setListState(null);
            }
        } catch (Exception e) {
        }
    }
}
