/*
 * Receives each emitted dossier list and passes it unchanged to the fragment's detail list
 * controller through setData; the cast assumes the emitted value is a List.
 */
package cyrolin;

import androidx.lifecycle.Observer;

import it.aci.informatica.acisign.ui.cyrolin.CyroLinFragment;

import java.util.List;

/**
 * Passes the dossier list to the fragment's controller.
 */
public final class CyroLinObserver implements Observer {
    public final CyroLinFragment fragment;
    public CyroLinObserver(CyroLinFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onChanged(Object obj) {
        List pairs = (List) obj;
        fragment.getDetailListController().setData(pairs);
    }
}
