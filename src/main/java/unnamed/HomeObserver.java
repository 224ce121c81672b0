package unnamed;

import android.widget.PopupWindow;

import androidx.lifecycle.Observer;

import it.aci.informatica.acisign.ui.home.HomeFragment;
import kotlin.jvm.internal.Intrinsics;

/**
 * Home screen observers chosen by $id. Ids 1 and 2 ignore the Boolean and act on every emission.
 */
public final class HomeObserver<T> implements Observer {
    public final int $id;
    public final Object $this_observe;

    @Override
    public final void onChanged(Object o) {
        switch (this.$id) {
            case 0: {
                Boolean it = (Boolean) o;
                HomeFragment homeFragment = (HomeFragment) this.$this_observe;
                Intrinsics.a((Object) it, "it");
                // The flag is passed through unchanged to the USB permission toggle.
                HomeFragment.access$toggleUsbPermission(homeFragment, it.booleanValue());
                return;
            }
            case 1: {
                Boolean it = (Boolean) o;
                HomeFragment.access$previewClickWithUxUpdate((HomeFragment) this.$this_observe);
                return;
            }
            case 2: {
                Boolean it = (Boolean) o;
                HomeFragment.access$showSignHint((HomeFragment) this.$this_observe);
                // The hint is shown first, and only then is the view model told it was shown.
                HomeFragment.getPdfViewerModel((HomeFragment) this.$this_observe).onSignHintShown();
                return;
            }
            case 3: {
                Boolean it2 = (Boolean) o;
                Intrinsics.a((Object) it2, "it");
                // Only true dismisses the hint popup. False, or a missing popup, does nothing.
                if (it2.booleanValue()) {
                    PopupWindow popupWindow = HomeFragment.getHintPopup((HomeFragment) this.$this_observe);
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

    public HomeObserver(int i, Object obj) {
        this.$id = i;
        this.$this_observe = obj;
    }
}
