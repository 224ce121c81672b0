/*
 * Runs the graphometric signing screen for one signature of a document. Navigation args start
 * loading the document and give the signer's fiscal code. Observers on the view model react to
 * close, clear, completed and failure events. `setupCanvas` places a drawing canvas shaped like
 * the signature box. `submitSignature` turns the captured strokes into a
 * `GraphometricDataSequence` measured in physical units and hands it to `SignViewModel.sign`,
 * whose outcome returns through those observers. `refreshView` shows an error when the ADT model
 * has no flag set for the fiscal code.
 */
package it.aci.informatica.acisign.ui.pdfviewer.sign

import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.google.android.material.button.MaterialButton
import it.aci.informatica.acisign.R
import it.aci.informatica.acisign.adt.AdtGenericFragment
import app.ui.databinding.SignBindingBase
import it.aci.informatica.acisign.model.Anchor
import it.aci.informatica.acisign.model.GraphometricDataSequence
import it.aci.informatica.acisign.model.SignBox
import it.aci.informatica.acisign.model.Size
import it.aruba.adt.graphometric.ui.ADTGraphometricCanvas
import it.aruba.adt.graphometric.ui.ADTSignatureDeviceType
import java.util.Calendar
import kotlin.math.absoluteValue
import kotlin.math.roundToInt
import unnamed.SignCanvasObserver
import app.pdfsign.ui.sign.DismissClickListener
import app.pdfsign.ui.sign.GlobalLayoutListener
import app.pdfsign.ui.sign.SignClickListener
import app.pdfsign.ui.sign.SignFragmentArgs
import app.pdfsign.ui.sign.SignTextObserver
import app.pdfsign.ui.sign.SignViewModel
import app.pdfviewer.listeners.GraphometricCanvasListener
import app.pdfviewer.listeners.StylusStateObserver

open class SignFragment : AdtGenericFragment() {

    private val args: SignFragmentArgs by navArgs()

    private val viewModel: SignViewModel by lazy { ViewModelProvider(this).get(SignViewModel::class.java) }

    var canvas: ADTGraphometricCanvas? = null

    /**
     * Null until onCreateView runs, and `refreshView` passes an empty string in that case.
     */
    private var fiscalCode: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // Runs on every view creation, so the document is reloaded when the fragment comes back
        // from the back stack.
        viewModel.loadDocument(args.dossierId, args.documentId, args.signature)
        fiscalCode = args.signature.signer.fiscalCode
        val binding: SignBindingBase = DataBindingUtil.inflate(
            inflater, R.layout.fragment_sign, container, false)
        binding.setPresenter(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.viewTreeObserver
            .addOnGlobalLayoutListener(GlobalLayoutListener(view,this))
        view.findViewById<MaterialButton>(R.id.sign_cancel_and_go_back)
            .setOnClickListener(SignClickListener(this))

        // One observer class serves three events, told apart by the first argument: 0 for close, 1
        // for clear and 2 for completed. Using viewLifecycleOwner detaches the observers when the
        // view is destroyed.
        viewModel.closeEvent.observe(viewLifecycleOwner,SignCanvasObserver(0,this))
        viewModel.clearEvent.observe(viewLifecycleOwner,SignCanvasObserver(1,this))
        viewModel.completedEvent.observe(viewLifecycleOwner,SignCanvasObserver(2,this))

        viewModel.failureEvent.observe(viewLifecycleOwner,SignTextObserver(this))

        adtViewModel.gpsStylusState.observe(viewLifecycleOwner, StylusStateObserver(this))
    }

    fun setupCanvas() {
        // Returns silently when there is no view, because the `requireView` call below would
        // throw.
        if (view == null)
            return
        // Floating-point division of absolute sizes, so a box 300 wide and -100 high gives 3.0. A
        // zero height gives Infinity rather than an exception.
        val ratio: Double = viewModel.signature.position.width.absoluteValue.toDouble() / viewModel.signature.position.height.absoluteValue
        val availableDevices = requireContext().resources.getStringArray(R.array.available_devices_array)

        // Needs an exact match of the device model string against the resource array. Any other
        // model gets the Generic type.
        val deviceType = when {
            availableDevices.contains(android.os.Build.MODEL) -> {
                ADTSignatureDeviceType.SamsungCPen
            }
            else -> {
                ADTSignatureDeviceType.Generic
            }
        }
        // Replaces any canvas held earlier, and the new one is what `submitSignature` captures
        // from.
        canvas = ADTGraphometricCanvas(requireContext(), ratio, deviceType)
        canvas!!.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.transparent))
        canvas?.setCanvasEventListener(GraphometricCanvasListener(this))
        requireView().findViewById<FrameLayout>(R.id.sign_canvas_container).addView(canvas)
    }

    override fun isPenAvailable(): Boolean {
        return true
    }

    fun submitSignature() {
        // Nothing is submitted when there is no canvas or the capture is empty.
        val signData = canvas?.capture()
        if (signData != null && !signData.isEmpty) {
            val sequence = GraphometricDataSequence()
            // Copied so the sequence owns its array apart from the capture object.
            sequence.isoBlob = signData.isoBlob.copyOf()
            sequence.deviceModel = "${Build.MANUFACTURER} ${Build.MODEL}"
            val today: Calendar = Calendar.getInstance()
            sequence.hostTimeStamp = today.timeInMillis.toString()

            val leftAnchor = Anchor(signData.signBoxLeft, signData.signBoxBottom)
            sequence.leftAnchor = leftAnchor
            // Both anchors sit on the box's bottom edge: left 40, width 200 and bottom 500 give
            // (40,500) and (240,500).
            val rightAnchor = Anchor(signData.signBoxLeft + signData.signBoxWidth, signData.signBoxBottom)
            sequence.rightAnchor = rightAnchor

            sequence.maxPressure = signData.maxPressure
            val displayMetrics = DisplayMetrics()
            val windowManager = requireActivity().windowManager
            // Reads the metrics of the activity's display, whose dpi values drive the unit
            // conversions below.
            @Suppress("DEPRECATION")
            val display = windowManager.defaultDisplay
            display.getMetrics(displayMetrics)
            // Converts pixels to inches, then to thousandths of a centimetre: 800 px at 320 dpi is
            // 2.5 in, 6.35 cm, stored as 6350.
            sequence.maxX = (signData.maxX / displayMetrics.xdpi * 2.54 * 1000).roundToInt()
            sequence.maxY = (signData.maxY / displayMetrics.ydpi * 2.54 * 1000).roundToInt()
            sequence.screenHeight = signData.signBoxHeight
            // Plain centimetres here, with no ×1000 factor: 160 px at 320 dpi gives 1.27 cm.
            sequence.screenHeightCm = (signData.signBoxHeight / displayMetrics.ydpi * 2.54).toFloat()
            sequence.screenWidth = signData.signBoxWidth
            sequence.screenWidthCm = (signData.signBoxWidth / displayMetrics.xdpi * 2.54).toFloat()
            val signBox = SignBox(
                Anchor(signData.signBoxLeft, signData.signBoxBottom),
                Size(signData.signBoxWidth, signData.signBoxHeight))
            sequence.signBox = signBox
            sequence.stroke = signData.strokeCount
            // The result arrives later through completedEvent or failureEvent, not as a return
            // value.
            viewModel.sign(sequence)
        }
    }

    /**
     * Builds a new dialog on each call and puts the given text into its description view. The
     * close button dismisses it.
     */
    fun showFailureDialog(errorDescription: String) {
        val dialog = MaterialDialog(requireContext())
        dialog.customView(R.layout.dialog_graphosign_failure)
        val titleText = dialog.view.findViewById<TextView>(R.id.d_gs_error_description)
        titleText.text = errorDescription
        var button = dialog.view.findViewById<MaterialButton>(R.id.d_gs_failure_close_btn)
        button.setOnClickListener(DismissClickListener(dialog))
        dialog.show()
    }

    override fun refreshView() {
        // The fiscal code comes from the navigation args, so this check uses the signer of the
        // current signature.
        if (!adtViewModel.isFlagSet(fiscalCode)) {
            showErrorDialog(fiscalCode ?: "")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Runs after the superclass has finished detaching.
        checkDeviceModel()
    }
}
