/*
 * Opens the MedM pairing screen that matches the Bluetooth device type serialized into the flow
 * model. When the user params disable the MedM SDK, the step is skipped with onNext. UNKNOWN also
 * skips pairing. Any value not listed, including null, falls back to the blood-pressure pairing
 * screen.
 */
package com.torbevik.flows.steps

import com.torbevik.domain.online.bluetooth.BluetoothDeviceType
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.flows.core.model.FlowModel
import com.torbevik.flows.core.serializer.FlowSerialize
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchNavigationStep
import com.torbevik.flows.core.step.isForward
import javax.inject.Inject

class OmronPairingStep : DispatchNavigationStep() {
    @FlowSerialize(key = "CcmFlowModelConsts_CCM_BT_CHECKUP_TYPE")
    var ccmCheckupType: BluetoothDeviceType? = null

    @Inject
    lateinit var settingsManager: SettingsManager

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)

        if (!settingsManager.getUserParams().enableMedmSDK) {
            onNext()

            return
        }

        // Each known device type maps to its own pairing route. For example, HEART_RATE opens the
        // pulse-oximeter pairing screen.
        when (ccmCheckupType) {
            BluetoothDeviceType.WEIGHT_SCALE -> {
                dispatchScreen("tyto://medm-ws_pair")
            }

            BluetoothDeviceType.BLOOD_PRESSURE -> {
                dispatchScreen("tyto://medm-bp_pair")
            }

            BluetoothDeviceType.HEART_RATE -> {
                dispatchScreen("tyto://medm_pulse_oximeter_pair")
            }

            BluetoothDeviceType.SPIROMETER -> {
                dispatchScreen("tyto://medm-spirometer-pair")
            }

            BluetoothDeviceType.UNKNOWN -> {
                onNext()
            }

            else -> {
                dispatchNotCcmScreen()
            }
        }
    }

    /**
     * This uses the same route as the BLOOD_PRESSURE case.
     */
    private fun dispatchNotCcmScreen() {
        dispatchScreen("tyto://medm-bp_pair")
    }

    /**
     * The step is usable only when the flow is moving forward.
     */
    override fun canUse(
        model: FlowModel,
        flowDirection: FlowDirection,
    ): Boolean =
        flowDirection.isForward()
}
