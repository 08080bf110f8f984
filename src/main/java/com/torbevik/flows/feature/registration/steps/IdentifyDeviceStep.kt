/*
 * Shows the identify-device screen and records, in two serialized flow fields, how the device was
 * identified. The screen's choice arrives through runScanDataMatrixFlow or otherOptionSelected,
 * and each sets the method and advances. The step is skipped when a deep-link registration code is
 * stored or contacts were got by email.
 */
package com.torbevik.flows.feature.registration.steps

import com.torbevik.domain.flow.FlowManager
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.interfaces.StorageHelper
import com.torbevik.flows.core.model.FlowModel
import com.torbevik.flows.core.serializer.FlowSerialize
import com.torbevik.flows.core.step.FlowDirection

import javax.inject.Inject

class IdentifyDeviceStep : RegistrationStep() {
    @Inject
    lateinit var storageHelper: StorageHelper
    @Inject
    lateinit var flowManager: FlowManager

    @FlowSerialize(key = "FlowModelConsts_WAS_DEVICE_CHECKED_USING_CRM", allowClear = true)
    var wasDeviceCheckedUsingCrm: Boolean? = null
    @FlowSerialize(key = "FlowModelConsts_IDENTIFY_DEVICE_METHOD", allowClear = true)
    var identifyDeviceMethod: String? = null

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        // Returning from a later step drops the organization entry chosen after this one, so it
        // has to be picked again.
        if (flowDirection == FlowDirection.BACK) {
            model.remove("FlowModelConsts_ORGANIZATION_ENTRY")
        }
        dispatchScreen("tyto://registration_flow?extra_screen=IDENTIFY_DEVICE")
    }

    override fun canUse(model: FlowModel, flowDirection: FlowDirection): Boolean {
        // The step shows unless the email flag is exactly true, so both null and false keep it.
        return if (storageHelper.deepLinkRegistrationCode.isEmpty()) {
            model.get<Boolean>("FlowModelConsts_REGISTRATION_CONTACTS_GOT_BY_EMAIL") != true
        } else {
            false // In case deep link is available, we will skip the step
        }
    }

    override fun getAnalyticsScreenName(): AnalyticsScreenNames = AnalyticsScreenNames.REGISTRATION_IDENTIFY_DEVICE

    fun isScanningEnabled() = settingsManager.getGeneralParams().enableCrmBasedRegistrationInAndroid

    fun runScanDataMatrixFlow() {
        // This reads the same setting as isScanningEnabled, so with CRM-based registration off
        // this path records manual identification.
        identifyDeviceMethod = if (settingsManager.getGeneralParams().enableCrmBasedRegistrationInAndroid) "IDENTIFY_DEVICE_SCAN"
        else "IDENTIFY_DEVICE_MANUAL"
        onNext()
    }

    fun otherOptionSelected() {
        // Removes the organization, serial number and status entries an earlier pass may have
        // stored, so later steps do not reuse them.
        wasDeviceCheckedUsingCrm = false

        with(model) {
            remove("FlowModelConsts_ORGANIZATION_ENTRY")
            remove("FlowModelConsts_DEVICE_SERIAL_NUMBER")
            remove("FlowModelConsts_DEFAULT_ORGANIZATION_ENTRY")
            remove("FlowModelConsts_DEVICE_SERIAL_STATUS")
        }

        identifyDeviceMethod = "IDENTIFY_DEVICE_SKIP"
        onNext()
    }
}
