package cyrolin;

import app.ui.carousel.dossier.MitaLiaController;

import it.aci.informatica.acisign.ui.cyrolin.CyroLinFragment;

public final class CyroLinItemListener implements MitaLiaController.MitaLiaCallbacks {
    /**
     * Keeps the list fragment for the MitaLiaCallbacks this class implements.
     */
    public final CyroLinFragment fragment;
    public CyroLinItemListener(CyroLinFragment fragment) {
        this.fragment = fragment;
    }
}
