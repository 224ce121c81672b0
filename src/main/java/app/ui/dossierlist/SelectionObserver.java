/*
 * Pushes each new selection list to the list controller, then to the selected-count value, then to
 * the fragment's optional listener.
 */
package app.ui.dossierlist;

import androidx.lifecycle.Observer;

import it.aci.informatica.acisign.ui.dossierslist.DossierListFragment;
import it.aci.informatica.acisign.ui.dossierslist.controller.DossierListController;

import java.util.List;

public final class SelectionObserver implements Observer<Object> {
    public final DossierListFragment fragment;

    public SelectionObserver(DossierListFragment dossierListFragment) {
        this.fragment = dossierListFragment;
    }

    @Override
    public void onChanged(Object obj) {
        List list = (List) obj;
        DossierListController controller = this.fragment.getController();
        controller.toggleSelected(list);
        // setValue requires the main thread, which is where LiveData observers are called.
        this.fragment.getViewModel().getSelectedCount().setValue(Integer.valueOf(list.size()));
        kotlin.jvm.functions.Function1 selectionListener = this.fragment.listener;
        // With no listener set, only the controller and the count are updated.
        if (selectionListener != null) {
            selectionListener.invoke(list);
        }
    }
}
