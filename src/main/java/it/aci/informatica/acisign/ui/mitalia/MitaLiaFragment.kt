/*
 * Shows the detail of one dossier, whose id newInstance stores under "DOSSIER_ID". onCreateView
 * inflates and binds the layout to the view model. onViewCreated passes the id to the view model
 * and loads it, wires the delete button, attaches the document controller, and registers observers
 * on the documents and pending-action LiveData. navigateToDocument and showDeleteDialog are
 * public, so other objects can trigger navigation to a document's PDF viewer or the delete
 * confirmation. onDestroyView clears the recycler adapter, because the controller outlives each
 * view.
 */
package it.aci.informatica.acisign.ui.mitalia

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.SimpleItemAnimator
import app.signing.items.events.ShowDocumentEvent
import app.ui.databinding.AbstractMitaLiaBinding
import mitalia.DocumentListObserver
import mitalia.DossierPersonHandler
import mitalia.MitaLiaViewModel
import mitalia.MitaLiaViewModelProvider
import mitalia.FragmentClickListener
import mitalia.PendingActionObserver
import app.home.dossier.PdfViewerActions
import com.airbnb.epoxy.EpoxyRecyclerView
import it.aci.informatica.acisign.R
import it.aci.informatica.acisign.ui.dialogs.deletedossier.DeleteDossierDialogFragment
import it.aci.informatica.acisign.ui.mitalia.controller.DocumentListController

class MitaLiaFragment : Fragment() {
    val viewModel: MitaLiaViewModel by lazy(MitaLiaViewModelProvider(this))
    /**
     * The handler is cast to a two-argument function type, so construction fails with
     * ClassCastException if it does not implement one.
     */
    val documentListController = DocumentListController(DossierPersonHandler(this) as (String, String) -> Unit)

    companion object {
        fun newInstance(dossierId: String): MitaLiaFragment {
            val mitaLiaFragment = MitaLiaFragment()
            val bundle = Bundle()
            bundle.putString("DOSSIER_ID", dossierId)
            mitaLiaFragment.arguments = bundle
            return mitaLiaFragment
        }
    }

    override fun onDestroyView() {
        // Drops the old recycler's link to the fragment-scoped controller before the view is
        // destroyed.
        view?.findViewById<EpoxyRecyclerView>(R.id.dossier_document_recycler)?.adapter = null
        super.onDestroyView()
    }

    /**
     * A null event does nothing. Otherwise its dossier, document, owner and state values become
     * the arguments of the generated navigation action.
     */
    fun navigateToDocument(event: ShowDocumentEvent?) {
        event?.let {
            val action = PdfViewerActions.actionHomeToPdfViewer(
                it.dossierId,
                it.documentId,
                it.ownerId,
                it.dossierState
            )
            // findNavController throws IllegalStateException if this fragment is not hosted inside
            // a navigation host.
            findNavController().navigate(action)
        }
    }

    fun showDeleteDialog() {
        // Uses the id the view model received in onViewCreated. The tag names the dialog inside
        // the parent fragment manager.
        DeleteDossierDialogFragment.Companion.newInstance(viewModel.dossierId).show(parentFragmentManager, "delete dialog fragment")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The cast throws ClassCastException if the layout's generated binding is not
        // AbstractMitaLiaBinding.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            inflater,
            R.layout.fragment_dossier_detail,
            container,
            false
        ) as AbstractMitaLiaBinding
        // The binding observes LiveData with the view lifecycle as owner.
        binding.setLifecycleOwner(viewLifecycleOwner)
        binding.setViewModel(viewModel)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Without an id nothing is loaded, but the listeners, controller and observers below are
        // still set up.
        val dossierId = arguments?.getString("DOSSIER_ID")
        dossierId?.let {
            // The id is set first because loadDossier takes no argument and so works from the view
            // model's state.
            viewModel.setDossierId(it)
            viewModel.loadDossier()
        }
        requireView().findViewById<TextView>(R.id.delete_dossier).setOnClickListener(FragmentClickListener(this))
        // Besides attaching the controller, this requests an immediate build, so whatever dataset
        // the controller holds (possibly empty) appears at once.
        requireView().findViewById<EpoxyRecyclerView>(R.id.dossier_document_recycler).setControllerAndBuildModels(documentListController)

        (requireView().findViewById<EpoxyRecyclerView>(R.id.dossier_document_recycler).getItemAnimator() as SimpleItemAnimator).supportsChangeAnimations = false
        // Observers are bound to the view lifecycle and are registered again each time a new view
        // is created.
        viewModel.documentsLiveData.observe(viewLifecycleOwner, DocumentListObserver(this))
        viewModel.pendingActions.observe(viewLifecycleOwner, PendingActionObserver(this))
    }
}
