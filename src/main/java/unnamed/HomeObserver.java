/*
 * Forwards home screen LiveData emissions to HomeFragment, with the action chosen by the id given
 * at construction. Id 0 passes the Boolean to showProfileDialog, and id 3 closes the popup window
 * on true. Any other id throws NullPointerException.
 */
package unnamed;

import android.widget.PopupWindow;

import androidx.lifecycle.Observer;

import it.aci.informatica.acisign.ui.home.HomeFragment;
import kotlin.jvm.internal.Intrinsics;

/**
 * Home screen observers chosen by id. Ids 1 and 2 ignore the Boolean and act on every emission.
 */
public final class HomeObserver implements Observer<Object> {
    public final int id;
    /**
     * Every branch casts this to HomeFragment, so it must be one.
     */
    public final Object fragment;

    @Override
    public final void onChanged(Object o) {
        switch (this.id) {
            case 0: {
                Boolean it = (Boolean) o;
                HomeFragment homeFragment = (HomeFragment) this.fragment;
                // A null Boolean fails this check and throws, rather than being read as false.
                Intrinsics.checkExpressionValueIsNotNull(it, "it");
                // The loading flag opens (true) or closes (false) the profile dialog.
                homeFragment.showProfileDialog(it.booleanValue());
                return;
            }
            case 1: {
                ((HomeFragment) this.fragment).showFilterPopup();
                return;
            }
            case 2: {
                ((HomeFragment) this.fragment).showFullTextSearch();
                return;
            }
            case 3: {
                Boolean it = (Boolean) o;
                Intrinsics.checkExpressionValueIsNotNull(it, "it");
                // Only true acts: a held popup is dismissed, and false changes nothing.
                if (it.booleanValue()) {
                    PopupWindow popupWindow = ((HomeFragment) this.fragment).getPopupWindow();
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                }
                return;
            }
            default:
                throw null;
        }
    }

    public HomeObserver(int id, Object fragment) {
        this.id = id;
        this.fragment = fragment;
    }
}
