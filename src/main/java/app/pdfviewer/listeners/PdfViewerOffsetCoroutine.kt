/*
 * Restores the PDF view's position offset from the view model's zoom value. The view is looked up
 * again from the fragment on every access.
 */
package app.pdfviewer.listeners

import it.aci.informatica.acisign.R
import com.github.barteksc.pdfviewer.PDFView

class PdfViewerOffsetCoroutine(private val host: PageChangeListener) {
    private val pdfView get() = host.fragment.requireView().findViewById<PDFView>(R.id.viewer_pdfView)
    operator fun invoke() {
        // Failures while restoring the offset are ignored
        try {
            // requireView is evaluated inside this try, so a fragment without a view is ignored
            // too.
            pdfView?.setPositionOffset(host.fragment.viewModel.zoom)
        } catch (e: Exception) { }
    }
}
