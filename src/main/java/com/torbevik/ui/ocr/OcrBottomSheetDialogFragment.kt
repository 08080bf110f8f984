/*
 * Shows a back-camera preview in a half-height bottom sheet and sends each analysis frame to a
 * `Detector` on one worker thread. Detected boxes become key/value readings. These are checked
 * against the keys expected for `checkupType`, smoothed by a per-key majority vote and passed to
 * `onResultDetected`. The latest frame is kept in `lastFrame` so that tapping capture can save it
 * as a JPEG and pass its path to `onImageCaptured`. Dismissal and cancel paths report analytics
 * and call `onDialogDismissed`.
 */
package com.torbevik.ui.ocr

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.camera.core.AspectRatio
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import com.clevertap.android.sdk.Utils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.data.repository.ocr.OcrRepository
import com.torbevik.databinding.FragmentBottomSheetOcrBinding
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsExtraParamNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.interfaces.AnalyticsEventsManager
import com.torbevik.domain.models.CheckupType
import com.torbevik.domain.ocr.BoundingBox
import com.torbevik.domain.ocr.Detector
import com.torbevik.flows.core.presentation.bottom_sheet.TytoBottomSheetDialogFragment
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.external_exam.base.ExternalExam
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.getWindowHeight
import com.torbevik.utils.FileUtil
import io.reactivex.CompletableObserver
import io.reactivex.disposables.Disposable
import java.io.ByteArrayOutputStream
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import javax.inject.Inject
import kotlin.math.max

/**
 * Receives `Detector` callbacks as its listener and forwards them to the UI thread before touching
 * views.
 */
class OcrBottomSheetDialogFragment : TytoBottomSheetDialogFragment(), Detector.DetectorListener {

    @Inject
    lateinit var analyticsReporter: AnalyticsEventsManager

    @Inject
    lateinit var ocrHelper: OcrHelper

    @Inject
    lateinit var ocrRepository: OcrRepository

    /**
     * Injection runs in the constructor, so the injected fields are set before any lifecycle
     * callback uses them.
     */
    init {
        TorbeVikApplication.appComponent.plus().inject(this)
    }

    private var camera: Camera? = null
    private var cameraExecutor: ExecutorService? = null
    private var cameraProvider: ProcessCameraProvider? = null
    private var checkupType: String? = null
    private var detector: Detector? = null
    private var imageAnalyzer: ImageAnalysis? = null
    private var isFrontCamera: Boolean = false
    /**
     * Written by the analyzer on the camera executor and read by `captureImage` on the main
     * thread. It stays null until the first frame arrives.
     */
    private var lastFrame: Bitmap? = null
    private var preview: Preview? = null
    /**
     * Set only after a captured frame has been written to disk. `dismiss` reads it to choose
     * between close analytics and the success result.
     */
    private var wasImageTaken = false;

    private var onResultDetected: (Map<String, String>) -> Unit = { }
    private var onImageCaptured: (result: String) -> Unit = { }
    private var onDialogDismissed: (wasImageTaken: Boolean) -> Unit = { }

    /**
     * Holds the last readings for each key, at most 20 each. It persists across frames for the
     * life of the sheet.
     */
    private val ocrResults = mutableMapOf<String, ArrayList<String>>()
    /**
     * Starts as true so that the first `updateHint(false)` from `setupUi` is not skipped by the
     * equality check and the guidance text is shown.
     */
    private var isShowingWarning = true
    /**
     * Multiplies the current zoom ratio for "WEIGHT" checkups, for example 1.0 becomes 2.0.
     */
    private var scaleFactor: Int = 2

    companion object {
        /**
         * Cap in pixels for the longer edge of a captured image.
         */
        private const val BITMAP_MAX_SIZE = 1280.0

        fun newInstance(
            checkupType: String?,
            onResultDetected: (Map<String, String>) -> Unit,
            onImageCaptured: (String) -> Unit,
            onDialogDismissed: (Boolean) -> Unit
        ) = OcrBottomSheetDialogFragment().apply {
            this.onResultDetected = onResultDetected
            this.onImageCaptured = onImageCaptured
            this.onDialogDismissed = onDialogDismissed
            this.checkupType = checkupType

            this.isDraggable = false
        }
    }

    // region Life cycle

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentBottomSheetOcrBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // `setupCamera` creates the executor before `startCamera`'s async callback attaches the
        // analyzer, which needs that executor.
        setupUi()
        setupCamera()
        bindListeners()
        reportAnalyticsImpression()
    }

    override fun onResume() {
        super.onResume()
        // Binding again is harmless because `bindCameraUseCases` unbinds all use cases first.
        startCamera()
    }

    // endregion

    // region Ocr execution

    override fun onDetect(boundingBoxes: List<BoundingBox>) {
        // Detector callbacks come from the analysis thread, so view work is posted to the UI
        // thread. `isVisible` guards against a view that is already gone.
        Utils.runOnUiThread {
            if (isVisible) {
                binding.overlay
                val postProcessedResults = ocrHelper.postProcessOcrResults(boundingBoxes)
                // Readings from a different device type are dropped and the warning hint is shown
                // instead.
                if (!checkIfRightDevice(postProcessedResults)) return@runOnUiThread
                if (postProcessedResults.isNotEmpty())
                    onResultDetected(getMostCommonResults(postProcessedResults))
            }
        }
    }

    /**
     * Adds this frame's readings to each key's history and returns, for every key seen so far (not
     * just this frame's keys), its most frequent value. For example, the history
     * ["120","121","120"] yields "120". On a tie, the value that first appeared in the history
     * wins.
     */
    private fun getMostCommonResults(
        processedResults: Map<String, String>
    ): Map<String, String> {
        for ((key, value) in processedResults) {
            val list: ArrayList<String>? = ocrResults[key]
            if (list != null) {
                // Sliding window of 20: the oldest reading is evicted before a new one is added.
                if (list.size == 20) list.removeAt(0)
                list.add(value)
            } else {
                ocrResults[key] = arrayListOf(value)
            }
        }
        // Every stored list has at least one element, so `maxBy` always finds a value.
        return ocrResults.mapValues { (_, values) ->
            values.groupingBy { it }.eachCount().maxBy { it.value }.key
        }
    }

    /**
     * Returns true for empty results or when any key expected for `checkupType` is present. If
     * `checkupType` has no entry in `deviceTypesMap`, the loop is skipped and non-empty results
     * are rejected.
     */
    private fun checkIfRightDevice(results: Map<String, String>): Boolean {
        if (results.isEmpty()) {
            updateHint(false)
            return true
        }
        OcrHelperImpl.deviceTypesMap[checkupType]?.forEach {
            if (results.containsKey(it)) {
                updateHint(false)
                return true
            }
        }
        updateHint(true)
        return false

    }

    private fun updateHint(shouldShowWarning: Boolean) {
        // Only a change of state updates the text and fires analytics, so repeated frames with the
        // same outcome do nothing.
        if (isShowingWarning == shouldShowWarning) return
        // A null `checkupType` is passed as an empty string to look up the title.
        val examTitle = getTytoString(ExternalExam.examTitleRes(checkupType ?: "")).lowercase()
        val newMessage = if (shouldShowWarning) {
            analyticsReporter.analyticsImpression(AnalyticsCategoryNames.OCR_FLOW,
                AnalyticsActionNames.INCORRECT_MEASUREMENT_SCAN,
                analyticsScreenName,
                analyticsExtraParams)
            getTytoString(R.string.SCAN_RESULTS_NOT_RECOGNIZED_DESC)
        } else {
            analyticsReporter.analyticsImpression(AnalyticsCategoryNames.OCR_FLOW,
                AnalyticsActionNames.HOW_TO_SCAN_GUIDANCE,
                analyticsScreenName,
                analyticsExtraParams)
            getTytoString(R.string.SCAN_RESULTS_DESC, examTitle)
        }
        binding.tvLabel.text = newMessage
        isShowingWarning = shouldShowWarning
    }

    override fun onEmptyDetect() {
        Utils.runOnUiThread {
            if (isVisible) {
                binding.overlay.clear()
            }
        }
    }

    // endregion Ocr execution


    // region Setup UI

    private fun setupUi() {
        updateHint(false)
    }

    override fun setupFullHeight(bottomSheetDialog: BottomSheetDialog) {
        // Limits the sheet to half the window height.
        setBottomSheetHeight(bottomSheetDialog, context.getWindowHeight() / 2)
    }

    // endregion

    // region Setup Camera

    private fun setupCamera() {
        // Stops any earlier executor, interrupting its tasks, before a new single-thread one
        // replaces it.
        cameraExecutor?.shutdownNow()
        cameraExecutor = Executors.newSingleThreadExecutor()
        // Loads the model off the main thread and deletes the model file once setup finishes.
        // Because frame analysis runs on this same single-thread executor, frames queued after
        // this task see the detector it sets.
        cameraExecutor?.submit {
            detector = Detector(requireContext(),
                ocrRepository.openModelFile(),
                this)
            detector?.setup()
            ocrRepository.deleteModelFile()
        }
        startCamera()
    }

    private fun bindListeners() {
        binding.ivCaptureFrame.setOnClickListener {
            analyticsReporter.analyticsClick(AnalyticsCategoryNames.OCR_FLOW,
                AnalyticsActionNames.CAPTURE_OCR_PHOTO,
                analyticsScreenName,
                analyticsExtraParams)
            captureImage()
        }
    }

    private fun startCamera() {
        // The provider is obtained asynchronously. Binding happens in the listener on the main
        // executor.
        val cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())
        cameraProviderFuture.addListener({
            cameraProvider = cameraProviderFuture.get()
            bindCameraUseCases()
        }, ContextCompat.getMainExecutor(requireContext()))
    }

    private fun bindCameraUseCases() {
        // Without a provider the sheet closes, and the next line returns.
        if (cameraProvider == null) {
            dismiss()
        }
        val cameraProvider = cameraProvider ?: return

        // `display` is null when the view is not attached, and then no target rotation is set.
        val rotation = binding.viewFinder.display?.rotation
        val lensFacing = CameraSelector.LENS_FACING_BACK

        val cameraSelector = CameraSelector.Builder().requireLensFacing(lensFacing).build()

        preview = Preview.Builder().setTargetAspectRatio(AspectRatio.RATIO_4_3).apply {
            rotation?.let { setTargetRotation(it) }
        }.build()

        // `KEEP_ONLY_LATEST` drops frames while the detector is busy. RGBA_8888 output lets plane
        // 0 be copied directly into an ARGB_8888 bitmap.
        imageAnalyzer =
            ImageAnalysis.Builder().setTargetAspectRatio(AspectRatio.RATIO_4_3).setBackpressureStrategy(
                ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST
            ).apply {
                rotation?.let { setTargetRotation(it) }
            }.setOutputImageFormat(ImageAnalysis.OUTPUT_IMAGE_FORMAT_RGBA_8888).build()

        // The analyzer can then be assigned to the instance
        cameraExecutor?.let { executor ->
            imageAnalyzer?.setAnalyzer(executor) { imageProxy ->
                val bitmapBuffer = Bitmap.createBitmap(
                    imageProxy.width, imageProxy.height, Bitmap.Config.ARGB_8888
                )
                imageProxy.use {
                    bitmapBuffer.copyPixelsFromBuffer(imageProxy.planes[0].buffer)
                }
                imageProxy.close()

                // Rotates the frame upright by the sensor rotation so that detection and captures
                // use the displayed orientation.
                val matrix = Matrix().apply {
                    postRotate(imageProxy.imageInfo.rotationDegrees.toFloat())

                    if (isFrontCamera) {
                        postScale(
                            -1f, 1f, imageProxy.width.toFloat(), imageProxy.height.toFloat()
                        )
                    }
                }
                val rotatedBitmap = Bitmap.createBitmap(
                    bitmapBuffer, 0, 0, bitmapBuffer.width, bitmapBuffer.height, matrix, true
                )
                lastFrame = rotatedBitmap
                // Frames that arrive before a detector exists are logged and skipped.
                if (detector != null) detector?.detect(rotatedBitmap) else TytoLogger.e(
                    TytoModule.TytoModuleGeneral,
                    "GUYS detector.isInitialized NOT"
                )

            }
        }

        // Clears use cases from earlier binds, since both `setupCamera` and `onResume` start the
        // camera.
        cameraProvider.unbindAll()

        try {
            // Tied to this fragment's lifecycle, so CameraX stops the camera along with the
            // fragment.
            camera = cameraProvider.bindToLifecycle(
                this, cameraSelector, preview, imageAnalyzer
            )

            preview?.setSurfaceProvider(binding.viewFinder.surfaceProvider)

            // Zoom can only be set once `camera` exists, which is why this call comes after
            // binding.
            enableZoomIfNeeded()
        } catch (exc: Exception) {
            TytoLogger.e(TytoModule.TytoModuleGeneral, "Use case binding failed", exc)
        }
    }

    private fun enableZoomIfNeeded() {
        when (checkupType) {
            "WEIGHT" -> (camera?.cameraInfo?.zoomState?.value?.zoomRatio
                ?: 1f).times(scaleFactor).let { camera?.cameraControl?.setZoomRatio(it) }
        }
    }

    private fun stopCamera() {
        cameraProvider?.unbindAll()
        cameraExecutor?.shutdownNow()
    }

    // endregion

    // region Capture Image

    private fun captureImage() {
        // Does nothing until at least one frame has been analyzed.
        var bitmap = lastFrame ?: return
        if (bitmap.width > BITMAP_MAX_SIZE || bitmap.height > BITMAP_MAX_SIZE) {
            // For example, 1920×1440 gives a ratio of 1.5 and scales down to 1280×960. Images
            // within the cap are saved as they are.
            val bitmapRatio = max(bitmap.width, bitmap.height) / BITMAP_MAX_SIZE
            bitmap = Bitmap.createScaledBitmap(bitmap,
                (bitmap.width / bitmapRatio).toInt(),
                (bitmap.height / bitmapRatio).toInt(),
                false)
        }

        // Catches synchronous failures. Failures during the asynchronous write arrive in the
        // observer's `onError`.
        try {
            saveLastFrame(bitmap)
        } catch (e: Exception) {
            TytoLogger.e(TytoModule.TytoModuleGeneral, "Capturing the frame failed", e)
            showCaptureError()
        }
    }

    /**
     * The sheet stays open after a failed capture, so the user can try again.
     */
    private fun showCaptureError() {
        Toast.makeText(TorbeVikApplication.instance, getTytoString(R.string.GOT_ERROR), Toast.LENGTH_SHORT).show()
    }

    private fun saveLastFrame(frame: Bitmap) {
        // Saved in the app's private directory.
        val file = TorbeVikApplication.instance.getDir("external_exams_files", Context.MODE_PRIVATE)
        val photoFile = FileUtil.createImageFile(file)

        val stream = ByteArrayOutputStream()
        // JPEG quality 90, encoded in memory before the write.
        frame.compress(Bitmap.CompressFormat.JPEG, 90, stream)
        val byteArray: ByteArray = stream.toByteArray()
        val saveImageObserver = object : CompletableObserver {
            override fun onSubscribe(d: Disposable) {}

            override fun onComplete() {
                // The flag is set before `dismiss` so that `dismiss` skips close analytics and
                // reports true.
                onImageCaptured(photoFile.absolutePath)
                wasImageTaken = true
                dismiss()
            }

            // On failure the sheet stays open and `wasImageTaken` stays false.
            override fun onError(e: Throwable) {
                TytoLogger.e(TytoModule.TytoModuleGeneral, "Saving the captured frame failed", e)
                showCaptureError()
            }
        }
        FileUtil.copyImageByteDataToFile(byteArray,
            photoFile,
            false,
            saveImageObserver)
    }

    // endregion

    // region Cancelation

    override fun onDialogBackPressed(superCall: () -> Unit) {
        // Closes the sheet explicitly, so `onDialogDismissed` is called before the base back
        // handling runs.
        dismiss()
        super.onDialogBackPressed { superCall() }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // A tap outside cancels the sheet, which goes through `onDialogCancel`.
        dialog.setCanceledOnTouchOutside(true)
        this.isCancelable = true
        return dialog
    }

    /**
     * Close analytics are reported only when nothing was captured. The dismiss callback fires in
     * both cases.
     */
    override fun dismiss() {
        super.dismiss()

        if (!wasImageTaken)
            reportCloseOcrAnalytics()
        onDialogDismissed(wasImageTaken)
    }

    /**
     * Reports close analytics whenever the sheet is cancelled, then passes on the current
     * `wasImageTaken`.
     */
    override fun onDialogCancel(superCall: () -> Unit) {
        super.onDialogCancel { superCall() }
        reportCloseOcrAnalytics()
        onDialogDismissed(wasImageTaken)
    }

    private fun reportCloseOcrAnalytics() {
        analyticsReporter.analyticsImpression(AnalyticsCategoryNames.OCR_FLOW,
            AnalyticsActionNames.OCR_SCREEN_DISMISSED,
            analyticsScreenName,
            analyticsExtraParams)
    }

    // endregion

    // region View binding

    private var _binding: FragmentBottomSheetOcrBinding? = null
    /**
     * Valid only between `onCreateView` and `onDestroyView`. Access outside that window throws.
     */
    private val binding: FragmentBottomSheetOcrBinding get() = _binding!!

    override fun getRoot() = binding.root

    override fun onDestroyView() {
        // The camera is unbound and the executor stopped before the binding is cleared.
        stopCamera()
        _binding = null
        super.onDestroyView()
    }

    // endregion View binding

    // region Analytics
    private fun reportAnalyticsImpression() {
        analyticsReporter.analyticsScreenImpression(
            AnalyticsCategoryNames.OCR_FLOW,
            null,
            analyticsScreenName,
            analyticsExtraParams
        )
    }

    private val analyticsScreenName: IAnalyticsScreenNames
        get() = AnalyticsScreenNames.OCR_SCAN_SCREEN

    /**
     * A null or unmapped `checkupType` is sent as an empty string.
     */
    private val analyticsExtraParams: Map<IAnalyticsExtraParamNames, String>
        get() = mapOf(
            AnalyticsExtraParamNames.TYTO_CHECKCKUP_TYPE to (CheckupType.toCheckupTypeForAnalytics(
                checkupType ?: ""
            )?.value ?: "")
        )
    // endregion
}
