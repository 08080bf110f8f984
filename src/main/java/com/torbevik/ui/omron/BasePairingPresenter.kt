/*
 * Drives the shared pairing screen logic for external devices, leaving startPairing, stopPairing
 * and setOmronBpWasPaired to subclasses. When the view is attached, it looks up the current
 * OmronPairingStep in the step registry by the "FLOW_STEP_ID" argument. When the view is dropped,
 * it advances that step and forgets it. In between, it checks Bluetooth and GPS and shows status,
 * error and choice dialogs through the dialog registry. Each dialog ends by asking the view to
 * close pairing, enable GPS, or turn Bluetooth on and start pairing. It also builds the key for
 * device instructions from the user's device settings and reads them from the data store.
 */
package com.torbevik.ui.omron

import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.os.Build
import android.os.Bundle

import androidx.fragment.app.FragmentActivity

import com.torbevik.R
import com.torbevik.core.location.IAndroidLocationManager
import com.torbevik.domain.data_store.DataStore
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.interfaces.AnalyticsEventsManager
import com.torbevik.domain.interfaces.StorageHelper
import com.torbevik.domain.models.CheckupType
import com.torbevik.domain.models.external_devices.ExternalDeviceAssetProperties
import com.torbevik.domain.models.external_devices.ExternalDeviceStates
import com.torbevik.domain.remote_files.RemoteFilesManager
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.flows.core.StepRegistry
import com.torbevik.flows.steps.DialogStepAction
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.flows.steps.OmronPairingStep
import com.torbevik.ui.base.ApiCheckPresenter
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.ui.base.dialog.bottom_sheet.BottomSheetOptionEntry
import com.torbevik.ui.base.dialog.bottom_sheet.OptionsBottomSheetDialog

import javax.inject.Inject

/**
 * V must implement the nested View, so every dialog callback can route the user's choice back to
 * the screen through the nullable view reference.
 */
abstract class BasePairingPresenter<V : BasePairingPresenter.View> : ApiCheckPresenter<V>()  {

    // region Init

    interface View {
        fun turnOnBluetooth()
        fun enableGps()
        fun closePairing()
        val activityAnalyticsScreenName: IAnalyticsScreenNames?
        val activityContext: Context?
        val checkupType: String?
        val args: Bundle?
        val pairingConfirmationTitle: Int
        /**
         * Used by showPairingConfirmationAlert so that recording the pairing and showing the
         * dialog run on the UI thread, whatever thread the subclass reports success from.
         */
        fun runOnUiThread(action: Runnable)
    }

    // region Injection
    @Inject lateinit var locationManager: IAndroidLocationManager
    @Inject lateinit var bluetoothAdapterWrapper: IBluetoothAdapterWrapper
    @Inject lateinit var stepRegistry: StepRegistry
    @Inject lateinit var dialogRegistry: DialogStepRegistry
    @Inject lateinit var analyticsReporter: AnalyticsEventsManager
    @Inject lateinit var storageHelper: StorageHelper
    @Inject lateinit var settingsManager: SettingsManager
    @Inject lateinit var dataStore: DataStore
    @Inject lateinit var remoteFilesManager: RemoteFilesManager
    // endregion

    // region Data

    var scanningInProgress: Boolean = false
    /**
     * Set in onTakeView and cleared in onDropView, so it is only non-null while a view is
     * attached.
     */
    var omronPairingStep: OmronPairingStep? = null

    /**
     * Stops showBtDeviceNotConnectedBottomSheet from stacking a second sheet; only the sheet's
     * option and close-button callbacks reset it to false.
     */
    private var isBtDialogShowing : Boolean = false

    // endregion

    // endregion

    // region Overrides

    override fun onTakeView(view: V) {
        super.onTakeView(view)

        // Missing args or a missing id give an empty key; the cast yields null for a null lookup
        // but throws ClassCastException if the registry returns a different step type.
        omronPairingStep = stepRegistry.get(
            view.args?.getString("FLOW_STEP_ID", "").orEmpty()
        ) as OmronPairingStep?
    }

    override fun onDropView() {
        // The step is advanced on every drop and then cleared, so a second drop without a new
        // onTakeView does nothing.
        omronPairingStep?.onNext()
        omronPairingStep = null
    }

    // endregion

    // region Abstract methods

    abstract fun startPairing()
    abstract fun stopPairing()
    abstract fun setOmronBpWasPaired()

    // endregion

    // region Methods

    fun showPairingConfirmationAlert() {
        view?.runOnUiThread {

            // Pairing is recorded before the dialog appears, so it counts as paired even if the
            // user never taps OK.
            setOmronBpWasPaired()

            val pairingConfirmationAlert =
                DialogUrlBuilder("tyto://general/status") {
                    analyticsDialogInfo(AnalyticsScreenNames.OMRON_PAIRING_SUCCESSFUL)
                    analyticsPositiveButtonActionName(AnalyticsActionNames.OK)
                    // pairingConfirmationTitle is a non-null Int, so the fallback title is used
                    // only when the view has already been dropped.
                    title(view?.pairingConfirmationTitle ?: R.string.PAIRING_SUCCESSFUL)
                    parameter("positive_button_text", R.string.KEY_OK)
                }

            // The callback ignores which button was pressed; any dismissal closes pairing.
            dialogRegistry.show(pairingConfirmationAlert) {
                view?.closePairing()
            }
        }
    }

    open fun showNoGpsAlert() {
        val confirmationAlert = DialogUrlBuilder("tyto://general/status") {
            analyticsDialogInfo(AnalyticsScreenNames.GPS_IS_OFF_MESSAGE)
            analyticsPositiveButtonActionName(AnalyticsActionNames.TURN_GPS_ON)
            analyticsNegativeButtonActionName(AnalyticsActionNames.DONT_USE_OMRON)
            title(R.string.GPS_IS_OFF)
            message(R.string.GPS_IS_OFF_MESSAGE)
            parameter("positive_button_text", R.string.OPEN_SETTINGS)
            parameter("negative_button_text", R.string.OMRON_DONT_USE)
        }

        dialogRegistry.show(confirmationAlert) { action ->
            when (action) {
                // Only the positive button opens GPS settings; negative or any other action closes
                // pairing instead of retrying.
                DialogStepAction.POSITIVE -> view?.enableGps()
                else -> view?.closePairing()
            }
        }
    }

    fun showPairingFailedAlert(reason: String) {
        val pairingFailedAlert = DialogUrlBuilder("tyto://general/status") {
            analyticsDialogInfo(AnalyticsScreenNames.OMRON_PARING_FLOW_REGISTRATION_FAILED)
            analyticsPositiveButtonActionName(AnalyticsActionNames.OK)
            title(R.string.OMRON_PARING_FLOW_REGISTRATION_FAILED)
            message(reason)
            parameter("positive_button_text", R.string.KEY_OK)
        }

        dialogRegistry.show(pairingFailedAlert) {
            view?.closePairing()
        }
    }

    fun showBtDeviceNotConnectedBottomSheet() {
        // While a sheet is marked as showing, repeated calls return without doing anything.
        if (!isBtDialogShowing) {
            // With no activity context, nothing is shown and the flag stays false, so a later call
            // can try again.
            view?.activityContext?.let {
                val optionsBtBottomSheetDialog = OptionsBottomSheetDialog.newInstance(
                    titleRes = R.string.OMRON_BLUETOOTH_IS_OFF
                ).apply {
                    analyticsDialogName = AnalyticsScreenNames.DIALOG_CHOOSE_MANUAL_OR_OCR_INPUT
                    parentAnalyticsScreenName =
                        this@BasePairingPresenter.view?.activityAnalyticsScreenName
                    analyticsExtraParams = mapOf(
                        AnalyticsExtraParamNames.TYTO_CHECKCKUP_TYPE to
                                (CheckupType.toCheckupTypeForAnalytics(this@BasePairingPresenter.view?.checkupType)?.value ?: "")
                    )
                    setOptions(listOf(
                        BottomSheetOptionEntry(
                            text = R.string.OMRON_PARING_FLOW_TURN_BT_ON_ALERT_TITLE,
                            position = BottomSheetOptionEntry.BottomSheetOptionPosition.FIRST,
                            icon = R.drawable.ic_bluetooth,
                            analyticsActionNames = AnalyticsActionNames.TURN_BT_ON),
                        BottomSheetOptionEntry(
                            text = R.string.OMRON_PARING_FLOW_DONT_USE_OMRON_ALERT_TITLE,
                            position = BottomSheetOptionEntry.BottomSheetOptionPosition.SECOND,
                            icon = R.drawable.ic_cancel,
                            analyticsActionNames = AnalyticsActionNames.DONT_USE_OMRON),
                    ))
                    onOptionSelected = { option ->
                        when (option.position) {
                            BottomSheetOptionEntry.BottomSheetOptionPosition.FIRST -> {
                                // Either asks the view to turn Bluetooth on or, if it is already
                                // on, starts pairing straight away.
                                enableBluetooth()
                                isBtDialogShowing = false
                            }
                            BottomSheetOptionEntry.BottomSheetOptionPosition.SECOND -> {
                                this@BasePairingPresenter.view?.closePairing()
                                isBtDialogShowing = false
                            }
                            else -> Unit
                        }
                    }
                    // Closing the sheet is treated the same as choosing not to use the device.
                    onCloseBtnClicked = {
                        this@BasePairingPresenter.view?.closePairing()
                        isBtDialogShowing = false
                    }
                }
                // Throws ClassCastException if the view's context is not a FragmentActivity, and
                // then the flag below is not set.
                optionsBtBottomSheetDialog.show(
                    (it as FragmentActivity).supportFragmentManager,
                    "OptionsBottomSheetDialog"
                )
                isBtDialogShowing = true
            }
        }
    }

    open fun enableBluetooth() {
        // Checks the platform default adapter directly rather than bluetoothAdapterWrapper, which
        // isBTEnabled uses.
        if (!BluetoothAdapter.getDefaultAdapter().isEnabled) {
            view?.turnOnBluetooth()
        } else {
            startPairing()
        }
    }

    fun isBTEnabled(): Boolean {
        return bluetoothAdapterWrapper.isEnabled()
    }

    fun isGpsEnabled(): Boolean {
        // Below Android 12 (S), the real GPS state is checked; on S and later, GPS always counts
        // as enabled, so showNoGpsAlert is never needed there.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            locationManager.isGpsEnabled()
        } else {
            true
        }
    }

    fun getExternalDeviceInstructions(externalDeviceCode: String?): ExternalDeviceStates? {
        val resourceCode = getExternalDeviceResourceCode(externalDeviceCode = externalDeviceCode)
        // Returns null when there is no instructions map, no entry for the key, or no key at all.
        return dataStore.externalDevicesInstructions?.get(resourceCode)?.defaultFlow
    }

    private fun getExternalDeviceResourceCode(externalDeviceCode: String?): String? {
        // Maps a device category to the user's configured device type and appends "_INSTRUCTIONS".
        // For example, "OXIMETER" with device type T gives "T_INSTRUCTIONS". A null or
        // unrecognised code makes the whole function return null.
        return externalDeviceCode?.let {
            when (it) {
                "BLOOD_PRESSURE" -> {
                    settingsManager.getUserParams().externalBloodPressureDeviceType
                }
                "OXIMETER" -> {
                    settingsManager.getUserParams().externalOximeterDeviceType
                }
                "SPIROMETRY" -> {
                    settingsManager.getUserParams().externalSpirometerDeviceType
                }
                "WEIGHT" -> {
                    settingsManager.getUserParams().externalWeightScaleDeviceType
                }
                else -> return null
            } + "_INSTRUCTIONS"
        }
    }

    /**
     * Shows a general error when no instructions exist for the device; any button closes pairing.
     */
    fun showNoInstructionsResourceErrorDialog() {
        val noInstructionsResourcesErrorAlert =
            DialogUrlBuilder("tyto://general/error") {
                title(R.string.KEY_ERROR)
                message(R.string.LOGIN_ERROR_PHONE_GENERAL_ERROR_MSG)
                positiveButton(R.string.KEY_OK)
                analyticsPositiveButtonActionName(AnalyticsActionNames.OK)
            }

        dialogRegistry.show(noInstructionsResourcesErrorAlert) {
            view?.closePairing()
        }
    }

    fun buildVisualUrl(assetProperties: ExternalDeviceAssetProperties?): String? {
        // A null assetProperties passes two nulls, so how that is handled depends on
        // remoteFilesManager.
        return remoteFilesManager.buildVisualUrl(assetProperties?.url, assetProperties?.relativePath)
    }

    // endregion
}
