/*
 * Pairs a MedM Bluetooth device of the type the view reports, and shows the outcome in a status
 * dialog. startPairing uses scanningInProgress to ignore repeat calls. If a device of that type is
 * already connected, it asks before replacing it, then calls connectMedMDevice. The connect
 * callback records blood pressure pairing in storage and shows a success or license-error dialog.
 * It also sends the device's manufacturer and model to the user's external device record.
 * stopPairing clears the flag and stops the MedM scan, which lets startPairing run again.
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
import com.torbevik.domain.models.ExternalDeviceEntry
import com.torbevik.domain.online.bluetooth.BluetoothDeviceType
import com.torbevik.domain.user.UserManager
import com.torbevik.flows.steps.DialogStepAction
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.medm.MedMManager
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.ui.omron.BasePairingPresenter
import javax.inject.Inject

class MedMPairingPresenter : BasePairingPresenter<MedMPairingPresenter.View>() {

    @Inject
    lateinit var medMManager: MedMManager

    @Inject
    lateinit var userManager: UserManager

    interface View : BasePairingPresenter.View {
        /**
         * Nullable: startPairing returns early when this gives null.
         */
        fun getBleDeviceType(): BluetoothDeviceType?
    }

    override fun startPairing() {
        // The flag is set before the view is checked, and only stopPairing clears it.
        if (scanningInProgress) return
        scanningInProgress = true

        val deviceType = view?.getBleDeviceType() ?: return
        // If a device of this type is already connected, the user must confirm in a dialog before
        // a new connection is made.
        if(medMManager.checkIfConnectedDevicesByType(deviceType)){
            val event = DialogUrlBuilder("tyto://general/status") {
                this.analyticsDialogInfo(AnalyticsScreenNames.MEDM_DEVICE_ALREADY_PAIRED)
                this.analyticsPositiveButtonActionName(AnalyticsActionNames.PAIR_NEW)
                this.analyticsNegativeButtonActionName(AnalyticsActionNames.CANCEL)
                this.title(R.string.MEDM_ALREADY_PAIRED_DEVICE_TITLE)
                this.message(R.string.MEDM_ALREADY_PAIRED_DEVICE_DESCRIPTION)
                this.parameter("positive_button_text", R.string.MEDM_ALREADY_PAIRED_DEVICE_YES)
                this.parameter("negative_button_text", R.string.MEDM_ALREADY_PAIRED_DEVICE_NO)
            }
            TytoLogger.d(TytoModule.TytoModuleBLE, "MedMPairingPresenter.startPairing: remove old paired medm device")
            // On the positive answer, the stored blood pressure paired flag is cleared first (for
            // blood pressure only) and then a new connection starts. Any other action closes the
            // pairing screen.
            dialogRegistry.show(event){ action ->
                when(action){
                    DialogStepAction.POSITIVE -> {
                        if(deviceType == BluetoothDeviceType.BLOOD_PRESSURE) setOmronBpWasUnPaired()
                        connectMedMDevice(bleDeviceType = deviceType)
                    }
                    else -> view?.closePairing()
                }
            }
        }else{
            connectMedMDevice(bleDeviceType = deviceType)
            TytoLogger.d(TytoModule.TytoModuleBLE, "MedMPairingPresenter.startPairing: connectMedMDevice: $deviceType")
        }
    }

    private fun showPairingErrorMessage(){
        view?.apply {
            // Posted to the UI thread because this is called from the connectDevice callback.
            runOnUiThread {
                val event = DialogUrlBuilder("tyto://general/status") {
                    this.analyticsDialogInfo(AnalyticsScreenNames.OMRON_PARING_FLOW_REGISTRATION_FAILED)
                    this.analyticsPositiveButtonActionName(AnalyticsActionNames.OK)
                    this.title(R.string.MEDM_LICENSE_ERROR_TITLE)
                    this.message(R.string.MEDM_LICENSE_ERROR_SUBTITLE)
                    this.parameter("positive_button_text", R.string.PAIRING_ERROR_OK)
                }
                // Whatever the user taps, the pairing screen closes.
                dialogRegistry.show(event){ view?.closePairing() }
            }
        }
    }

    private fun showMedMPairingConfirmationAlert(type: BluetoothDeviceType) {
        view?.apply {
            runOnUiThread {
                // Defaults used for unlisted types: the generic success screen name and no extra
                // parameters.
                var screenNameKey: AnalyticsScreenNames = AnalyticsScreenNames.OMRON_PAIRING_SUCCESSFUL
                var extraParameters: Map<IAnalyticsExtraParamNames, String> = mapOf()
                when (type) {
                    BluetoothDeviceType.SPIROMETER -> {
                        screenNameKey = AnalyticsScreenNames.SPIROMETER_PAIRING_SUCCESSFUL
                        extraParameters = mapOf(
                                AnalyticsExtraParamNames.DEVICE_TYPE to ExternalDeviceType.SPIROMETER.type,
                                AnalyticsExtraParamNames.SDK_TYPE to ExternalSdkType.MEDM.type
                        )
                    }
                    // The heart rate case records the OXIMETER external device type, under the
                    // generic success screen name.
                    BluetoothDeviceType.HEART_RATE -> {
                        screenNameKey = AnalyticsScreenNames.OMRON_PAIRING_SUCCESSFUL
                        extraParameters = mapOf(
                                AnalyticsExtraParamNames.DEVICE_TYPE to ExternalDeviceType.OXIMETER.type,
                                AnalyticsExtraParamNames.SDK_TYPE to ExternalSdkType.MEDM.type
                        )
                    }
                    BluetoothDeviceType.BLOOD_PRESSURE -> {
                        screenNameKey = AnalyticsScreenNames.BLOOD_PRESSURE_PAIRING_SUCCESSFUL
                        extraParameters = mapOf(
                                AnalyticsExtraParamNames.DEVICE_TYPE to ExternalDeviceType.BLOOD_PRESSURE.type,
                                AnalyticsExtraParamNames.SDK_TYPE to ExternalSdkType.MEDM.type
                        )
                    }
                    BluetoothDeviceType.WEIGHT_SCALE -> {
                        screenNameKey = AnalyticsScreenNames.WEIGHT_SCALE_PAIRING_SUCCESSFUL
                        extraParameters = mapOf(
                                AnalyticsExtraParamNames.DEVICE_TYPE to ExternalDeviceType.WEIGHT_SCALE.type,
                                AnalyticsExtraParamNames.SDK_TYPE to ExternalSdkType.MEDM.type
                        )
                    }
                    else -> {

                    }
                }
                val event = DialogUrlBuilder("tyto://general/status") {
                    this.analyticsDialogInfo(screenNameKey)
                    this.analyticsPositiveButtonActionName(AnalyticsActionNames.OK)
                    this.analyticsDialogExtraParams(extraParameters)
                    this.title(R.string.PAIRING_SUCCESSFUL)
                    this.message(R.string.EXT_BPM_CONFIRM_PAIRED_SUBTITLE)
                    this.parameter("positive_button_text", R.string.GREAT_THANKS)
                }
                // Closing the success dialog also closes the pairing screen.
                dialogRegistry.show(event){
                    view?.closePairing()
                }
            }
        }
    }

    private fun connectMedMDevice(bleDeviceType: BluetoothDeviceType){
        // The callback gets a success flag and an optional device description. On success with a
        // null description, the dialog still appears but no backend update is sent.
        medMManager.connectDevice(bleDeviceType) { didConnect, deviceDescription ->
            if(didConnect) {
                TytoLogger.d(TytoModule.TytoModuleBLE, "MedMPairingPresenter.connectMedMDevice: connectMedMDevice: ${bleDeviceType} paired")

                // The type is checked here and again inside setOmronBpWasPaired against the view's
                // type, so nothing is stored if the view is gone.
                if(bleDeviceType == BluetoothDeviceType.BLOOD_PRESSURE) setOmronBpWasPaired()
                showMedMPairingConfirmationAlert(bleDeviceType)

                // The backend update is started after the success dialog is queued and does not
                // wait for it.
                deviceDescription?.let {
                    updateExternalDevicePaired(it, bleDeviceType)
                }
            }else{
                showPairingErrorMessage()
            }
        }
    }

    private fun updateExternalDevicePaired(source: IDeviceDescription, type: BluetoothDeviceType) {
        // The entry uses the application's boot UUID as mobileName and the API string of the
        // Bluetooth type.
        val bootUuid = TorbeVikApplication.getBootUuid()
        val externalDeviceEntry = ExternalDeviceEntry(mobileName = bootUuid,
                type = type.toApiString(),
                manufacturer = source.getManufacturer(),
                model = source.getModelName())

        // The outcome is only logged; a failure leaves the screen and the stored flags unchanged.
        userManager.updateExternalDevicePairing(externalDeviceEntry).subscribe({
            TytoLogger.i(TytoModule.TytoModulePeripherals, "MedMResultPresenter - updateExternalDevicePaired - SUCCESS")
        }, {
            TytoLogger.i(TytoModule.TytoModulePeripherals, "MedMResultPresenter - updateExternalDevicePaired - FAILED")
        })
    }

    /**
     * Clearing the flag re-enables startPairing after its early return.
     */
    override fun stopPairing() {
        scanningInProgress = false
        medMManager.stopScan()
    }

    override fun setOmronBpWasPaired(){
        // Writes to storage only while the view still reports BLOOD_PRESSURE; with no view
        // attached, nothing happens.
        if(view?.getBleDeviceType() == BluetoothDeviceType.BLOOD_PRESSURE) storageHelper.setWasOmronBpPaired()
    }

    private fun setOmronBpWasUnPaired(){
        // Same view-type check as setOmronBpWasPaired, so it clears the stored flag only for blood
        // pressure pairing.
        if(view?.getBleDeviceType() == BluetoothDeviceType.BLOOD_PRESSURE) storageHelper.setWasOmronBpUnPaired()
    }
}
