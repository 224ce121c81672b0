/*
 * Forwards a click on a list row to the controller's onClick access method, together with the
 * dossier bound when the listener was made, so each row reports its own dossier.
 */
package dossiers.list.adapter;

import android.view.View;

import it.aci.informatica.acisign.model.Dossier;
import it.aci.informatica.acisign.ui.dossierslist.controller.DossierListController;

public final class DossierClickListener implements View.OnClickListener {
    public final Dossier dossier;
    public final DossierListController controller;

    @Override
    public final void onClick(View view) {
        DossierListController.access$onClick(this.controller, this.dossier);
    }

    public DossierClickListener(Dossier dossier, DossierListController controller) {
        this.dossier = dossier;
        this.controller = controller;
    }
}
