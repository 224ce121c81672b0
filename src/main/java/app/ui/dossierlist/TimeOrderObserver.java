package app.ui.dossierlist;

import android.widget.PopupWindow;

import b.o.v;

import it.aci.informatica.acisign.ui.dossierslist.DossierListFragment;

public final class TimeOrderObserver<T> implements v {
    public final DossierListFragment fragment;

    public TimeOrderObserver(DossierListFragment dossierListFragment) {
        this.fragment = dossierListFragment;
    }

    @Override
    public void a(Object obj) {
        // Reloads first, then dismisses the sort popup. If the popup is null, only the reload
        // happens.
        DossierListFragment.getViewModel(this.fragment).loadDossiers();
        PopupWindow popupWindow = DossierListFragment.getSortPopup(this.fragment);
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }
}
