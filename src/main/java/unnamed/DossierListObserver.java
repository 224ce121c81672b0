/*
 * Reacts to observed values for a DossierListFragment, chosen by kind: 0 mirrors a loading flag
 * onto the swipe-refresh spinner, 1 switches the controller's multi-selection mode, and 2 ignores
 * the value and redraws the header and then the footer.
 */
package unnamed;

import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import it.aci.informatica.acisign.ui.dossierslist.DossierListFragment;
import kotlin.jvm.internal.Intrinsics;

public final class DossierListObserver<T> implements Observer<T>
{
    public DossierListObserver(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }
    
    public final int kind;
    public final Object target;
    
    @Override
    public final void onChanged(final T t) {
        switch (kind) {
            case 0: {
                final Boolean loading = (Boolean)t;
                // requireView throws IllegalStateException when the fragment has no view, so a
                // value delivered before the view exists or after it is destroyed fails here.
                final SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout)((DossierListFragment)target).requireView().findViewById(it.aci.informatica.acisign.R.id.dossier_list_swipe_refresh);
                Intrinsics.checkExpressionValueIsNotNull(swipeRefresh, "dossier_list_swipe_refresh");
                Intrinsics.checkExpressionValueIsNotNull(loading, "it");
                swipeRefresh.setRefreshing((boolean)loading);
                break;
            }
            case 1: {
                final Boolean isMultipleSelected = (Boolean)t;
                ((DossierListFragment)target).getController().toggleMultiSelection((boolean)isMultipleSelected);
                break;
            }
            case 2: {
                ((DossierListFragment)target).refreshHeader();
                ((DossierListFragment)target).refreshFooter();
                break;
            }
            default:
                throw null;
        }
    }
}
