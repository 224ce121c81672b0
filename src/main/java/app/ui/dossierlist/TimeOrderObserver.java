/*
 * After a sort order change, reloads dossiers and closes the fragment's popup window if it exists.
 */
package app.ui.dossierlist;

import android.widget.PopupWindow;

import androidx.lifecycle.Observer;

import it.aci.informatica.acisign.ui.dossierslist.DossierListFragment;

public final class TimeOrderObserver implements Observer<Object> {
    public final DossierListFragment fragment;

    public TimeOrderObserver(DossierListFragment dossierListFragment) {
        this.fragment = dossierListFragment;
    }

    @Override
    public void onChanged(Object obj) {
        this.fragment.getViewModel().loadDossiers();
        // Dismissal follows the reload request, and a null popup window is skipped.
        PopupWindow popupWindow = this.fragment.getPopupWindow();
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }
}
