/*
 * Observes Boolean LiveData for the home screen and applies each value to its hint UI, with the
 * behavior chosen by the id. Id 0 closes the fragment's popup on true, and id 1 hides or shows the
 * hint container. Any other id throws NullPointerException, and a null emission fails the not-null
 * check rather than counting as false.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.lifecycle.Observer;

import it.aci.informatica.acisign.R;
import it.aci.informatica.acisign.ui.home.HomeFragment;
import kotlin.jvm.internal.Intrinsics;

public final class HomeHintObserver implements Observer<Object> {
    public final int id;
    public final Object fragment;

    @Override
    public final void onChanged(Object o) {
        switch (this.id) {
            case 0: {
                Boolean it = (Boolean) o;
                Intrinsics.checkExpressionValueIsNotNull(it, "it");
                // False leaves the popup as it is, and a missing (null) popup is skipped.
                if (it.booleanValue()) {
                    PopupWindow popupWindow = ((HomeFragment) this.fragment).getPopupWindow();
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                }
                return;
            }
            case 1: {
                Boolean it = (Boolean) o;
                Intrinsics.checkExpressionValueIsNotNull(it, "it");
                if (it.booleanValue()) {
                    // True hides the container with View.GONE, so it takes no layout space.
                    // False shows it with View.VISIBLE.
                    LinearLayout layout = (LinearLayout) ((HomeFragment) this.fragment).requireView().findViewById(R.id.home_hint_container);
                    // The container is looked up again on every emission through requireView, so
                    // the fragment's view must exist; a null lookup result, when the id is absent
                    // from that view, is skipped.
                    if (layout != null) {
                        layout.setVisibility(View.GONE);
                    }
                } else {
                    LinearLayout layout = (LinearLayout) ((HomeFragment) this.fragment).requireView().findViewById(R.id.home_hint_container);
                    if (layout != null) {
                        layout.setVisibility(View.VISIBLE);
                    }
                }
                return;
            }
            default:
                throw null;
        }
    }

    public HomeHintObserver(int id, Object fragment) {
        this.id = id;
        this.fragment = fragment;
    }
}
