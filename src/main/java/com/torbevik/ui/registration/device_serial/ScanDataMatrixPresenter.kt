/*
 * Reads a device serial number from camera scans during registration, with manual entry and a
 * timeout dialog as fallbacks. Barcode text is matched against a serial-number regex from
 * settings, and a match is handed to the step after the view flashes; QR text goes straight to the
 * step, and a rejection shows an alert. When the camera starts, a Timer is armed that opens a
 * "serial not found" dialog after the delay unless a serial is found first. Both dialogs pause
 * scanning through the scanningPaused flag and the view, and their retry buttons re-arm the timer
 * and resume scanning.
 */
package com.torbevik.ui.registration.device_serial

import com.torbevik.R
import com.torbevik.core.extensions.applyUiThreadSchedulers
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.RegistrationActionNames
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.flows.core.presentation.NavigationStepPresenter
import com.torbevik.flows.core.presentation.RegistrationStepPresenter
import com.torbevik.flows.feature.registration.steps.ScanDataMatrixStep
import com.torbevik.flows.steps.DialogStepAction
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.ui.router.IActionDispatcher
import io.reactivex.Single
import java.util.Timer
import java.util.TimerTask
import java.util.regex.Matcher
import java.util.regex.Pattern
import javax.inject.Inject

/**
 * The timer is armed when the camera starts and re-armed on each retry: 30000 ms, so the dialog
 * appears 30 seconds after either event.
 */
private const val SERIAL_NOT_FOUND_DIALOG_DELAY_MILLIS = 30000L

@Suppress("TooManyFunctions")
class ScanDataMatrixPresenter :
    RegistrationStepPresenter<ScanDataMatrixPresenter.View, ScanDataMatrixStep>() {

    @Inject
    lateinit var settingsManager: SettingsManager

    @Inject
    lateinit var dialogRegistry: DialogStepRegistry

    @Inject
    lateinit var dispatcher: IActionDispatcher
    /**
     * The timer is cancelled but not cleared when stopped, and it is replaced whenever the delay
     * is restarted.
     */
    private var timer: Timer? = null
    /**
     * For barcodes this stays true after a match, so later frames are ignored. For QR codes it is
     * set only while the step decides, then cleared.
     */
    private var barcodeScanned = false
    /**
     * This is true while a dialog is shown. Both scan callbacks return early, so frames that
     * arrive behind the dialog are dropped.
     */
    private var scanningPaused: Boolean = false

    interface View : NavigationStepPresenter.NavigationStepView {
        fun makeFlash(completeCallback: () -> Unit)

        fun stopScanner()

        fun isNoCameraPermLayoutVisible(): Boolean

        fun pauseScanning()

        fun restoreScanning()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here keeps the delayed dialog from firing after the presenter is destroyed.
        stopTimer()
    }

    fun barcodeScanned(barcode: String) {
        // The paused check comes before logging, so frames dropped behind a dialog are not logged.
        if (scanningPaused) {
            return
        }
        TytoLogger.i(
            tag = TytoModule.TytoModuleGeneral,
            logLine = "ScanDataMatrixPresenter barcodeScanned-${barcodeScanned} barcodeScanned-${barcode}"
        )
        if (barcodeScanned) {
            return
        }
        if (barcode.isEmpty()) {
            // An empty barcode is reported to analytics but still passed to the matcher below.
            analyticsReporter.analyticsImpression(
                category = AnalyticsCategoryNames.DEVICE_PATH,
                actionName = RegistrationActionNames.REGISTRATION_SCAN_BARCODE_EMPTY_RESPONSE,
                screenName = getAnalyticsScreenName()
            )
        }
        val serialNumber = getSerialNumberFromBarcode(barcode)
        if (serialNumber != null) {
            // The flag is set before the flash so frames that arrive during the animation are
            // ignored. Stopping the timer keeps the timeout dialog from appearing after a
            // successful match.
            barcodeScanned = true
            stopTimer()
            view?.stopScanner()
            view?.run {
                makeFlash {
                    // The serial reaches the step only once the flash callback runs.
                    step?.serialNumberScanned(serialNumber)
                }
            }
        }
    }

    fun qrCodeScanned(qrcode: String) {
        if (scanningPaused || barcodeScanned) {
            return
        }
        // The flag is set at once to block further QR frames until the step's answer arrives in
        // the flash callback.
        barcodeScanned = true
        analyticsReporter.analyticsImpression(
            category = AnalyticsCategoryNames.DEVICE_PATH,
            actionName = RegistrationActionNames.REGISTRATION_SCAN_QR,
            screenName = getAnalyticsScreenName()
        )
        view?.run {
            makeFlash {
                // A false or null result, including when there is no step, is treated as
                // rejection. The flag is cleared in both branches; on rejection the alert pauses
                // scanning instead.
                if (step?.qrCodeScanned(qrcode) == true) {
                    stopTimer()
                    view?.stopScanner()
                    barcodeScanned = false
                } else {
                    showInvalidQrCodeAlert()
                    barcodeScanned = false
                }
            }
        }
    }

    fun openCameraSettings() {
        analyticsReporter.analyticsClick(
            category = AnalyticsCategoryNames.REGISTRATION,
            actionName = RegistrationActionNames.REGISTRATION_GO_TO_SETTINGS,
            screenName = AnalyticsScreenNames.REGISTRATION_APPROVE_CAMERA
        )
        dispatcher.dispatchUrl("tyto://settings/application_details_settings")
    }

    fun openSupport() {
        // The timeout dialog is cancelled so it does not open over the support screen, and nothing
        // here restarts it.
        timer?.cancel()
        analyticsReporter.analyticsClick(
            category = AnalyticsCategoryNames.REGISTRATION,
            actionName = RegistrationActionNames.REGISTRATION_SUPPORT,
            screenName = getAnalyticsScreenName()
        )
        dispatcher.dispatchUrl("tyto://about")
    }

    fun enterManuallyClicked() {
        // The analytics category and screen depend on whether the no-camera-permission layout is
        // showing.
        if (view?.isNoCameraPermLayoutVisible() == true) {
            analyticsReporter.analyticsClick(
                category = AnalyticsCategoryNames.REGISTRATION,
                actionName = RegistrationActionNames.REGISTRATION_ENTER_SERIAL_NUMBER_MANUALLY,
                screenName = AnalyticsScreenNames.REGISTRATION_APPROVE_CAMERA
            )
        } else {
            analyticsReporter.analyticsClick(
                category = AnalyticsCategoryNames.DEVICE_PATH,
                actionName = RegistrationActionNames.REGISTRATION_ENTER_SERIAL_NUMBER_MANUALLY,
                screenName = getAnalyticsScreenName()
            )
        }
        step?.runEnterSerialManuallyFlow()
    }

    fun cameraStarted() {
        // The timeout only starts counting once the camera reports it has started.
        startSerialNotFoundDialogDelay()
    }

    private fun getSerialNumberFromBarcode(barcode: String): String? {
        TytoLogger.i(
            tag = TytoModule.TytoModuleGeneral,
            logLine = "ScanDataMatrixPresenter getSerialNumberFromBarcode barcode-${barcode}"
        )
        // If the settings give an empty regex, a built-in pattern is used. For example, in
        // "XYZTC12AB34CD56Q" it finds "TC12AB34CD56", which is "TC" plus 10 characters.
        val sn_Regex = settingsManager.getGeneralParams().deviceSerialNumberRegex.let { regex ->
            if (regex.isEmpty()) "TC[0-9,a-z,A-Z]{10}" else regex
        }
        TytoLogger.i(
            tag = TytoModule.TytoModuleGeneral,
            logLine = "ScanDataMatrixPresenter getSerialNumberFromBarcode regex-${sn_Regex}"
        )
        // The pattern is compiled on every call. A malformed regex from settings makes
        // Pattern.compile throw PatternSyntaxException.
        val m: Matcher = Pattern.compile(sn_Regex).matcher(barcode)
        TytoLogger.i(
            tag = TytoModule.TytoModuleGeneral,
            logLine = "ScanDataMatrixPresenter getSerialNumberFromBarcode 1"
        )
        // find() looks for a match anywhere in the barcode, not for a match of the whole string.
        // group(0) returns only the first matching substring.
        if (m.find()) {
            analyticsReporter.analyticsImpression(
                category = AnalyticsCategoryNames.DEVICE_PATH,
                actionName = RegistrationActionNames.REGISTRATION_SERIAL_REGEX_SUCCESS,
                screenName = getAnalyticsScreenName()
            )
            return m.group(0)
        }
        TytoLogger.i(
            tag = TytoModule.TytoModuleGeneral,
            logLine = "ScanDataMatrixPresenter getSerialNumberFromBarcode 2"
        )
        return null
    }

    private fun startSerialNotFoundDialogDelay() {
        // A cancelled java.util.Timer cannot schedule again, so a fresh Timer is created each time
        // after the old one is cancelled.
        timer?.cancel()
        timer = Timer()
        timer!!.schedule(
            object : TimerTask() {
                override fun run() {
                    // The task runs on the Timer's background thread. The dialog call is wrapped
                    // in a Single and routed through applyUiThreadSchedulers, and the subscription
                    // is tracked with addDisposable.
                    addDisposable(
                        Single.fromCallable {
                            showSerialNotFoundDialog()
                        }.toObservable().applyUiThreadSchedulers<Unit>().subscribe()
                    )
                }
            },
            SERIAL_NOT_FOUND_DIALOG_DELAY_MILLIS
        )
    }

    fun showInvalidQrCodeAlert() {
        // The timeout is stopped and scanning paused so nothing fires behind the alert.
        stopTimer()
        pauseScanning()
        dialogRegistry.show(
            DialogUrlBuilder("tyto://wrong_qr_code") {
                analyticsDialogInfo(AnalyticsScreenNames.SCAN_INVALID_QR_CODE)
                analyticsPositiveButtonActionName(AnalyticsActionNames.RETRY)
                title(R.string.INVALID_QR_TITLE)
                parameter("positive_button_text", R.string.KEY_RETRY)
            }
        ) { action ->
            analyticsReporter.analyticsClick(
                category = AnalyticsCategoryNames.DEVICE_PATH,
                actionName = AnalyticsActionNames.TRY_AGAIN,
                screenName = AnalyticsScreenNames.SCAN_INVALID_QR_CODE
            )
            startSerialNotFoundDialogDelay()
            restoreScanning()
        }
    }

    private fun showSerialNotFoundDialog() {
        pauseScanning()
        dialogRegistry.show(
            DialogUrlBuilder("tyto://device_serial_not_found") {
                analyticsDialogInfo(AnalyticsScreenNames.REGISTRATION_DIALOG_UNABLE_TO_SCAN_TIMEOUT)
                title(R.string.KEY_SERIAL_UNABLE_TO_SCAN_TITLE)
                positiveButton(R.string.KEY_TRY_AGAIN)
                negativeButton(R.string.KEY_ENTER_CODE_MANUALLY_BUTTON)
                prepare()
            }
        ) { action ->
            when (action) {
                DialogStepAction.POSITIVE -> {
                    analyticsReporter.analyticsClick(
                        category = AnalyticsCategoryNames.DEVICE_PATH,
                        actionName = RegistrationActionNames.REGISTRATION_TRY_AGAIN,
                        screenName = AnalyticsScreenNames.REGISTRATION_DIALOG_UNABLE_TO_SCAN_TIMEOUT
                    )
                    startSerialNotFoundDialogDelay()
                    restoreScanning()
                }
                DialogStepAction.NEGATIVE -> {
                    analyticsReporter.analyticsClick(
                        category = AnalyticsCategoryNames.DEVICE_PATH,
                        actionName = RegistrationActionNames.REGISTRATION_ENTER_SERIAL_MANUALLY,
                        screenName = AnalyticsScreenNames.REGISTRATION_DIALOG_UNABLE_TO_SCAN_TIMEOUT
                    )
                    enterManuallyClicked()
                }
                DialogStepAction.NEUTRAL -> Unit
            }
        }
    }

    /**
     * The reference is kept, so openSupport's timer?.cancel() and later calls here act on the
     * already-cancelled Timer until a new one is made.
     */
    private fun stopTimer() {
        timer?.cancel()
    }

    /**
     * The presenter flag and the view's scanner state are changed together so the two stay in
     * step.
     */
    private fun restoreScanning() {
        scanningPaused = false
        view?.restoreScanning()
    }

    private fun pauseScanning() {
        scanningPaused = true
        view?.pauseScanning()
    }

    fun getAnalyticsScreenName(): AnalyticsScreenNames {
        // The screen name follows the same permission-layout check used by enterManuallyClicked.
        return when {
            view?.isNoCameraPermLayoutVisible() == true ->
                AnalyticsScreenNames.REGISTRATION_APPROVE_CAMERA
            else -> AnalyticsScreenNames.REGISTRATION_SCAN_DEVICE
        }
    }

    /**
     * Shared by the yes and no handlers, so only the first permission answer per presenter
     * instance is reported.
     */
    private var permissionTracked = false

    fun trackPermissionsYes() {
        if (permissionTracked) return
        permissionTracked = true
        analyticsReporter.analyticsImpression(
            category = AnalyticsCategoryNames.DEVICE_PATH,
            actionName = RegistrationActionNames.REGISTRATION_SCAN_SERIAL_CAM_PERM_YES,
            screenName = getAnalyticsScreenName()
        )
    }

    fun trackPermissionsNo() {
        if (permissionTracked) return
        permissionTracked = true
        analyticsReporter.analyticsImpression(
            category = AnalyticsCategoryNames.DEVICE_PATH,
            actionName = RegistrationActionNames.REGISTRATION_SCAN_SERIAL_CAM_PERM_NO,
            screenName = getAnalyticsScreenName()
        )
    }
}
