/*
 * Shared presenter logic for exam steps that read results from external measuring devices.
 * Subclasses supply pairing, searching and the device type, while this class handles the
 * fallbacks: one-shot flags read from and removed from the step model, routing to the manual or
 * camera entry screen through a dispatched URL, and dialogs for lost connections, GPS being off,
 * missing instructions or an unpaired device. The device type is mapped through the user's
 * settings to a resource code, which selects the server instructions held in DataStore. Dialogs
 * are shown either through dispatcher URLs or through dialogRegistry, whose callbacks send control
 * back to the view.
 */
package com.torbevik.ui.omron

import com.torbevik.domain.generated.IAnalyticsExtraParamNames
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.util.ArrayMap
import androidx.fragment.app.FragmentActivity
import com.torbevik.R
import com.torbevik.core.location.IAndroidLocationManager
import com.torbevik.data.api.tasks.model.TaskResponse
import com.torbevik.domain.data_store.DataStore
import com.torbevik.domain.exam.isCcm
import com.torbevik.domain.exam.ExternalExamsStep
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.interfaces.StorageHelper
import com.torbevik.domain.models.CheckupType
import com.torbevik.domain.models.external_devices.ExternalDeviceAssetProperties
import com.torbevik.domain.models.external_devices.ExternalDeviceData
import com.torbevik.domain.models.external_devices.ExternalDeviceStates
import com.torbevik.domain.remote_files.RemoteFilesManager
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.flows.core.flow.FlowEndReason
import com.torbevik.flows.core.flow.flowBuilder
import com.torbevik.flows.core.presentation.NavigationStepPresenter
import com.torbevik.flows.steps.DialogStepAction
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.flows.steps.RequestPermissionsStep
import com.torbevik.ui.base.ActivityUrlBuilder
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.ui.base.dialog.bottom_sheet.BottomSheetOptionEntry
import com.torbevik.ui.base.dialog.bottom_sheet.OptionsBottomSheetDialog
import com.torbevik.ui.helper.hideDialog
import com.torbevik.ui.ocr.OcrHelper
import com.torbevik.ui.router.IActionDispatcher
import javax.inject.Inject

/**
 * V is the view contract below; the step is always an ExternalExamsStep, whose model carries the
 * flags and tasks read by the methods here.
 */
abstract class BaseResultPresenter<V: BaseResultPresenter.View> :
    NavigationStepPresenter<V, ExternalExamsStep>() {


    /**
     * These flags are public mutable state for subclasses and views. In this class only
     * showNotPairedMessage is written.
     */
    var scanningInProgress: Boolean = false
    var wasDeviceConnected: Boolean = false
    var firstResultObtained: Boolean = false
    /**
     * Starts true and is set to false once the not-paired dialog has been dispatched.
     */
    var showNotPairedMessage: Boolean = true

    @Inject
    lateinit var dataStore: DataStore
    @Inject
    lateinit var dialogRegistry: DialogStepRegistry
    @Inject
    lateinit var dispatcher: IActionDispatcher
    @Inject
    lateinit var storageHelper: StorageHelper
    @Inject
    lateinit var ocrHelper: OcrHelper
    @Inject
    lateinit var settingsManager: SettingsManager
    @Inject
    lateinit var remoteFilesManager: RemoteFilesManager
    @Inject
    lateinit var locationManager: IAndroidLocationManager


    /**
     * Subclass hooks: the device type they return drives OCR availability, the instructions lookup
     * and the resource code.
     */
    abstract fun stopPairing()

    abstract fun searchForResults()

    abstract fun getExternalDeviceType(): String?

    interface View : NavigationStepPresenter.NavigationStepView {
        fun closePairing()
        fun getCheckupType(): String?
        fun getViewParametersForManualScreen(): Map<String, String>?
        fun getActivityContext(): Context?
        fun getActivityAnalyticsScreenName(): IAnalyticsScreenNames?
        fun runOnUiThread(task: Runnable)
        fun enableGps()
        fun turnOnBluetooth()
        fun checkAndStartSearch()
        override fun args(): Bundle
    }

    /**
     * Reads the flag once and then removes it from the model, so a second call returns false until
     * someone sets the flag again. With no step or model the result is false.
     */
    fun shouldOpenManualInputScreen(): Boolean {
        val model = step?.modelSafe

        val shouldOpen: Boolean = model?.get(ShouldOpenManualInputScreenKey, false) ?: false

        model?.remove(ShouldOpenManualInputScreenKey)

        // The manual input screen was requested, so going back from it should finish the flow
        if (shouldOpen && null != model) {
            // Turns a true result into a pending flag that shouldReturnBack will consume later.
            model.add(shouldFinishFlowBackParameter, true)
        }

        return shouldOpen
    }

    /**
     * Same consume-once pattern as above, but with no side flag.
     */
    fun shouldOpenOcr(): Boolean {
        val model = step?.modelSafe

        val shouldOpenOcr: Boolean = model?.get(shouldOpenOcrKey, false) ?: false

        model?.remove(shouldOpenOcrKey)

        return shouldOpenOcr
    }

    /**
     * Returns true once after shouldOpenManualInputScreen has returned true, then clears the flag.
     */
    fun shouldReturnBack():Boolean {
        val model = step?.modelSafe

        val shouldReturnBack: Boolean = model?.get(shouldFinishFlowBackParameter, false) ?: false

        model?.remove(shouldFinishFlowBackParameter)

        return shouldReturnBack
    }

    /**
     * If the adapter is off, the view is asked to turn it on. Otherwise the search starts at once
     * through the view's checkAndStartSearch.
     */
    protected fun enableBluetooth() {
        val adapter = BluetoothAdapter.getDefaultAdapter()
        if (!adapter.isEnabled) {
            view?.turnOnBluetooth()
        } else {
            view?.checkAndStartSearch()
        }
    }

    /**
     * When OCR is disabled for the device type, the manual screen opens directly. Otherwise a
     * chooser is shown, but only if the view still has a context.
     */
    open fun enterManuallyResult() {
        if (!ocrHelper.isOcrEnabledForCheckupType(getExternalDeviceType())) {
            openManualEnterScreen()
            return
        }
        // With a null view or context nothing is shown and nothing opens.
        view?.getActivityContext()?.let {
            val type = CheckupType.toCheckupTypeForAnalytics(view?.getCheckupType())
            val analyticsParams = mapOf<IAnalyticsExtraParamNames, String>(AnalyticsExtraParamNames.TYTO_CHECKCKUP_TYPE to type?.value.toString())

            ocrHelper.showManualInputOptions(it, view?.getActivityAnalyticsScreenName(), analyticsParams,
                {
                    openManualEnterScreen() // manual clicked
                }, {
                    // The camera choice runs a one-step flow that requires the camera permission.
                    // The OCR screen opens only when that flow ends as COMPLETED; any other end
                    // reason does nothing.
                    flowBuilder {
                        step {
                            RequestPermissionsStep(
                                permissions = listOf(PERMISSION_CAMERA),
                                isRequired = true
                            )
                        }
                    }.runFlow { _, endReason ->
                        if (endReason == FlowEndReason.COMPLETED) {
                            openManualEnterScreen(true)
                        }
                    }
                })
        }
    }

    /**
     * Builds the manual entry URL from the view's parameters, or from an empty map when there are
     * none, and dispatches it. shouldOpenOcr becomes the should_open_ocr parameter, which
     * shouldOpenOcr later reads back from the step model.
     */
    open fun openManualEnterScreen(shouldOpenOcr: Boolean = false) {
        val params = view?.getViewParametersForManualScreen() ?: ArrayMap()
        var builder = ActivityUrlBuilder("tyto://external_exam") {
            parameters(params)
            parameter("is_manual", "true")
            parameter("BACK_TO_ORIGIN_SCREEN_VALUE", "true")
            // Carries the current flow step id from the view's arguments. It falls back to an
            // empty string when there are no arguments or no id.
            parameter("FLOW_STEP_ID", view?.args()?.getString("FLOW_STEP_ID", "") ?: "")
            parameter(shouldOpenOcrKey, shouldOpenOcr)

            // Guidelines are hidden only on the blood pressure screen and only when hideGuidelines
            // is true. For example, a weight screen never gets hide_guidelines.
            if (params["extra_screen"] == BLOOD_PRESSURE
                && hideGuidelines()) {
                parameter("hide_guidelines", "true")
            }
        }
        // The rank is added outside the builder block, and only when the step reports one. The
        // reassignment keeps the builder that parameter returns.
        step?.getHighestBloodPressureRank()?.let {
            builder = builder.parameter("category_rank", it.toString())
        }
        val manualInputUrl = builder.prepare()

        dispatcher.dispatchUrl(manualInputUrl)
    }

    /**
     * The registry callback ignores which action it receives, so positiveAction runs for any
     * action the dialog reports.
     */
    fun showConnectionError(positiveAction: Runnable) {
        val builder = DialogUrlBuilder(DialogNoninLostConnection) {
            title(R.string.PULSE_OXIMETER_CONNECTION_FAIL_TITLE)
            message(R.string.PULSE_OXIMETER_CONNECTION_FAIL_SUBTITLE)
            parameter(
                PositiveButtonTextParamKey,
                R.string.PULSE_OXIMETER_CONNECTION_FAIL_CTA
            )
        }
        dialogRegistry.show(builder) { positiveAction.run() }
    }

    /**
     * Dispatches the not-paired dialog at priority "2" only while storage says no pairing has
     * happened.
     */
    open fun showOmronWasntPairedBeforeMessage() {
        if (!storageHelper.wasOmronBpPaired()) {
            showNotPairedMessage = false
            val dialogUrl = DialogUrlBuilder(DialogOmronBpWasntPaired).priority("2").prepare()
            dispatcher.dispatchUrl(dialogUrl)
        }
    }

    /**
     * Returns without doing anything when the view has no activity context.
     */
    fun showNoBluetoothBottomSheet() {
        val context = view?.getActivityContext() ?: return
        // Uses the same condition under which the not-paired dialog is shown, so that dialog is
        // dismissed before the sheet appears.
        if (!storageHelper.wasOmronBpPaired()) {
            hideDialog(dispatcher, DialogOmronBpWasntPaired)
        }

        val bottomDialog = OptionsBottomSheetDialog.newInstance(R.string.CCM_BT_DEVICE_IS_NOT_PAIRED_TITLE)

        bottomDialog.analyticsDialogName = AnalyticsScreenNames.DIALOG_CHOOSE_MANUAL_OR_OCR_INPUT
        bottomDialog.parentAnalyticsScreenName = view?.getActivityAnalyticsScreenName()

        val type = CheckupType.toCheckupTypeForAnalytics(view?.getCheckupType())
        bottomDialog.analyticsExtraParams = mapOf(
            AnalyticsExtraParamNames.TYTO_CHECKCKUP_TYPE to (type?.value ?: "")
        )

        val turnOnBottom = BottomSheetOptionEntry(
            text = R.string.OMRON_PARING_FLOW_TURN_BT_ON_ALERT_TITLE,
            position = BottomSheetOptionEntry.BottomSheetOptionPosition.FIRST,
            icon = R.drawable.ic_bluetooth_2,
            analyticsActionNames = AnalyticsActionNames.TURN_BT_ON
        )

        val manualOption = BottomSheetOptionEntry(
            text = R.string.INSERT_MANUALLY,
            position = BottomSheetOptionEntry.BottomSheetOptionPosition.SECOND,
            icon = R.drawable.ic_manually,
            analyticsActionNames = AnalyticsActionNames.ENTER_MANUALLY
        )

        val options = mutableListOf(turnOnBottom, manualOption)

        // The camera option is added only when OCR is enabled for the checkup type. The sheet
        // therefore has two or three entries.
        if (ocrHelper.isOcrEnabledForCheckupType(view?.getCheckupType())) {
            options.add(BottomSheetOptionEntry(
                text = R.string.SCAN_WITH_CAMERA,
                position = BottomSheetOptionEntry.BottomSheetOptionPosition.THIRD,
                icon = R.drawable.ic_scan_camera,
                analyticsActionNames = AnalyticsActionNames.SCAN_WITH_OCR
            ))
        }

        bottomDialog.setOptions(options)

        // Selection is matched by position, not by text, so the positions set above must stay
        // unique.
        bottomDialog.onOptionSelected = { option ->
            when (option.position) {
                BottomSheetOptionEntry.BottomSheetOptionPosition.FIRST -> {
                    enableBluetooth()
                }
                BottomSheetOptionEntry.BottomSheetOptionPosition.SECOND -> {
                    // Outside a CCM model, pairing is closed before the manual screen opens. In a
                    // CCM model, pairing stays open.
                    if (step?.modelSafe?.isCcm() != true) {
                        view?.closePairing()
                    }
                    openManualEnterScreen()
                }
                BottomSheetOptionEntry.BottomSheetOptionPosition.THIRD -> {
                    if (step?.modelSafe?.isCcm() != true) {
                        view?.closePairing()
                    }
                    openManualEnterScreen(true)
                }
            }
        }
        (context as FragmentActivity).supportFragmentManager
        // The cast on the line above smart-casts context, which allows supportFragmentManager
        // here. A context that is not a FragmentActivity throws ClassCastException at that cast.
        bottomDialog.show(context.supportFragmentManager, "OptionsBottomSheetDialog")
    }

    /**
     * True for pro unguided users. Otherwise true when the step model holds a single CCM task or a
     * non-empty task list. For example, with no task and an empty list, the result is false.
     */
    fun hideGuidelines(): Boolean {
        if (settingsManager.isProUnguidedUser()) {
            return true
        }
        val model = step?.modelSafe
        val tasks: List<TaskResponse> = model?.get("CcmFlowModelConsts_CCM_TASKS") ?: emptyList()
        val task: TaskResponse? = model?.get("CcmFlowModelConsts_CCM_TASK")

        return task != null || tasks.isNotEmpty()
    }

    fun hideConnectionError() {
        hideDialog(dispatcher, DialogNoninLostConnection)
    }

    /**
     * Below Android 12 (API 31, S) the location manager decides. From S upward the check is
     * skipped and the result is always true.
     */
    fun isGpsEnabled(): Boolean {
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            locationManager.isGpsEnabled()
        } else true
    }

    fun showNoGpsAlert() {
        val builder = DialogUrlBuilder("tyto://general/status") {
            analyticsDialogInfo(AnalyticsScreenNames.GPS_IS_OFF_MESSAGE)
            analyticsPositiveButtonActionName(AnalyticsActionNames.TURN_GPS_ON)
            analyticsNegativeButtonActionName(AnalyticsActionNames.DONT_USE_OMRON)
            title(R.string.GPS_IS_OFF)
            message(R.string.GPS_IS_OFF_MESSAGE)
            parameter(PositiveButtonTextParamKey, R.string.GPS_IS_OFF_ENABLE_CTA.toString())
            parameter("negative_button_text", R.string.GPS_IS_OFF_DONT_USE.toString())
        }
        // A positive action asks the view to enable GPS; every other action closes pairing.
        dialogRegistry.show(builder) {
            if (it == DialogStepAction.POSITIVE) {
                view?.enableGps()
            } else view?.closePairing()
        }
    }

    /**
     * Returns null when the resource code is null, when DataStore has no instructions map, or when
     * the map has no entry for that code.
     */
    fun getExternalDeviceInstructions(): ExternalDeviceStates? {
        val resourceCode = getExternalDeviceResourceCode()
        return dataStore.externalDevicesInstructions?.get(resourceCode)?.defaultFlow
    }

    /**
     * Maps the device type to the device name the user has configured and upper-cases it. For
     * example, type OXIMETER with the setting "abc" gives ABC_INSTRUCTIONS.
     */
    private fun getExternalDeviceResourceCode(): String? {
        val type = getExternalDeviceType() ?: return null
        return when (type) {
            WEIGHT -> settingsManager.getUserParams()?.externalWeightScaleDeviceType?.uppercase()
            SPIROMETRY -> settingsManager.getUserParams()?.externalSpirometerDeviceType?.uppercase()
            OXIMETER -> settingsManager.getUserParams()?.externalOximeterDeviceType?.uppercase()
            BLOOD_PRESSURE -> settingsManager.getUserParams()?.externalBloodPressureDeviceType?.uppercase()
            else -> return null
        } + "_INSTRUCTIONS"
    }

    /**
     * Passes the url and relative path through unchanged. Both are null when no properties are
     * given.
     */
    fun buildVisualUrl(visualAssetProperties: ExternalDeviceAssetProperties?): String? {
        return remoteFilesManager.buildVisualUrl(visualAssetProperties?.url, visualAssetProperties?.relativePath)
    }

    /**
     * Shows the error dialog and returns false when there are no instructions, or when both
     * persistent and connecting are null or empty. Returns true if at least one of them has
     * content.
     */
    fun checkIfServerInstructionsForExternalDeviceAvailable(): Boolean {
        val deviceInstructions: ExternalDeviceStates? = getExternalDeviceInstructions()
        if (deviceInstructions == null) {
            showNoInstructionsResourceErrorDialog()
            return false
        }
        val persistent: ExternalDeviceData? = deviceInstructions.persistent
        val connecting: ExternalDeviceData? = deviceInstructions.connecting
        if ((persistent == null || persistent.isEmpty())
            && (connecting == null || connecting.isEmpty())) {
            showNoInstructionsResourceErrorDialog()
            return false
        }
        return true
    }

    private fun showNoInstructionsResourceErrorDialog() {
        val errorEmptyModel = DialogUrlBuilder("tyto://general/error") {
            title(R.string.KEY_ERROR)
            message(R.string.LOGIN_ERROR_PHONE_GENERAL_ERROR_MSG)
            positiveButton(R.string.KEY_OK)
            analyticsPositiveButtonActionName(AnalyticsActionNames.OK)
        }
        // Pairing is closed for any action the dialog reports.
        dialogRegistry.show(errorEmptyModel) {
            view?.closePairing()
        }
    }

    /**
     * The first three values are step-model or URL keys. The device-type constants are compared
     * with getExternalDeviceType and with the manual screen's extra_screen parameter.
     */
    companion object {
        private const val ShouldOpenManualInputScreenKey = "FlowModelConsts_SHOULD_OPEN_MANUAL_INPUT_SCREEN"
        private const val shouldFinishFlowBackParameter = "FlowModelConsts_SHOULD_FINISH_FLOW_BACK"
        /**
         * Used twice: as a URL parameter name in openManualEnterScreen and as a model key in
         * shouldOpenOcr.
         */
        private const val shouldOpenOcrKey = "should_open_ocr"

        private const val PERMISSION_CAMERA = "permission_camera"
        private const val PositiveButtonTextParamKey = "positive_button_text"
        private const val DialogNoninLostConnection = "tyto://dialog_nonin_lost_connection"
        private const val DialogOmronBpWasntPaired = "tyto://dialog/omron_bp_wasnt_paired_before"

        private const val WEIGHT = "WEIGHT"
        private const val SPIROMETRY = "SPIROMETRY"
        private const val OXIMETER = "OXIMETER"
        private const val BLOOD_PRESSURE = "BLOOD_PRESSURE"
    }
}
