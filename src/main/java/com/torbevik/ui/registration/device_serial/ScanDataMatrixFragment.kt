/*
 * Shows a back-camera preview and passes frames to a BarcodeAnalyzer on a single-thread executor,
 * forwarding decoded serials and QR codes to the presenter only while scanStarted is true. The
 * camera starts only once camera permission is granted. Permission is checked when the view is
 * created and again on every resume, and while it is missing a permissions view with a settings
 * button is shown. The presenter controls the scanner through the View callbacks pauseScanning,
 * restoreScanning and stopScanner, which reuse the provider, preview and camera kept in fields.
 * makeFlash plays a fade-in then fade-out overlay before calling back.
 */
package com.torbevik.ui.registration.device_serial

import android.Manifest
import android.content.Context
import android.os.Bundle
import android.util.Size
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat

import com.google.common.util.concurrent.ListenableFuture
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.FragmentScanDataMatrixBinding
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.flows.core.presentation.RegistrationStepFragment
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.helper.applyBranding
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.isVisible
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.helper.visible
import com.torbevik.utils.PermissionUtil

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

import nucleus.factory.RequiresPresenter

@RequiresPresenter(ScanDataMatrixPresenter::class)
class ScanDataMatrixFragment :
    RegistrationStepFragment<ScanDataMatrixPresenter, FragmentComponent>(),
    ScanDataMatrixPresenter.View, BarcodeListener {

    /**
     * Valid only between onCreateView and onDestroy, and throws otherwise, so asynchronous
     * callbacks check _binding instead.
     */
    private val binding: FragmentScanDataMatrixBinding
        get() = _binding!!

    private var _binding: FragmentScanDataMatrixBinding? = null

    private var cameraExecutor: ExecutorService? = null
    /**
     * Gates result forwarding: set true on view creation and restore, false on pause.
     */
    var scanStarted = false

    private var preview: Preview? = null
    private var camera: Camera? = null
    /**
     * Stops onResume from starting the camera again after onViewCreated already did; reset in
     * onViewCreated so a recreated view starts its own camera.
     */
    private var wasCameraStarted = false
    private var cameraProvider: ProcessCameraProvider? = null
    private var cameraProviderFuture: ListenableFuture<ProcessCameraProvider>? = null
    /**
     * When permission is granted, starts the camera at most once, hides the permissions view and
     * tracks "yes"; otherwise tracks "no" and shows the view. With no activity it only shows the
     * view. Runs on both view creation and resume, so tracking fires each time.
     */
    private fun checkCameraPermissions() {
        val context = this.activity?.applicationContext
        if (context != null) {
            val requiredPermission = arrayOf(Manifest.permission.CAMERA)
            if (PermissionUtil.isAllPermissionAdded(context, null, null, requiredPermission)) {
                if (!wasCameraStarted) {
                    startCamera(context)
                }
                binding.permissionsView.gone()
                presenter.trackPermissionsYes()
                return
            }
            presenter.trackPermissionsNo()
        }
        binding.permissionsView.visible()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentScanDataMatrixBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        scanStarted = true

        setHasOptionsMenu(true)
        setToolbarTitle(getTytoString(resId = R.string.KEY_SCAN_BARCODE_NAV_TITLE))

        binding.btnEnterSerialManually.onClick {
            presenter.enterManuallyClicked()
        }

        // The fragment can outlive its view, so any executor from a previous view is shut down
        // before a fresh one is made for the new analyzer.
        cameraExecutor?.shutdown()
        cameraExecutor = Executors.newSingleThreadExecutor()
        wasCameraStarted = false

        binding.btnOpenSettings.onClick { presenter.openCameraSettings() }

        checkCameraPermissions()
    }


    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(
        menu: Menu,
        inflater: MenuInflater
    ) {
        inflater.inflate(R.menu.support, menu)
        super.onCreateOptionsMenu(menu, inflater)
        menu.applyBranding()
    }

    @Deprecated("Deprecated in Java")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.support) {
            presenter.openSupport()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun presenterComponent() = TorbeVikApplication.appComponent.plus().plus()
    override fun getAnalyticsScreenName(): AnalyticsScreenNames? = presenter.getAnalyticsScreenName()


    override fun onResume() {
        super.onResume()
        // Re-checking here starts the camera after the user grants permission in settings.
        // setupZoom does nothing while camera is still null.
        checkCameraPermissions()
        setupZoom()
        if (wasCameraStarted) {
            // Runs on every resume once started, in addition to the call inside startCamera.
            presenter.cameraStarted()

        }
    }


    /**
     * Results arriving while scanStarted is false, for example after pauseScanning, are dropped.
     */
    override fun onDeviceSerialScanned(barcode: String) {
        if(scanStarted) {
            presenter.barcodeScanned(barcode)
        }
    }

    override fun onQrCodeScanned(qrcode: String) {
        if(scanStarted) {
            presenter.qrCodeScanned(qrcode)
        }
    }


    /**
     * The executor is not recreated until the next onViewCreated.
     */
    override fun stopScanner() {
        cameraExecutor?.shutdown()
        cameraProvider?.unbindAll()
    }


    /**
     * Scanning stops first. The future is then cancelled and the binding cleared, so a provider
     * listener that still runs returns at its _binding check.
     */
    override fun onDestroy() {
        stopScanner()
        super.onDestroy()
        cameraProviderFuture?.cancel(true)
        cameraProvider = null
        cameraProviderFuture = null
        _binding = null
    }

    /**
     * Sets the flag before the provider is ready, so repeated permission checks don't request it
     * twice. The listener runs on the main executor. presenter.cameraStarted is called
     * immediately, before binding completes.
     */
    private fun startCamera(context: Context) {
        wasCameraStarted = true
        cameraProviderFuture = ProcessCameraProvider.getInstance(context)
        cameraProviderFuture?.addListener(
            {
                if (_binding == null) return@addListener
                cameraProvider = cameraProviderFuture?.get()

                preview = Preview.Builder()
                    .build().also { preview ->
                        val viewFinder = binding.previewView
                        preview.setSurfaceProvider(viewFinder.surfaceProvider)
                    }

                // Without an executor, nothing is bound and camera stays null.
                val analyzeExecutor = cameraExecutor ?: return@addListener

                // A 4:3 target. CameraX may pick the closest resolution the device supports.
                val imageAnalysis = ImageAnalysis.Builder()
                    .setTargetResolution(Size(1280, 960))
                    .build()
                    .also { analysis ->
                        analysis.setAnalyzer(
                            analyzeExecutor,
                            BarcodeAnalyzer(this)
                        )
                    }

                val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA

                try {
                    // Clearing earlier use cases avoids binding duplicates. The camera is tied to
                    // the fragment's own lifecycle. On failure the error is logged and camera
                    // stays null, so focus and zoom calls do nothing.
                    cameraProvider?.unbindAll()
                    camera = cameraProvider?.bindToLifecycle(
                        this,
                        cameraSelector,
                        preview,
                        imageAnalysis
                    )

                    setupTouchToFocus()
                    setupZoom()

                } catch (e: Exception) {
                    TytoLogger.e(TytoModule.TytoModuleGeneral, "ScanDataMatrixFragment bindToLifecycle failed", e)

                }

            },
            ContextCompat.getMainExecutor(context)
        )
        presenter.cameraStarted()
    }

    /**
     * ACTION_DOWN is consumed so ACTION_UP is delivered. On ACTION_UP, view coordinates become a
     * metering point for focus and metering. Other events are not consumed.
     */
    private fun setupTouchToFocus() {
        binding.previewView.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> true
                MotionEvent.ACTION_UP -> {
                    val previewView = binding.previewView
                    val factory = previewView.meteringPointFactory
                    val point = factory.createPoint(event.x, event.y)

                    val action = FocusMeteringAction.Builder(point).build()
                    camera?.cameraControl?.startFocusAndMetering(action)

                    true
                }
                else -> false
            }
        }
    }

    private fun setupZoom() {
        // Linear zoom runs from 0 (minimum) to 1 (maximum), so 0.5 is halfway.
        camera?.cameraControl?.setLinearZoom(PREFERRED_ZOOM)
    }

    /**
     * Only the preview is rebound, because pauseScanning leaves image analysis bound. If the
     * provider is not ready yet, only the flag is set.
     */
    override fun restoreScanning() {
        // rebind preview only (use cameraProvider if available)
        val provider = cameraProvider ?: run {
            // If provider is not ready, camera init will take care; no-op
            scanStarted = true
            return
        }

        preview?.let {
            try {
                provider.bindToLifecycle(
                    this,
                    CameraSelector.DEFAULT_BACK_CAMERA,
                    it
                )
            } catch (e: Exception) {
                TytoLogger.e(TytoModule.TytoModuleGeneral, "ScanDataMatrixFragment bindToLifecycle failed", e)

            }
        }

        scanStarted = true
    }

    override fun pauseScanning() {
        // Clearing the flag first makes results from frames still being analyzed get ignored.
        scanStarted = false        // stop scan listeners immediately
        cameraProvider?.unbind(preview)
    }

    override fun isNoCameraPermLayoutVisible() = binding.permissionsView.isVisible()

    /**
     * Fades in over 150 ms, then out over 200 ms, then calls back unless the fragment is detached.
     */
    override fun makeFlash(completeCallback: () -> Unit) {
        flashViewSetVisible(visible = true) {
            flashViewSetVisible(visible = false) {
                if (!isDetached) {
                    completeCallback()
                }
            }
        }
    }

    /**
     * Cancels any running fade so a new call replaces it. Safe calls make this a no-op once the
     * view is destroyed, and then the callback never runs.
     */
    private fun flashViewSetVisible(
        visible: Boolean,
        completeCallback: () -> Unit = {}
    ) {
        _binding?.flashView?.animate()?.cancel()
        _binding?.flashView?.animate()?.apply {
            alpha(if (visible) 1f else 0f)
            duration = if (visible) FLASH_ANIM_DURATION_FADE_IN else FLASH_ANIM_DURATION_FADE_OUT
            withEndAction {
                completeCallback.invoke()
            }
        }
    }
}

/**
 * Animation durations in milliseconds.
 */
private const val FLASH_ANIM_DURATION_FADE_IN = 150L
private const val FLASH_ANIM_DURATION_FADE_OUT = 200L
/**
 * Fraction of the linear zoom range applied by setupZoom.
 */
private const val PREFERRED_ZOOM = 0.5f
