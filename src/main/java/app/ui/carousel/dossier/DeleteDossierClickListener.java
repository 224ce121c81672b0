/*
 * Opens a delete confirmation dialog when a dossier header model is clicked in the Epoxy list. The
 * dialog is built for the clicked model's dossier id and shown on the child FragmentManager of the
 * fragment held by the callbacks object.
 */
package app.ui.carousel.dossier;

import android.view.View;

import app.dossier.binding.MitaLiaHeaderModel;
import cyrolin.CyroLinItemListener;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.OnModelClickListener;

import it.aci.informatica.acisign.ui.dialogs.deletedossier.DeleteDossierDialogFragment;

public final class DeleteDossierClickListener implements OnModelClickListener<MitaLiaHeaderModel, DataBindingEpoxyModel.DataBindingHolder> {
    public final MitaLiaController.MitaLiaCallbacks listener;

    public DeleteDossierClickListener(MitaLiaController.MitaLiaCallbacks mitaLiaCallbacks) {
        this.listener = mitaLiaCallbacks;
    }

    @Override
    public void onClick(MitaLiaHeaderModel clickedModel, DataBindingEpoxyModel.DataBindingHolder holder, View view, int position) {
        MitaLiaController.MitaLiaCallbacks mitaLiaCallbacks = this.listener;
        // Null callbacks make the click a no-op, so no dialog appears.
        if (mitaLiaCallbacks != null) {
            String dossierId = clickedModel.dossier.getId();
            // Throws ClassCastException if the callbacks object is not a CyroLinItemListener.
            CyroLinItemListener itemListener = (CyroLinItemListener) mitaLiaCallbacks;
            DeleteDossierDialogFragment.Companion.newInstance(dossierId).show(itemListener.fragment.getChildFragmentManager(), "delete dialog fragment");
        }
    }
}
