package app.ui.dossierlist;

import b.o.v;

import it.aci.informatica.acisign.ui.dossierslist.DossierListFragment;
import it.aci.informatica.acisign.ui.dossierslist.controller.DossierListController;

import java.util.List;

public final class SelectionObserver<T> implements v {
    public final DossierListFragment fragment;

    public SelectionObserver(DossierListFragment dossierListFragment) {
        this.fragment = dossierListFragment;
    }

    @Override
    public void a(Object obj) {
        List list = (List) obj;
        DossierListController controller = DossierListFragment.getController(this.fragment);
        // The controller is updated before the count and the listener. An empty list sets the
        // count to 0. The listener is optional.
        controller.toggleSelected(list);
        DossierListFragment.getViewModel(this.fragment).getSelectedCount().a(Integer.valueOf(list.size()));
        g.f.a.l_2 selectionListener = DossierListFragment.getSelectionListener(this.fragment);
        if (selectionListener != null) {
            selectionListener.invoke(list);
        }
    }
}
