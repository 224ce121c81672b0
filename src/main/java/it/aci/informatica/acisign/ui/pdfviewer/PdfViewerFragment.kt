/*
 * Shows a dossier document in a vertically scrolling PDF view and lets the current owner sign it
 * by tapping a highlighted box or drawing a new one. loadDocument reads each page's point size
 * with Pdfium before loading the file into the viewer. drawSignatures paints the owner's boxes on
 * each page and records their on-screen rectangles in signaturesByPage. findSignatureAt and signAt
 * use those rectangles to turn a tap into a signature. initSignCanvas then lays a graphometric
 * canvas over the box, and submitSignature turns its capture into a GraphometricDataSequence for
 * SignViewModel, while view-model events drive the footer, popup, dialogs and navigation.
 */
package it.aci.informatica.acisign.ui.pdfviewer

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Size
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.airbnb.epoxy.EpoxyRecyclerView
import com.github.barteksc.pdfviewer.PDFView
import com.google.android.material.button.MaterialButton
import com.shockwave.pdfium.PdfiumCore

import it.aci.informatica.acisign.R
import it.aci.informatica.acisign.adt.AdtGenericFragment
import app.signing.items.SigningAction
import app.signing.items.events.EventSignDocument
import app.ui.databinding.LoginFragmentBinding
import it.aci.informatica.acisign.model.Anchor
import it.aci.informatica.acisign.model.GraphometricDataSequence
import it.aci.informatica.acisign.model.Person
import it.aci.informatica.acisign.model.SignBox
import it.aci.informatica.acisign.model.SignPosition
import it.aci.informatica.acisign.model.Signature
import ui.bitmaps.MovableBitmap
import it.aci.informatica.acisign.ui.pdfviewer.controller.PopupDocumentListController
import it.aci.informatica.acisign.ui.pdfviewer.dialog.PdfFastPageScrollDialogFragment
import app.pdfsign.ui.sign.SignViewModel
import app.pdfviewer.listeners.DismissClickListener
import app.pdfviewer.listeners.DocumentListObserver
import app.pdfviewer.listeners.DossierSigningViewModel
import app.pdfviewer.listeners.GraphometricCanvasListener
import app.pdfviewer.listeners.LoadErrorListener
import app.pdfviewer.listeners.PageChangeListener
import app.pdfviewer.listeners.PageErrorListener
import app.pdfviewer.listeners.PageIndicatorScrollListener
import app.pdfviewer.listeners.PagesLoadedListener
import app.pdfviewer.listeners.PdfRenderObserver
import app.pdfviewer.listeners.PdfViewerFragmentArgs
import app.pdfviewer.listeners.SigningModeObserver
import app.pdfviewer.listeners.StylusStateObserver
import app.signing.items.DocumentItem
import unnamed.PdfViewerBoolObserver
import it.aruba.adt.graphometric.ui.ADTGraphometricCanvas
import it.aruba.adt.graphometric.ui.ADTSignatureDeviceType

import timber.log.Timber
import unnamed.SignatureSavedObserver

import java.io.File
import java.util.Calendar

import kotlin.math.abs
import kotlin.math.nextDown
import kotlin.math.roundToInt

/**
 * Holds the shared state that ties tapping, drawing and signing together: the loaded file, the
 * rendered page size and the per-page box rectangles.
 */
class PdfViewerFragment : AdtGenericFragment() {

    /**
     * Replaced each time the document list changes and dismissed in onDestroyView.
     */
    var documentListPopup : PopupWindow? = null
    /**
     * Scoped to this fragment through ViewModelProvider(this), so it is created on first use and
     * then reused.
     */
    val signViewModel: SignViewModel by lazy { ViewModelProvider(this).get(SignViewModel::class.java) }
    /**
     * Kept so that later selection changes can mark the chosen document in the most recent popup.
     */
    var documentListController: PopupDocumentListController? = null
    val viewModel: DossierSigningViewModel by lazy { ViewModelProvider(this).get(DossierSigningViewModel::class.java) }

    val args: PdfViewerFragmentArgs by navArgs()
    /**
     * Updated from viewModel.signer; while it is null, addSignatureFromVertices creates nothing.
     */
    var signer: Person? = null
    /**
     * Set by loadDocument; signAt and addSignatureFromVertices reopen this file with Pdfium to
     * read page data.
     */
    var documentFile: File? = null
    var signatures = arrayListOf<Signature>()
    /**
     * Rendered page size in pixels. Its height divides the absolute scroll offset to give a page
     * index, so it must hold the real page height before taps or drawn boxes are handled.
     */
    var pageSize = Size(0, 0)
    var pageReady = false
    var pageIndex :Int? = null
    /**
     * Page index to box rectangles in page-local pixels. drawSignatures rebuilds each page's
     * entry, loadDocument clears the map and findSignatureAt reads it, so a tap can only hit boxes
     * drawn since the last load.
     */
    val signaturesByPage = mutableMapOf<Int, List<Pair<RectF, Signature>>>()
    /**
     * initSignCanvas sets both canvas fields to the same new canvas; submitSignature captures from
     * signCanvas.
     */
    var signCanvas: ADTGraphometricCanvas? = null
    var activeSignCanvas: ADTGraphometricCanvas? = null
    var documentId: String? = null

    override fun isPenAvailable(): Boolean {
        return true
    }

    /**
     * Returns whether the viewer was zooming before this call. The zoom is reset on every call,
     * whatever the result.
     */
    override fun isDeviceCheckRequired(): Boolean {
        val result = requireView().findViewById<PDFView>(R.id.viewer_pdfView).isZooming
        requireView().findViewById<PDFView>(R.id.viewer_pdfView).resetZoom()
        return result
    }

    /**
     * Sets the flag for the current documentId only when it is not already set.
     */
    override fun refreshView() {
        if( !adtViewModel.isFlagSet(documentId))
        adtViewModel.setFlag(documentId)
    }

    /**
     * Dismisses the popup first so its window does not outlive the view it drops down from.
     */
    override fun onDestroyView() {
        documentListPopup?.dismiss()
        super.onDestroyView()
    }

    fun showFastPageScrollDialog() {
        // Shown as a child, so the dialog's parentFragment is this viewer and it shares its view model.
        PdfFastPageScrollDialogFragment.newInstance().show(childFragmentManager,"fast page scroll dialog")
    }

    /**
     * Saves the viewer's scroll fraction into viewModel.zoom. Any failure, such as a missing view,
     * is swallowed so the pause still completes.
     */
    override fun onPause() {
        super.onPause()
        try {
            viewModel.zoom = requireView().findViewById<PDFView>(R.id.viewer_pdfView).positionOffset
        } catch (ignored: Throwable){
        }
    }

    /**
     * Reselects the document that was open before. The navigation argument is used only while
     * currentDocumentId is still empty, as on first start.
     */
    override fun onResume() {
        super.onResume()
        viewModel.selectDocument(if (viewModel.currentDocumentId.isNotEmpty()) viewModel.currentDocumentId else args.documentId)
    }


    /**
     * Not cancelable, so only the close button dismisses it; the button's listener also receives
     * the error text.
     */
    fun showFailureDialog(description: String) {

        val dialog = MaterialDialog(requireContext())
        dialog.customView(R.layout.dialog_graphosign_failure)
        val descriptionText = dialog.view.findViewById<TextView>(R.id.d_gs_error_description)
        descriptionText.text = description

        dialog.view.findViewById<MaterialButton>(R.id.d_gs_failure_close_btn).setOnClickListener(DismissClickListener(dialog, this, description))
        dialog.setCancelable(false)
        dialog.show()
    }

    /**
     * Disables the viewer and page indicator and removes the indicator's motion container from the
     * layout with GONE. Called with false as soon as a save begins.
     */
    fun setViewerEnabled(enabled: Boolean) {
        requireView().findViewById<PDFView>(R.id.viewer_pdfView).isEnabled = enabled
        requireView().findViewById<PDFView>(R.id.viewer_pdfView).isScrollContainer = enabled
        requireView().findViewById<TextView>(R.id.viewer_page_ind).isEnabled = enabled
        requireView().findViewById<MotionLayout>(R.id.viewer_page_ind_motion).visibility = if (enabled) View.VISIBLE else View.GONE
    }

    /**
     * Binds the view model with the view's lifecycle owner, so layout bindings update only while
     * this view exists.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = DataBindingUtil.inflate<LoginFragmentBinding>(inflater, R.layout.fragment_pdf_viewer, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<TextView>(R.id.viewer_page_ind).setOnClickListener { showFastPageScrollDialog() }
        // The dossier, owner and state from the navigation arguments are passed before the first
        // document load is requested.
        viewModel.initialize(args.dossierId, args.ownerId, args.dossierState)
        viewModel.loadDocuments()
        requireView().findViewById<MotionLayout>(R.id.viewer_page_ind_motion).setTransitionListener(
                object : MotionLayout.TransitionListener {
                    override fun onTransitionTrigger(motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) {
                        // DO NOTHING
                    }

                    override fun onTransitionChange(motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float) {
                        // Keeps the document position in step with the indicator; a missing view is ignored.
                        try {
                            requireView().findViewById<PDFView>(R.id.viewer_pdfView).positionOffset = progress
                        } catch (e: Exception) {
                            Timber.d(e)
                        }
                    }

                    // Refreshes the indicator text only for the page indicator's own motion
                    // layout.
                    override fun onTransitionCompleted(v: MotionLayout?, currentId: Int) {
                        if (v?.id == R.id.viewer_page_ind_motion) requireView().findViewById<TextView>(R.id.viewer_page_ind).text = viewModel.pageIndicatorText
                    }

                    override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {
                        // DO NOTHING
                    }

                })
        // Treats the input as a 1-based page number and clamps it to the document. On a 5-page
        // file, "3" jumps to index 2, "0" or "-4" to index 0 and "9" to index 4; text that is not
        // a number is ignored.
        viewModel.pageNumberInput.observe(viewLifecycleOwner, { input ->
            val pageNumber = input?.toIntOrNull()
            if (pageNumber != null) {
                if (pageNumber < 1) {
                    requireView().findViewById<PDFView>(R.id.viewer_pdfView).jumpTo(0)
                }
                else if (pageNumber > requireView().findViewById<PDFView>(R.id.viewer_pdfView).pageCount) requireView().findViewById<PDFView>(R.id.viewer_pdfView).jumpTo(requireView().findViewById<PDFView>(R.id.viewer_pdfView).pageCount - 1)
                else requireView().findViewById<PDFView>(R.id.viewer_pdfView).jumpTo(pageNumber - 1)
            }
        })
        viewModel.dataState.observe(viewLifecycleOwner, DocumentListObserver(this))
        viewModel.closeEvent.observe(viewLifecycleOwner) { findNavController().navigateUp() }
        requireView().findViewById<FrameLayout>(R.id.viewer_header_list_btn).setOnClickListener { viewModel.requestDocumentList() }
        // documentListEvent is handled by PdfViewerBoolObserver.
        viewModel.documentListEvent.observe(viewLifecycleOwner, PdfViewerBoolObserver<Boolean>(1, this))
        // The button's look comes from updateFooterButton, driven by signingStatus.
        requireView().findViewById<MaterialButton>(R.id.viewer_footer_next_btn).setOnClickListener { viewModel.handleStatus() }
        // The viewer is disabled before saving so no taps land mid-save. Once the save callback
        // runs, the document is signed and its flag is set to false.
        viewModel.saveEvent.observe(viewLifecycleOwner) {
            setViewerEnabled(false)
            viewModel.saveDocument {
                viewModel.signDocument()
                adtViewModel.setFlag(viewModel.currentDocumentId,false)
            }
        }
        // Each new list emission builds a fresh popup.
        viewModel.documents.observe(viewLifecycleOwner) { data ->
            createDocumentListPopup(data)
        }

        viewModel.signatureEvent.observe(viewLifecycleOwner) { data ->
            openSignature(data)
        }

        viewModel.signingStatus.observe(viewLifecycleOwner) { action ->
            updateFooterButton(action)
        }
        // A non-null id is marked in the popup. Any value, null included, is stored in documentId
        // for refreshView.
        viewModel.selectedDocumentId.observe(viewLifecycleOwner) {
            it?.let { selected -> documentListController?.setSelected(selected) }
            documentId = it
        }
        // On completion the document is signed and the list is reloaded.
        signViewModel.completedEvent.observe(viewLifecycleOwner) { viewModel.signDocument(); viewModel.loadDocuments() }

        viewModel.signMode.observe(viewLifecycleOwner, SigningModeObserver(this))

        // The failure event carries the error text of a graphometric signature.
        signViewModel.failureEvent.observe(viewLifecycleOwner) {
            viewModel.finishLoading()
            showFailureDialog(it)
        }

        signViewModel.closeEvent.observe(viewLifecycleOwner) {
            viewModel.loadDocuments()
        }

        // blueBox values are handled by PdfRenderObserver.
        signViewModel.blueBox.observe(viewLifecycleOwner, PdfRenderObserver(this))
        adtViewModel.gpsStylusState.observe(viewLifecycleOwner, StylusStateObserver(this))

        viewModel.signer.observe(viewLifecycleOwner, Observer { signer ->
            this.signer = signer
        })
        // Restart clears the drawn strokes; the canvas stays over the box for a new signature.
        signViewModel.clearEvent.observe(viewLifecycleOwner, SignatureSavedObserver<Unit>(1, this))
        requireView().findViewById<MaterialButton>(R.id.viewer_footer_signing_restart).setOnClickListener {
            signViewModel.requestClear()
        }
        // Capture and submission run only if a canvas exists and holds strokes.
        requireView().findViewById<MaterialButton>(R.id.viewer_footer_signing_confirm).setOnClickListener {
            submitSignature()
        }

    }

    /**
     * A null action leaves the button unchanged. NORMAL uses INVISIBLE rather than GONE, so the
     * button keeps its space in the layout. GO_TO_NEXT_DOCUMENT puts viewModel.title into the
     * label.
     */
    fun updateFooterButton(action: SigningAction?) {
        if (action != null) {
            when (action) {
                SigningAction.EVERYTHING_SIGNED -> {
                    requireView().findViewById<MaterialButton>(R.id.viewer_footer_next_btn).backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.colorPrimary)
                    requireView().findViewById<MaterialButton>(R.id.viewer_footer_next_btn).text = getString(R.string.all_document_signed)
                    requireView().findViewById<MaterialButton>(R.id.viewer_footer_next_btn).setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                    requireView().findViewById<MaterialButton>(R.id.viewer_footer_next_btn).visibility = View.VISIBLE
                }
                SigningAction.NORMAL -> {
                    requireView().findViewById<MaterialButton>(R.id.viewer_footer_next_btn).backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.white)
                    requireView().findViewById<MaterialButton>(R.id.viewer_footer_next_btn).text = ""
                    requireView().findViewById<MaterialButton>(R.id.viewer_footer_next_btn).visibility = View.INVISIBLE
                }
                SigningAction.GO_TO_NEXT_DOCUMENT -> {
                    requireView().findViewById<MaterialButton>(R.id.viewer_footer_next_btn).backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.white)
                    requireView().findViewById<MaterialButton>(R.id.viewer_footer_next_btn).text = getString(R.string.next_document_to_signt, viewModel.title)
                    requireView().findViewById<MaterialButton>(R.id.viewer_footer_next_btn).setTextColor(ContextCompat.getColor(requireContext(), R.color.textColor))
                    requireView().findViewById<MaterialButton>(R.id.viewer_footer_next_btn).visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Does nothing until createDocumentListPopup has built a window; the window drops from the
     * list button, shifted 90 pixels and aligned to its end.
     */
    fun showDocumentListPopup() {
        documentListPopup?.showAsDropDown(requireView().findViewById<FrameLayout>(R.id.viewer_header_list_btn), -90, 0, Gravity.END)
    }

    fun openSignature(data: EventSignDocument) {
        signViewModel.loadDocument(data.dossierId, data.documentId, data.signature)
    }

    /**
     * Builds a new focusable, outside-touchable window, so a tap outside closes it. A null list is
     * shown as empty, and the current document is preselected.
     */
    fun createDocumentListPopup(list: List<DocumentItem>?) {
        val inflater = requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.popup_document_list, null)
        val window = PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setBackgroundDrawable(ColorDrawable(Color.WHITE))
        window.elevation = 20f
        window.isOutsideTouchable = true
        window.isFocusable = true
        documentListPopup = window
        val controller = PopupDocumentListController(viewModel, documentListPopup)
        controller.setData(list ?: emptyList())
        controller.setSelected(viewModel.currentDocumentId)
        view.findViewById<EpoxyRecyclerView>(R.id.popup_document_list).setControllerAndBuildModels(controller)
        documentListController = controller
    }

    /**
     * A null file returns at once and leaves the previous document and boxes in place. Otherwise
     * the whole file is read into memory once for Pdfium and loaded again by the viewer.
     */
    fun loadDocument(file: File?, list: List<Signature>) {
        if (file == null) {
            return
        }
        documentFile = file
        val core = PdfiumCore(requireContext())
        // page index -> (height, width) as reported by Pdfium
        val pageSizes = LinkedHashMap<Int, Pair<Int, Int>>()
        // Old rectangles are dropped so taps cannot hit boxes from the previous file.
        signaturesByPage.clear()
        val document = core.newDocument(file.readBytes())
        // Each page is opened before its size is queried; sizes are in PDF points, stored as
        // (height, width).
        for (page in 0 until core.getPageCount(document)) {
            core.openPage(document, page)
            val pageHeight = core.getPageHeightPoint(document, page)
            val pageWidth = core.getPageWidthPoint(document, page)
            pageSizes[page] = Pair(pageHeight, pageWidth)
        }
        // The Pdfium document is only needed for sizes and is closed before the viewer loads the
        // file.
        core.closeDocument(document)
        val configurator = requireView().findViewById<PDFView>(R.id.viewer_pdfView).fromFile(file)
        // One listener takes the load callback and draws the boxes on each page.
        val pagesLoadedListener = PagesLoadedListener(this, pageSizes, list)
        // Vertical, swipeable scrolling starting at the first page.
        configurator.enableSwipe(true)
        configurator.onLoad(pagesLoadedListener)
        configurator.defaultPage(0)
        configurator.onDraw(pagesLoadedListener)
        configurator.onPageChange(PageChangeListener(this))
        configurator.onPageScroll(PageIndicatorScrollListener(this))
        configurator.swipeHorizontal(false)
        configurator.onPageError(PageErrorListener(this))
        // signAt's result decides whether the tap is consumed: true for a hit box, false
        // otherwise.
        configurator.onTap { event -> signAt(event) }
        configurator.onError(LoadErrorListener(this))
        configurator.load()
    }

    /**
     * Assumes every page is pageSize.height tall with no gap. Example: height 2000, currentYOffset
     * -4500, tap y 300 gives (4500 + 300) / 2000 = 2.4, so page 2. Then topOfPage is 4000 and
     * relativeY is 300 - (-4500 + 4000) = 800. nextDown makes a tap exactly on a page boundary
     * count for the earlier page. Returns null when that page has no recorded boxes.
     */
    fun findSignatureAt(event: MotionEvent): Signature? {
        val pagePosition = ((abs(requireView().findViewById<PDFView>(R.id.viewer_pdfView).currentYOffset) + event.y) / pageSize.height).nextDown().toInt()
        val signaturesOnPage = signaturesByPage[pagePosition]
                ?: return null
        val topOfPage = (pageSize.height * pagePosition).toFloat()
        val relativeY = event.y + -(requireView().findViewById<PDFView>(R.id.viewer_pdfView).currentYOffset + topOfPage)
        val relativeX = event.x + -requireView().findViewById<PDFView>(R.id.viewer_pdfView).currentXOffset
        return signaturesOnPage.find { it.first.contains(relativeX, relativeY) }?.second
    }

    /**
     * A tap on one of the signer's boxes, while the dossier can be signed, adds its signature and
     * places the canvas over the box; any other tap is left to the viewer.
     */
    fun signAt(event: MotionEvent): Boolean {
        // Tap lookup runs only while the dossier is signable; otherwise, or on a miss, the tap
        // goes back to the viewer.
        val signature = (if (viewModel.isSignable()) findSignatureAt(event) else null) ?: return false
        viewModel.addSignature(signature)
        val metrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(metrics)
        // The box computation receives the current scroll offset, a new Pdfium reader, the loaded
        // file, the page size and the display metrics.
        signViewModel.computeBlueBox(signature, requireView().findViewById<PDFView>(R.id.viewer_pdfView).currentYOffset, PdfiumCore(requireContext()), documentFile, pageSize, metrics)
        return true
    }

    /**
     * Returns early when the view is gone, since it can be reached from asynchronous callbacks.
     * The canvas keeps the box's width-to-height ratio, and any earlier canvas is removed from
     * fl_draw_sign first.
     */
    fun initSignCanvas(signWidth: Double, signHeight: Double, top: Int, left: Int) {
        if (view == null) {
            return
        }
        val ratio = signWidth / signHeight
        // ******** sign initialization ***************
        val devices = requireContext().resources.getStringArray(R.array.available_devices_array)
        // Device models listed in the available_devices_array resource get the SamsungCPen type;
        // every other model gets Generic.
        val deviceType = if (devices.contains(Build.MODEL)) {
            ADTSignatureDeviceType.SamsungCPen
        } else {
            ADTSignatureDeviceType.Generic

        }
        signCanvas = ADTGraphometricCanvas(requireContext(), ratio, deviceType)
        signCanvas?.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.transparent))
        signCanvas?.setCanvasEventListener(GraphometricCanvasListener(this))
        activeSignCanvas = signCanvas
        val metrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(metrics)
        val width = metrics.widthPixels
        val height = metrics.heightPixels
        requireView().findViewById<FrameLayout>(R.id.fl_draw_sign).removeAllViews()
        requireView().findViewById<FrameLayout>(R.id.fl_draw_sign).addView(signCanvas)
        val constraintSet = ConstraintSet()
        constraintSet.clone(requireView().findViewById<ConstraintLayout>(R.id.cl_total))

        // place the drawing area over the selected box (cl_total spans the PDF view)
        constraintSet.connect(requireView().findViewById<FrameLayout>(R.id.fl_draw_sign).id, ConstraintSet.BOTTOM, requireView().findViewById<ConstraintLayout>(R.id.cl_total).id, ConstraintSet.BOTTOM, (requireView().findViewById<PDFView>(R.id.viewer_pdfView).height - top - signHeight).toInt())
        constraintSet.connect(requireView().findViewById<FrameLayout>(R.id.fl_draw_sign).id, ConstraintSet.END, requireView().findViewById<ConstraintLayout>(R.id.cl_total).id, ConstraintSet.END, (width - left - signWidth).toInt())
        constraintSet.connect(requireView().findViewById<FrameLayout>(R.id.fl_draw_sign).id, ConstraintSet.START, requireView().findViewById<ConstraintLayout>(R.id.cl_total).id, ConstraintSet.START, left)
        constraintSet.connect(requireView().findViewById<FrameLayout>(R.id.fl_draw_sign).id, ConstraintSet.TOP, requireView().findViewById<ConstraintLayout>(R.id.cl_total).id, ConstraintSet.TOP, top)
        constraintSet.applyTo(requireView().findViewById<ConstraintLayout>(R.id.cl_total))
    }

    /**
     * Maps PDF coordinates, whose origin is bottom-left, to page pixels with y flipped. Example: a
     * 612x792-point page drawn at 1224x1584 gives a scale of 2. A box at x 100, y 50, width 200,
     * height 60 becomes left 200, top 1584 - (120 + 100) = 1364, right 600, bottom 1484.
     */
    fun drawSignatures(canvas: Canvas?, width: Float, height: Float, currentPage: Int, values: Map<Int, Pair<Int, Int>>, signatures: List<Signature>) {
        // Signatures of the current signer on the current page
        val relevant = signatures.filter { it.signer.id == viewModel.ownerId && it.position.page == currentPage }
        val rectMap = mutableListOf<Pair<RectF, Signature>>()
        for (signature in relevant) {
            val paint = Paint()
            val position = signature.position
            paint.color = ContextCompat.getColor(requireContext(), R.color.colorPrimaryTransparent)
            val dim = values[currentPage]
                    ?: Pair(height.toInt(), width.toInt())
            val rHeight = height / dim.first
            val rWidth = width / dim.second
            val rX = position.x * rWidth
            val rY = position.y * rHeight
            val rectTop = height - (position.height * rHeight + rY)
            val rectRight = position.width * rWidth + rX
            val rectBottom = position.height * rHeight + rectTop
            val rect = RectF(rX, rectTop, rectRight, rectBottom)
            rectMap.add(Pair(rect, signature))
            // A translucent fill with a 5-pixel outline on top, both with 10-pixel corner radii.
            canvas?.drawRoundRect(rect, 10f, 10f, paint)
            val strokePaint = Paint()
            strokePaint.color = ContextCompat.getColor(requireContext(), R.color.colorPrimary)
            strokePaint.style = Paint.Style.STROKE
            strokePaint.strokeWidth = 5f
            canvas?.drawRoundRect(rect, 10f, 10f, strokePaint)
        }
        // Overwrites this page's entry, with an empty list if it has no boxes.
        signaturesByPage[currentPage] = rectMap
    }

    /**
     * Returns silently when there is no canvas or the capture is null or empty.
     */
    fun submitSignature() {

        signCanvas?.let { canvas ->
            val oData = canvas.capture()
            if (oData == null || oData.isEmpty) {
                return
            }

            // Populate the signature data packet
            val data = GraphometricDataSequence()
            // Copied, so the packet does not share the captured array.
            data.isoBlob = oData.isoBlob.copyOf()
            data.deviceModel = Build.MANUFACTURER + " " + Build.MODEL
            val calendar = Calendar.getInstance()
            // Epoch milliseconds as text.
            data.hostTimeStamp = "${calendar.timeInMillis}"
            // The anchors are the bottom-left and bottom-right corners of the signing box.
            data.leftAnchor = Anchor(oData.signBoxLeft, oData.signBoxBottom)
            data.rightAnchor = Anchor(oData.signBoxLeft + oData.signBoxWidth, oData.signBoxBottom)
            data.maxPressure = oData.maxPressure
            val display = requireActivity().windowManager.defaultDisplay
            val metrics = DisplayMetrics()
            display.getMetrics(metrics)
            // pixels to hundredths of a millimetre
            data.maxX = (oData.maxX / metrics.xdpi * 2.54 * 1000).roundToInt()
            data.maxY = (oData.maxY / metrics.ydpi * 2.54 * 1000).roundToInt()
            data.screenHeight = oData.signBoxHeight
            // Pixels to centimetres: 400 pixels at 160 dpi gives 6.35.
            data.screenHeightCm = (oData.signBoxHeight / metrics.ydpi * 2.54).toFloat()
            data.screenWidth = oData.signBoxWidth
            data.screenWidthCm = (oData.signBoxWidth / metrics.xdpi * 2.54).toFloat()
            data.signBox = SignBox(Anchor(oData.signBoxLeft, oData.signBoxBottom), it.aci.informatica.acisign.model.Size(oData.signBoxWidth, oData.signBoxHeight))
            data.stroke = oData.strokeCount
            // The view model is told of the submission before the packet goes to signing.
            viewModel.onSignatureSubmitted()
            signViewModel.sign(data)
        }

    }

    /**
     * Uses the vertices' bounding box in screen pixels; an empty list gives all zeros and so a box
     * of zero size.
     */
    fun addSignatureFromVertices(listaVertici: List<MovableBitmap>) {
        // bounding box of the drawn vertices
        val top = listaVertici.minByOrNull { it.position.y }?.position?.y ?: 0
        val bottom = listaVertici.maxByOrNull { it.position.y }?.position?.y ?: 0
        val left = listaVertici.minByOrNull { it.position.x }?.position?.x ?: 0
        val right = listaVertici.maxByOrNull { it.position.x }?.position?.x ?: 0

        val signWidth = abs(right - left)
        val signHeight = abs(bottom - top)
        val metrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(metrics)
        val yOffset = requireView().findViewById<PDFView>(R.id.viewer_pdfView).currentYOffset
        val pageHeight = pageSize.height
        // top is divided by the display density before being added to the scroll offset. Example:
        // yOffset -3000, top 400, density 2 and page height 2000 give (3000 + 200) / 2000 = 1.6,
        // so page 1 after nextDown and toInt.
        val currentPage = (abs(yOffset) + (top / metrics.density).toInt().toFloat()) / pageHeight.toFloat()
        requireView().findViewById<PDFView>(R.id.viewer_pdfView).currentYOffset
        // Makes the left edge relative to the page by removing the horizontal scroll offset.
        val x = left + -requireView().findViewById<PDFView>(R.id.viewer_pdfView).currentXOffset
        val pdfReader = PdfiumCore(requireContext())
        val pdfDocument = pdfReader.newDocument(documentFile?.readBytes())
        pdfReader.openPage(pdfDocument, currentPage.nextDown().toInt())
        // Rendered pixels per PDF unit, for example 2000/1000 = 2. x, width and height are divided
        // by it to get PDF units.
        val pdfPageHeight = pageHeight.toFloat() / pdfReader.getPageHeightPoint(pdfDocument, currentPage.nextDown().toInt())
        pdfReader.closeDocument(pdfDocument)

        // Example with page height 2000, top 400, yOffset -3000, page 1 and box height 300: 2000 -
        // 400 - 3000 + 2001 - 200 = 401, which becomes 200 at a ratio of 2.
        val y = ((pageHeight - top + yOffset + (pageHeight * currentPage.nextDown().toInt() + 1) - (signHeight - 100)) / pdfPageHeight).toInt()
        // No signer yet means no box is added.
        signer?.let { signer ->
            val position = SignPosition(
                    (x / pdfPageHeight).toInt(),
                    y,
                    currentPage.nextDown().toInt(),
                    (signWidth / pdfPageHeight).toInt(), (signHeight / pdfPageHeight).toInt()
            )
            val signature = Signature(signer, position, false)
            // Appended locally, handed to signViewModel, then the drawing canvas is placed over
            // the new box and the signature added (document marked modified, ids handed on).
            signatures.add(signature)
            signViewModel.setSignature(signature)
            // The canvas is placed with the original screen-pixel box, not the converted PDF
            // values.
            initSignCanvas(signWidth.toDouble(), signHeight.toDouble(), top, left)
            viewModel.addSignature(signature)
        }
    }

}
