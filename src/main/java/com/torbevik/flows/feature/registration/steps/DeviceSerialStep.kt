/*
 * Lets the user type a device serial number during registration, and is offered only when the
 * serial is to be entered by hand. Entering a serial stores it, runs a one-second processing step
 * with its own empty model, and then advances the flow. shouldShowError reads and consumes a
 * one-shot error flag left in the flow model.
 */
package com.torbevik.flows.feature.registration.steps

import com.torbevik.R
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.interfaces.StorageHelper
import com.torbevik.flows.core.model.FlowModel
import com.torbevik.flows.core.model.FlowModelImpl
import com.torbevik.flows.core.serializer.FlowSerialize
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.steps.AnalyzingStep
import com.torbevik.ui.helper.getTytoString

import javax.inject.Inject

class DeviceSerialStep : RegistrationStep() {
    @FlowSerialize(key = "FlowModelConsts_DEVICE_SERIAL_NUMBER", allowClear = true)
    var deviceSerialNumber: String = ""
        private set

    @FlowSerialize(key = "FlowModelConsts_DEVICE_SERIAL_ENTER_MANUALLY", allowClear = true)
    var enterDeviceSerialManually: Boolean? = null

    @FlowSerialize(key = "FlowModelConsts_IDENTIFY_DEVICE_METHOD")
    var identifyDeviceMethod: String? = null

    @Inject
    lateinit var storageHelper: StorageHelper

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        // Returning here from a later step removes the organization entry from the flow model.
        if (flowDirection == FlowDirection.BACK) {
            this.model.remove("FlowModelConsts_ORGANIZATION_ENTRY")
        }

        dispatchScreen("tyto://registration_flow?extra_screen=DEVICE_SERIAL")
    }

    // Manual serial entry applies only without a deep link registration code and when not already resolved by email
    override fun canUse(model: FlowModel, flowDirection: FlowDirection): Boolean {
        // For example, the method IDENTIFY_DEVICE_MANUAL with no deep link code and no email flag
        // makes the step usable, while any non-empty deep link code rules it out.
        return storageHelper.deepLinkRegistrationCode.isEmpty() &&
                (model.get<String>("FlowModelConsts_IDENTIFY_DEVICE_METHOD") == "IDENTIFY_DEVICE_MANUAL" || model.get<Boolean>("FlowModelConsts_DEVICE_SERIAL_ENTER_MANUALLY") == true) &&
                model.get<Boolean>("FlowModelConsts_REGISTRATION_CONTACTS_GOT_BY_EMAIL") != true
    }

    fun serialNumberEntered(serialNumber: String) {
        deviceSerialNumber = serialNumber

        // The analyzing step gets a fresh FlowModelImpl, so it works apart from this flow's model.
        // Its callback ignores both arguments and calls onNext.
        AnalyzingStep(getTytoString(R.string.KEY_SERIAL_DETECTED_PROCESSING), 1000L).runStep(FlowModelImpl(), FlowDirection.FORWARD, { _, _ -> onNext() })
    }

    fun shouldShowError(): Boolean {
        val result = modelSafe?.get<Boolean>("FlowModelConsts_SHOW_WRONG_DEVICE_SERIAL_ERROR") == true
        // The flag is removed after it is read, so a second call returns false until the flag is
        // set again. With no model present, the result is false.
        modelSafe?.remove("FlowModelConsts_SHOW_WRONG_DEVICE_SERIAL_ERROR")
        return result
    }

    override fun getAnalyticsScreenName(): AnalyticsScreenNames {
        return AnalyticsScreenNames.REGISTRATION_SCAN_DEVICE
    }
}
