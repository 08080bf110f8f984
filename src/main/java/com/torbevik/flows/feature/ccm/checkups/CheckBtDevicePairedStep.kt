/*
 * Decides on entering the step whether the checkup's Bluetooth device is ready, and if not offers
 * the user pairing, manual entry or a camera scan. The device type is read from the flow model,
 * trying the task, then the request, then the external exam URL. The step advances when no type is
 * found, or when the SDK is initialized, the type is enabled in user params and a device of that
 * type is connected. Otherwise a bottom sheet is shown. Choosing pair runs a nested pairing flow
 * whose end re-runs the same check, so the sheet reappears while the device is still not
 * connected.
 */
package com.torbevik.flows.feature.ccm.checkups

import com.torbevik.R
import com.torbevik.data.api.tasks.model.RequestResponse
import com.torbevik.data.api.tasks.model.TaskResponse
import com.torbevik.domain.flow.FlowManager
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsExtraParamNames
import com.torbevik.domain.online.bluetooth.BluetoothDeviceType
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.flows.core.flow.FlowEndReason
import com.torbevik.flows.core.flow.flowBuilder
import com.torbevik.flows.core.model.FlowModelImpl
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchStep
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.flows.steps.OmronPairingStep
import com.torbevik.flows.steps.RequestPermissionsStep
import com.torbevik.medm.MedMManager
import com.torbevik.ui.base.dialog.bottom_sheet.BottomSheetOptionEntry
import com.torbevik.ui.base.dialog.bottom_sheet.OptionsBottomSheetDialog
import com.torbevik.ui.ocr.OcrHelper
import com.torbevik.ui.router.ContextProvider

import androidx.fragment.app.FragmentActivity

import javax.inject.Inject

/**
 * Checks if requested bluetooth device is paired.
 * If not - asks user if he want to pair it.
 * If ("pair") - a pairing wizard appears based on device type.
 * Otherwise - manual input (or camera scan, when enabled) is opened.
 */
class CheckBtDevicePairedStep : DispatchStep() {
    @Inject
    lateinit var contextProvider: ContextProvider

    @Inject
    lateinit var settingsManager: SettingsManager

    @Inject
    lateinit var medMManager: MedMManager

    @Inject
    lateinit var flowManager: FlowManager

    @Inject
    lateinit var ocrHelper: OcrHelper

    @Inject
    lateinit var dialogRegistry: DialogStepRegistry

    /**
     * The check runs on every entry, whichever direction the flow is moving.
     */
    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        checkDeviceIsPaired()
    }

    /**
     * A null type means the checkup needs no Bluetooth device, so the step simply advances. The
     * SDK state is checked before connected devices are queried.
     */
    private fun checkDeviceIsPaired() {
        val btType = getBtType()
        if (btType == null) {
            onNext()
        } else if (
            medMManager.isSdkInitialized() &&
            isBluetoothCheckupEnabled(btType) &&
            medMManager.checkIfConnectedDevicesByType(btType)
        ) {
            onNext()
        } else {
            showBtDeviceNotConnectedBottomSheet(btType)
        }
    }

    /**
     * Each device type is tied to its own user-params flag; for example, HEART_RATE uses
     * externalPulseOximeterEnabled. A null type or any other type gives false.
     */
    private fun isBluetoothCheckupEnabled(btType: BluetoothDeviceType?): Boolean {
        val userParams = settingsManager.getUserParams()
        return when (btType) {
            BluetoothDeviceType.WEIGHT_SCALE -> userParams.omronWeightEnabled
            BluetoothDeviceType.BLOOD_PRESSURE -> userParams.omronBloodPressureEnabled
            BluetoothDeviceType.HEART_RATE -> userParams.externalPulseOximeterEnabled
            BluetoothDeviceType.SPIROMETER -> userParams.spirometerEnabled
            else -> false
        }
    }

    /**
     * The first source present wins, even if it maps to null. If a task is in the model, its
     * details decide the result, and the request and URL are never consulted.
     */
    private fun getBtType(): BluetoothDeviceType? {
        modelSafe?.get<TaskResponse>(
            "CcmFlowModelConsts_CCM_TASK")?.let {
            return it.request?.details.checkupToBluetoothType()
        }
        modelSafe?.get<RequestResponse>(
            "CcmFlowModelConsts_CCM_REQUEST")?.let {
            return it.details.checkupToBluetoothType()
        }
        return modelSafe?.get<String>(
            "FlowModelConsts_EXTERNAL_EXAM_OPEN_URL").urlToBluetoothType()
    }

    /**
     * Only these exact URLs match. Any other value, including null, gives null.
     */
    private fun String?.urlToBluetoothType(): BluetoothDeviceType? = when (this) {
        "tyto://external_exam_medm_weight" -> BluetoothDeviceType.WEIGHT_SCALE
        "tyto://external_exam_medm_pulse_oximeter" -> BluetoothDeviceType.HEART_RATE
        "tyto://external_exam_medm_blood_pressure" -> BluetoothDeviceType.BLOOD_PRESSURE
        "tyto://external_exam_medm_spirometer" -> BluetoothDeviceType.SPIROMETER
        else -> null
    }

    /**
     * Both "SPIROMETRY" and "SPIROMETER" give SPIROMETER, and "OXIMETER" gives HEART_RATE.
     * Anything else, including null, gives null.
     */
    private fun String?.checkupToBluetoothType(): BluetoothDeviceType? = when (this) {
        "WEIGHT" -> BluetoothDeviceType.WEIGHT_SCALE
        "SPIROMETRY",
        "SPIROMETER" -> BluetoothDeviceType.SPIROMETER
        "OXIMETER" -> BluetoothDeviceType.HEART_RATE
        "BLOOD_PRESSURE" -> BluetoothDeviceType.BLOOD_PRESSURE
        else -> null
    }

    private fun showBtDeviceNotConnectedBottomSheet(
        taskType: BluetoothDeviceType
    ) {
        // show an options dialog to the user
        val dialog = OptionsBottomSheetDialog.newInstance(
            R.string.CCM_BT_DEVICE_IS_NOT_PAIRED_TITLE)

        dialog.analyticsDialogName = AnalyticsScreenNames.DIALOG_CHOOSE_MANUAL_OR_OCR_INPUT
        dialog.analyticsExtraParams = (
            mapOf<IAnalyticsExtraParamNames, String>(
                AnalyticsExtraParamNames.TYTO_CHECKCKUP_TYPE to (taskType
                    .toCheckupTypeForAnalytics()?.value ?: "")
            )
        )
        // Pairing is offered only when the type is enabled and the SDK is up. A connected device
        // is not required, because this sheet only appears when none was found.
        val isBluetoothPairable = isBluetoothCheckupEnabled(taskType) &&
                medMManager.isSdkInitialized()

        val urlForCheckup = modelSafe?.get<String>(
            "FlowModelConsts_EXTERNAL_EXAM_OPEN_URL")
        // OCR availability comes from the URL alone, independent of where the Bluetooth type was
        // found.
        val checkupType = ocrHelper.routerMapUrlToCheckupType(urlForCheckup)
        val isOcrPairable = ocrHelper.isOcrEnabledForCheckupType(checkupType)

        // When neither pairing nor OCR is possible, no dialog is shown and the step goes straight
        // to manual input.
        if (!isBluetoothPairable && !isOcrPairable) {
            openManualInputScreen()
        } else {
            // menu entries
            val manuallyEntry = BottomSheetOptionEntry(
                    R.string.INSERT_MANUALLY,
                    BottomSheetOptionEntry.BottomSheetOptionPosition.SECOND,
                    R.drawable.ic_manually,
                    analyticsActionNames = AnalyticsActionNames.ENTER_MANUALLY
            )
            val pairEntry = BottomSheetOptionEntry(
                    R.string.CCM_BT_DEVICE_IS_NOT_PAIRED_PAIR,
                    BottomSheetOptionEntry.BottomSheetOptionPosition.FIRST,
                    R.drawable.ic_pairing
            )
            val scanWithOcrEntry = BottomSheetOptionEntry(
                    R.string.SCAN_WITH_CAMERA,
                    BottomSheetOptionEntry.BottomSheetOptionPosition.THIRD,
                    R.drawable.ic_scan_camera,
                    analyticsActionNames = AnalyticsActionNames.SCAN_WITH_OCR
            )

            // Build options list
            val entries = mutableListOf(manuallyEntry)
            // Pair is inserted at the front. The list order is therefore pair, manual, scan; with
            // only OCR enabled it is manual, scan.
            if (isBluetoothPairable) {
                entries.add(0, pairEntry)
            }
            if (isOcrPairable) {
                entries.add(scanWithOcrEntry)
            }
            // Set entries
            dialog.setOptions(entries)

            // The handler switches on each entry's position tag, not its list index, so FIRST,
            // SECOND and THIRD must stay tied to pair, manual and scan.
            dialog.onOptionSelected = {
                when (it.position) {
                    BottomSheetOptionEntry.BottomSheetOptionPosition.FIRST -> {
                        pairDevice(taskType)
                    }
                    BottomSheetOptionEntry.BottomSheetOptionPosition.SECOND -> {
                        openManualInputScreen()
                    }
                    BottomSheetOptionEntry.BottomSheetOptionPosition.THIRD -> {
                        // A nested flow requests camera permission. Only a COMPLETED end sets both
                        // the manual-input and OCR flags and advances; any other end reason
                        // discards the step.
                        flowBuilder {
                            step {
                                RequestPermissionsStep(
                                    listOf("permission_camera"),
                                    true
                                )
                            }
                        }.runFlow { _, reason ->
                            if (reason == FlowEndReason.COMPLETED) {
                                modelSafe?.add("FlowModelConsts_SHOULD_OPEN_MANUAL_INPUT_SCREEN", true)
                                modelSafe?.add("should_open_ocr", true)
                                onNext()
                            } else {
                                onDiscard()

                            }
                        }
                    }
                }
            }

            // The cast requires the activity context to be a FragmentActivity.
            val fragmentManager =
                (contextProvider.activityContext as FragmentActivity).supportFragmentManager
            dialog.show(fragmentManager, "OptionsBottomSheetDialog")

        }
    }

    /**
     * This marks in the model that manual input should open, then advances.
     */
    private fun openManualInputScreen() {
        modelSafe?.add("FlowModelConsts_SHOULD_OPEN_MANUAL_INPUT_SCREEN", true)
        onNext()
    }

    private fun pairDevice(taskType: BluetoothDeviceType) {
        // The pairing flow gets a fresh model that carries only the checkup type, not this step's
        // model.
        val flowModel = FlowModelImpl()
        flowModel.add("CcmFlowModelConsts_CCM_BT_CHECKUP_TYPE", taskType)

        flowBuilder {

            step {
                flowManager.getOmronPermissionsStep()
            }

            // Launch BT pairing
            step {
                OmronPairingStep()
            }

        }.runFlow(flowModel) { _, _ ->
            // check again - to make sure device paired
            checkDeviceIsPaired()
        }

    }

}
