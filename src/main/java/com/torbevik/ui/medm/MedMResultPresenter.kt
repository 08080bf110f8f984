/*
 * Drives a MedM Bluetooth measurement and hands each reading to proceedWithResult.
 * searchForResults registers this presenter as the MedM listener and checks for a connected device
 * of the view's type. If a device is found it requests a reading; if a blood pressure device is
 * missing it first runs a connect flow. A successful connect marks the BP device as paired in
 * storage, swaps the "wasn't paired" dialog for a success alert, requests a reading and reports
 * the device to the user manager. The scanningInProgress flag is shared by searchForResults,
 * stopPairing and onDestroy, and it keeps scans from overlapping.
 */
package com.torbevik.ui.medm

import com.belsavex.devicekit.IDeviceDescription
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.domain.external_device.ExternalDeviceType
import com.torbevik.domain.external_device.ExternalSdkType
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsExtraParamNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.models.ExternalDeviceEntry
import com.torbevik.domain.online.bluetooth.BluetoothDeviceType
import com.torbevik.domain.user.UserManager
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.medm.MedMManager
import com.torbevik.medm.MedMManagerListener
import com.torbevik.medm.MedMMeasurement
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.ui.helper.hideDialog
import com.torbevik.ui.omron.BaseResultPresenter
import javax.inject.Inject

open class MedMResultPresenter : BaseResultPresenter<MedMResultPresenter.View>(), MedMManagerListener {

    @Inject
    lateinit var medMManager: MedMManager

    @Inject
    lateinit var userManager: UserManager

    override fun searchForResults() {
        // In this class the flag is cleared only by stopPairing and onDestroy, so a search after a
        // reading returns here until one of them runs.
        if (scanningInProgress) return

        wasDeviceConnected = false
        scanningInProgress = true
        firstResultObtained = false

        medMManager.setMedmListener(this)
        // Falls back to weight scale when no view is attached.
        val bleDeviceType = view?.getBleDeviceType() ?: BluetoothDeviceType.WEIGHT_SCALE
        // Only blood pressure takes the connect path; for example, an unconnected SPIROMETER still
        // falls through to getReading below.
        if (!medMManager.checkIfConnectedDevicesByType(bleDeviceType)) {
            if (bleDeviceType == BluetoothDeviceType.BLOOD_PRESSURE) {
                // Try to connect any blood pressure device.
                connectMedMBloodPressureDevice(bleDeviceType)
                return
            }
        }
        medMManager.getReading(listOf(bleDeviceType)) {
            proceedWithResult(it)
        }
    }

    /**
     * The not-paired message is shown first; the success branch of connectMedmDevice later hides
     * it by the same dialog URL.
     */
    open fun connectMedMBloodPressureDevice(type: BluetoothDeviceType) {
        showOmronWasntPairedBeforeMessage()
        connectMedmDevice(type)
    }

    open fun connectMedmDevice(type: BluetoothDeviceType) {
        medMManager.connectDevice(
            type
        ) { success: Boolean, device: IDeviceDescription? ->
            if (success) {
                TytoLogger.i(
                    TytoModule.TytoModulePeripherals,
                    "MedMResultPresenter - set BP was paired. Hide dialog."
                )
                storageHelper.setWasOmronBpPaired()
                hideDialog(dispatcher, "tyto://dialog/omron_bp_wasnt_paired_before")
                showMedMPairingConfirmationAlert(type)
                storageHelper.setWasOmronBpPaired()

                // The reading is requested only after the connection succeeds, for the same device
                // type.
                medMManager.getReading(listOf(type)) {
                    proceedWithResult(it)
                }

                // A successful connect can still deliver a null device, and then the pairing is
                // not reported to the backend.
                device?.let {
                    updateExternalDevicePaired(it, type)
                }
            }
        }
    }

    private fun showMedMPairingConfirmationAlert(type: BluetoothDeviceType) {
        var analyticsDialog: IAnalyticsScreenNames = AnalyticsScreenNames.OMRON_PAIRING_SUCCESSFUL
        var extraParams: Map<IAnalyticsExtraParamNames, String> = mapOf()
        // Only blood pressure shows a success alert; every other type returns without showing a
        // dialog.
        when (type) {
            BluetoothDeviceType.BLOOD_PRESSURE -> {
                analyticsDialog = AnalyticsScreenNames.BLOOD_PRESSURE_PAIRING_SUCCESSFUL
                extraParams = mapOf(
                    Pair(
                        AnalyticsExtraParamNames.DEVICE_TYPE,
                        ExternalDeviceType.BLOOD_PRESSURE.type
                    ),
                    Pair(AnalyticsExtraParamNames.SDK_TYPE, ExternalSdkType.MEDM.type),
                )
                val alertDialog =
                    DialogUrlBuilder("tyto://general/status") {
                        analyticsDialogInfo(analyticsDialog)
                        analyticsPositiveButtonActionName(AnalyticsActionNames.OK)
                        analyticsDialogExtraParams(extraParams)

                        title(R.string.PAIRING_SUCCESSFUL)
                        message(R.string.EXT_BPM_CONFIRM_PAIRED_SUBTITLE)
                        parameter("positive_button_text", R.string.CLOSE.toString())
                    }
                dialogRegistry.show(alertDialog) {
                }
            }

            else -> {}
        }
    }

    private fun updateExternalDevicePaired(
        source: IDeviceDescription,
        type: BluetoothDeviceType
    ) {
        // The entry combines the boot UUID, the API form of the device type, and the manufacturer
        // and model reported by the device.
        val entry = ExternalDeviceEntry(
            TorbeVikApplication.getBootUuid(),
            type.toApiString(),
            source.manufacturer, source.modelName
        )

        // Both outcomes are only logged; a failure does not retry and does not change the UI.
        userManager.updateExternalDevicePairing(entry)
            .subscribe({
                TytoLogger.i(
                    TytoModule.TytoModulePeripherals,
                    "MedMResultPresenter - updateExternalDevicePaired - SUCCESS"
                )
            }, {
                TytoLogger.i(
                    TytoModule.TytoModulePeripherals,
                    "MedMResultPresenter - updateExternalDevicePaired - FAILED"
                )
            })
    }

    /**
     * The listener is detached before stopping the manager, so later MedM callbacks no longer
     * reach this presenter.
     */
    override fun onDestroy() {
        scanningInProgress = false
        medMManager.setMedmListener(null)
        medMManager.stop()
        super.onDestroy()
    }

    /**
     * The base version only detaches the listener, so onConnect and onDisconnect stop arriving
     * after the first reading; subclasses override it to use the measurement.
     */
    open fun proceedWithResult(measurement: MedMMeasurement) {
        medMManager.setMedmListener(null)
    }

    override fun onConnect(device: IDeviceDescription) {
        TytoLogger.i(TytoModule.TytoModulePeripherals, "MedMResultPresenter - BLE Device Connected.")
        view?.onConnect()
        // Set after the view is notified; searchForResults resets it to false at the start of each
        // search.
        wasDeviceConnected = true
    }

    override fun onDisconnect(device: IDeviceDescription) {
        TytoLogger.i(
            TytoModule.TytoModulePeripherals,
            "MedMResultPresenter - BLE Device Disconnected."
        )
        view?.onDisconnect()
    }

    override fun stopPairing() {
        TytoLogger.i(TytoModule.TytoModulePeripherals, "MedMResultPresenter stop scanning")
        // Stopping before the SDK is initialized does nothing, and the flag stays true.
        if (scanningInProgress && medMManager.isSdkInitialized()) {
            scanningInProgress = false
            medMManager.stop()
        }
    }

    override fun getExternalDeviceType(): String? {
        return null
    }

    /**
     * The view supplies the device type that searchForResults scans for, and it receives
     * connection events.
     */
    interface View : BaseResultPresenter.View {
        fun getBleDeviceType(): BluetoothDeviceType
        fun onConnect()
        fun onDisconnect()
    }
}
