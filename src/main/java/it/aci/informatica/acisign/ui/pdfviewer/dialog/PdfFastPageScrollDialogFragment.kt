/*
 * Shows a dialog for jumping to a page of the open PDF. It reads the page count from the parent
 * fragment's DossierSigningViewModel, passes it to its own FastScrollViewModel bound to the
 * layout, and wires four buttons. Close and go-to-first act inline. The last-page and confirm
 * buttons get PageJumpClickListener instances built from this fragment and the count read when the
 * view was created. The parent model is shared state, so page changes reach the viewer only when
 * the dialog is a child of the fragment that owns that model.
 */
package it.aci.informatica.acisign.ui.pdfviewer.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.button.MaterialButton
import it.aci.informatica.acisign.R
import app.ui.databinding.InputDialogBinding
import app.pdfviewer.fastscroll.FastScrollViewModel
import app.pdfviewer.listeners.DossierSigningViewModel
import unnamed.PageJumpClickListener

class PdfFastPageScrollDialogFragment : DialogFragment() {

        /**
         * Scoped to this dialog, so its state lives and dies with the dialog rather than with the
         * viewer.
         */
        private val viewModel: FastScrollViewModel by lazy {
                ViewModelProvider(this).get(FastScrollViewModel::class.java)
        }
        /**
         * Resolved from the parent fragment's store, so it is the same instance the parent uses.
         * It is null when the dialog has no parent fragment, and then every `?.` call on it is
         * skipped.
         */
        val pdfViewerModel: DossierSigningViewModel?
                by lazy { parentFragment?.let { ViewModelProvider(it).get(DossierSigningViewModel::class.java) } }

        override fun onCreateView(
                inflater: LayoutInflater,
                container: ViewGroup?,
                savedInstanceState: Bundle?
        ): View {
                val binding: InputDialogBinding =
                        DataBindingUtil.inflate(
                                inflater,
                                R.layout.pdf_fast_page_scroll_dialog,
                                container,
                                false
                        )
                // Without a lifecycle owner, LiveData expressions in the layout would not update
                // after the first bind.
                binding.lifecycleOwner = this
                binding.setModel(viewModel)
                return binding.root
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
                // The count is read once, so a count that changes while the dialog is open is not
                // picked up. When it is null the local model keeps whatever default it has, and
                // null is still passed to both listeners.
                val pages = pdfViewerModel?.pages?.value
                if (pages != null) {
                        viewModel.setPagesNumber(pages)
                }
                requireView().findViewById<MaterialButton>(R.id.pdf_fast_page_close_btn)
                        .setOnClickListener {
                                dismiss()
                        }
                requireView().findViewById<MaterialButton>(R.id.go_to_first_page)
                        .setOnClickListener {
                                // The page input is 1-based, so "1" is the first page.
                                this.pdfViewerModel?.setPageNumber("1")
                                dismiss()
                        }
                requireView().findViewById<MaterialButton>(R.id.go_to_last_page)
                        // The page input is 1-based, so the count itself is the last page: 12 pages
                        // gives "12".
                        .setOnClickListener(PageJumpClickListener(0, this, pages))
                requireView().findViewById<MaterialButton>(R.id.go_to_page_confirm_btn)
                        // The typed page is checked against the total count read above.
                        .setOnClickListener(PageJumpClickListener(1, this, pages))
        }

        override fun onDestroyView() {
                super.onDestroyView()
        }

        companion object {
                fun newInstance(): PdfFastPageScrollDialogFragment {
                        return PdfFastPageScrollDialogFragment()
                }
        }
}
