package cyrolin;

import b.o.v;

import it.aci.informatica.acisign.ui.cyrolin.CyroLinFragment;

import java.util.List;

/**
 * Passes the dossier list to the fragment's controller.
 */
public final class CyroLinObserver<T> implements v {
    public final CyroLinFragment fragment;
    public CyroLinObserver(CyroLinFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void a(Object obj) {
        List pairs = (List) obj;
        // The pairs are passed to the controller unchanged and unfiltered.
        CyroLinFragment.getController(fragment).setData(pairs);
    }
}
