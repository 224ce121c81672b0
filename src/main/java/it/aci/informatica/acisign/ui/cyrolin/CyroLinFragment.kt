/*
 * Shows a list for several dossiers, identified by the ids that newInstance stores in the fragment
 * arguments under "DOSSIER_IDS". onCreateView inflates the layout and binds the view model to the
 * view lifecycle. onViewCreated reads the ids back, asks the view model to load them, attaches the
 * Epoxy controller to the recycler, and registers observers on the view model's dossier and
 * pending-action LiveData. onDestroyView detaches the adapter before the view is torn down.
 */
package it.aci.informatica.acisign.ui.cyrolin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import app.ui.databinding.DossierDocumentsBaseBinding
import cyrolin.MitaLiaActionObserver
import cyrolin.CyroLinItemListener
import cyrolin.CyroLinObserver
import cyrolin.CyroLinViewModel
import cyrolin.CyroLinViewModelProvider
import com.airbnb.epoxy.EpoxyRecyclerView
import it.aci.informatica.acisign.R
import it.aci.informatica.acisign.ui.cyrolin.controller.CyroLinController

class CyroLinFragment : Fragment() {
    /**
     * Created once per fragment instance, so it outlives each view and is attached to every new
     * recycler in onViewCreated.
     */
    val detailListController = CyroLinController(CyroLinItemListener(this))
    /**
     * The provider runs on first access, which is in onCreateView, once the fragment is attached.
     */
    val viewModel: CyroLinViewModel by lazy(CyroLinViewModelProvider(this))

    companion object {
        fun newInstance(dossierIds: List<String>): CyroLinFragment {
            val fragment = CyroLinFragment()
            val bundle = Bundle().apply {
                putStringArray("DOSSIER_IDS", dossierIds.toTypedArray())
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onDestroyView() {
        // The controller lives as long as the fragment, so clearing the adapter drops the old
        // recycler's link to it before the view goes away.
        view?.findViewById<EpoxyRecyclerView>(R.id.dossier_detail_documents_recycler)?.adapter = null
        super.onDestroyView()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The cast throws ClassCastException if the layout's generated binding is not
        // DossierDocumentsBaseBinding.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            inflater,
            R.layout.fragment_dossier_detail_list,
            container,
            false
        ) as DossierDocumentsBaseBinding
        binding.setViewModel(viewModel)
        binding.setLifecycleOwner(viewLifecycleOwner)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Missing arguments or a missing key give an empty list, and loadDossierList is still
        // called with it.
        val dossierIds = arguments?.getStringArray("DOSSIER_IDS")?.toList() ?: listOf()
        viewModel.loadDossierList(dossierIds)
        requireView().findViewById<EpoxyRecyclerView>(R.id.dossier_detail_documents_recycler).apply {
            setController(detailListController)
            setItemSpacingDp(5)
        }

        // Both observers are tied to the view lifecycle, so they are removed with the view and
        // registered again for each new one.
        viewModel.dossiersLiveData.observe(viewLifecycleOwner, CyroLinObserver(this))
        viewModel.pendingActions.observe(viewLifecycleOwner, MitaLiaActionObserver(this))

    }
}
