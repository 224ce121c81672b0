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
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.google.android.material.button.MaterialButton
import it.aci.informatica.acisign.R
import it.aci.informatica.acisign.adt.AdtGenericFragment
import it.aci.informatica.acisign.adt.AdtViewModel
import it.aci.informatica.acisign.databinding.FragmentSignBinding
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

open class SignFragment : AdtGenericFragment() {

    private val args: SignFragmentArgs by navArgs()

    private val viewModel: SignViewModel by lazy { ViewModelProvider(this).get(SignViewModel::class.java) }

    private val adtViewModel: AdtViewModel by viewModels()

    private var canvas: ADTGraphometricCanvas? = null

    private var fiscalCode: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // Runs on every view creation, so the signature is reopened whenever the view is rebuilt.
        viewModel.openSignature(args.dossierId, args.documentId, args.signature)
        fiscalCode = args.signature.signer.fiscalCode
        val binding: FragmentSignBinding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_sign, container, false)
        binding.presenter = viewModel
        // Tied to the view lifecycle so bindings stop updating once the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.viewTreeObserver
            .addOnGlobalLayoutListener(GlobalLayoutListener(view,this))
        view.findViewById<MaterialButton>(R.id.sign_cancel_and_go_back)
            .setOnClickListener(SignClickListener(this))

        // One observer type serves all three events, told apart by 0 (close), 1 (reload) and 2
        // (back).
        viewModel.closeEvent.observe(viewLifecycleOwner,SignCanvasObserver(0,this))
        viewModel.reloadEvent.observe(viewLifecycleOwner,SignCanvasObserver(1,this))
        viewModel.backEvent.observe(viewLifecycleOwner,SignCanvasObserver(2,this))

        viewModel.documentNameEvent.observe(viewLifecycleOwner,SignTextObserver(this))

        adtViewModel.gpsStylusState.observe(viewLifecycleOwner, StylusStateObserver(this))
    }

    private fun setupCanvas() {
        // The view can be null outside onCreateView to onDestroyView; no canvas is built then.
        if (view == null)
            return
        // Absolute values keep the ratio positive even if a stored extent is negative: 300 by 100
        // gives 3.0.
        val ratio: Double = viewModel.signature.position.width.absoluteValue.toDouble() / viewModel.signature.position.height.absoluteValue
        val availableDevices = requireContext().resources.getStringArray(R.array.available_devices_array)

        // Models listed in available_devices_array use the SamsungCPen type; every other model
        // uses Generic.
        val deviceType = when {
            availableDevices.contains(android.os.Build.MODEL) -> {
                ADTSignatureDeviceType.SamsungCPen
            }
            else -> {
                ADTSignatureDeviceType.Generic
            }
        }
        canvas = ADTGraphometricCanvas(requireContext(), ratio, deviceType)
        canvas!!.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.transparent))
        canvas?.setCanvasEventListener(CanvasEventHandler(this))
        requireView().findViewById<FrameLayout>(R.id.sign_canvas_container).addView(canvas)
    }

    override fun isPenAvailable(): Boolean {
        return true
    }

    private fun submitSignature() {
        val signData = canvas?.capture()
        // Nothing is submitted when capture returns null or an empty result.
        if (signData != null && !signData.isEmpty) {
            val sequence = GraphometricDataSequence()
            // The sequence keeps its own copy of the blob, apart from the captured data.
            sequence.setIsoBlob(signData.isoBlob.copyOf())
            sequence.setDeviceModel("${Build.MANUFACTURER} ${Build.MODEL}")
            val today: Calendar = Calendar.getInstance()
            sequence.setHostTimeStamp(today.timeInMillis.toString())

            // Both anchors sit on the box's bottom edge: left 40 and width 300 put the right
            // anchor at x 340.
            val leftAnchor = Anchor(signData.signBoxLeft, signData.signBoxBottom)
            sequence.setLeftAnchor(leftAnchor)
            val rightAnchor = Anchor(signData.signBoxLeft + signData.signBoxWidth, signData.signBoxBottom)
            sequence.setRightAnchor(rightAnchor)

            sequence.setMaxPressure(signData.maxPressure)
            val displayMetrics = DisplayMetrics()
            val windowManager = requireActivity().windowManager
            // defaultDisplay is deprecated on newer API levels but still gives the metrics used
            // below.
            @Suppress("DEPRECATION")
            val display = windowManager.defaultDisplay
            display.getMetrics(displayMetrics)
            // Pixels to thousandths of a centimetre: px / dpi gives inches, then ×2.54 and ×1000.
            // 800 px at 320 dpi gives 6350.
            sequence.setMaxX((signData.maxX / displayMetrics.xdpi * 2.54 * 1000).roundToInt())
            sequence.setMaxY((signData.maxY / displayMetrics.ydpi * 2.54 * 1000).roundToInt())
            sequence.setScreenHeight(signData.signBoxHeight)
            // Same conversion kept in centimetres: 400 px at 320 dpi gives 3.175.
            sequence.setScreenHeightCm((signData.signBoxHeight / displayMetrics.ydpi * 2.54).toFloat())
            sequence.setScreenWidth(signData.signBoxWidth)
            sequence.setScreenWidthCm((signData.signBoxWidth / displayMetrics.xdpi * 2.54).toFloat())
            val signBox = SignBox(
                Anchor(signData.signBoxLeft, signData.signBoxBottom),
                Size(signData.signBoxWidth, signData.signBoxHeight))
            sequence.setSignBox(signBox)
            sequence.setStroke(signData.strokeCount)
            viewModel.submitSignature(sequence)
        }
    }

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
        // The error dialog appears only when the flag is not set for the signer's fiscal code.
        if (!adtViewModel.isFlagSet(fiscalCode)) {
            showErrorDialog(fiscalCode)
        }
    }

    override fun onDetach() {
        super.onDetach()
        checkDeviceModel()
    }
}
