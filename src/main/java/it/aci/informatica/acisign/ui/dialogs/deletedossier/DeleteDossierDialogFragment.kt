/*
 * Asks the user to confirm deleting one dossier. newInstance puts the dossier id into the
 * arguments. onViewCreated hands that id to the view model and wires the close and confirm buttons
 * to DeleteDossierClickListener, using indices 0 and 1. When the delete finishes, onDeleteDone
 * reads the view model's failure to decide whether to show an error before closing.
 */
package it.aci.informatica.acisign.ui.dialogs.deletedossier

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.google.android.material.button.MaterialButton
import it.aci.informatica.acisign.R
import app.main.dialogs.deletedossier.DeleteDossierViewModel
import app.main.dialogs.deletedossier.DeleteDossierViewModelProvider
import app.main.dialogs.message.MessageDialog
import unnamed.DeleteDossierClickListener

class DeleteDossierDialogFragment : DialogFragment() {

    /**
     * The provider acts as the lazy initializer, so the view model is created on first access, in
     * onViewCreated.
     */
    val viewModel: DeleteDossierViewModel by lazy(DeleteDossierViewModelProvider(this))

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_fragment_dossier_delete, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // If the arguments or the id are missing, setDossierId is never called. This happens when
        // the fragment is built without newInstance.
        arguments?.also {
            it.getString(DOSSIER_ID_ARG)?.let { dossierId -> viewModel.setDossierId(dossierId) }
        }

        requireView().findViewById<MaterialButton>(R.id.delete_dossier_close_btn).setOnClickListener(
            DeleteDossierClickListener(0, this))

        requireView().findViewById<MaterialButton>(R.id.delete_dossier_confirm_btn).setOnClickListener(
            DeleteDossierClickListener(1, this))
    }

    /**
     * Ends the dialog once the delete is done; a refused delete is told in a message dialog.
     */
    fun onDeleteDone() {
        // A non-null failure becomes the body text of a message dialog with a single close button.
        // The dialog is built before dismiss is called, while requireContext still resolves.
        viewModel.failure?.let {
            MessageDialog(requireContext(), R.drawable.ic_result_failure, getString(R.string.delete_dossier_failure), true, it,
                getString(R.string.close_btn), {}, null, null).show()
        }
        dismiss()
    }

    companion object {
        /**
         * This key is shared by newInstance and onViewCreated, so both must use the same constant.
         */
        private const val DOSSIER_ID_ARG = "DOSSIER_ID"
        fun newInstance(dossierId: String) =
            DeleteDossierDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(DOSSIER_ID_ARG, dossierId)
                }
            }
    }
}
