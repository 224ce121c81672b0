package app.ui.carousel.dossier;

import android.view.View;

import app.dossier.binding.MitaLiaHeaderModel;
import cyrolin.CyroLinItemListener;

import c.b.a.E;
import c.b.a.ga;

import it.aci.informatica.acisign.ui.dialogs.deletedossier.DeleteDossierDialogFragment;

public final class DeleteDossierClickListener<T extends E<?>, V> implements ga {
    public final MitaLiaController.MitaLiaCallbacks listener;

    public DeleteDossierClickListener(MitaLiaController.MitaLiaCallbacks mitaLiaCallbacks) {
        this.listener = mitaLiaCallbacks;
    }

    @Override
    public void a(E clickedModel, Object holder, View view, int position) {
        // The cast runs before the null check, so a clicked model that isn't a header throws even
        // without a listener.
        MitaLiaHeaderModel mitaLiaHeaderModel = (MitaLiaHeaderModel) clickedModel;
        MitaLiaController.MitaLiaCallbacks mitaLiaCallbacks = this.listener;
        if (mitaLiaCallbacks != null) {
            String dossierId = mitaLiaHeaderModel.dossier.getId();
            CyroLinItemListener itemListener = (CyroLinItemListener) mitaLiaCallbacks;
            // Opens the delete dialog for this dossier under a fixed tag.
            DeleteDossierDialogFragment.Companion.newInstance(dossierId).a(itemListener.fragment.n(), "delete dialog fragment");
        }
    }
}
