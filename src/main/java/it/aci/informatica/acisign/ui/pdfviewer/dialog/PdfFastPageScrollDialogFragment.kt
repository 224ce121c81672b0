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
import it.aci.informatica.acisign.databinding.PdfFastPageScrollDialogBinding
import it.aci.informatica.acisign.ui.pdfviewer.PdfViewerViewModel

class PdfFastPageScrollDialogFragment : DialogFragment() {

        private val viewModel: PdfFastPageScrollDialogViewModel by lazy {
                ViewModelProvider(this).get(PdfFastPageScrollDialogViewModel::class.java)
        }
        /**
         * Scoped to the parent fragment, so this shares the viewer's state; null when the dialog
         * has no parent fragment, and then the buttons only dismiss.
         */
        private val pdfViewerModel: PdfViewerViewModel?
                by lazy { parentFragment?.let { ViewModelProvider(it).get(PdfViewerViewModel::class.java) } }

        override fun onCreateView(
                inflater: LayoutInflater,
                container: ViewGroup?,
                savedInstanceState: Bundle?
        ): View {
                val binding: PdfFastPageScrollDialogBinding =
                        DataBindingUtil.inflate(
                                inflater,
                                R.layout.pdf_fast_page_scroll_dialog,
                                container,
                                false
                        )
                binding.lifecycleOwner = this
                binding.model = viewModel
                return binding.root
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
                // Page count is read once when the view is created, so later changes are not seen
                // here; if it is null, the dialog model gets no page count.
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
                                // Pages are zero-based, so 0 is the first page.
                                this.pdfViewerModel?.goToPage(0)
                                dismiss()
                        }
                requireView().findViewById<MaterialButton>(R.id.go_to_last_page)
                        .setOnClickListener {
                                // The last index is the count minus one: 12 pages gives "11".
                                this.pdfViewerModel?.goToPage((pages!!.toInt() - 1).toString())
                                dismiss()
                        }
                requireView().findViewById<MaterialButton>(R.id.go_to_page_confirm_btn)
                        .setOnClickListener {
                                // The dialog model turns its input into a target page, checked
                                // against the total count read above.
                                val pdfPage = viewModel.getPage(pages!!)
                                this.pdfViewerModel?.goToPage(pdfPage)
                                dismiss()
                        }
        }

        override fun onDestroyView() {
                super.onDestroyView()
        }

        companion object {
                fun newInstance(): PdfFastPageScrollDialogFragment {
                        val fragment = PdfFastPageScrollDialogFragment()
                        return fragment
                }
        }
}
