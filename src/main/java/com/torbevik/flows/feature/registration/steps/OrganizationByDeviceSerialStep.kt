/*
 * Looks up the organization that owns the device serial number already in the flow model, stores
 * the lookup's status and organization in serialized step fields, and moves the flow on. onEnter
 * starts a single subscription to the public manager. Both its success and failure handlers send a
 * registration progress report, log one analytics impression chosen by logAnalyticsImpression, and
 * call onNext, except that a manually entered serial that was not found calls onBack. Whether the
 * serial was typed or scanned is decided by isSerialManuallyEntered from two serialized fields,
 * and it steers the error path, the analytics action and the screen name.
 */
package com.torbevik.flows.feature.registration.steps

import com.torbevik.data.api.public_api.model.DeviceSerialResult
import com.torbevik.data.api.public_api.model.DeviceSerialStatus
import com.torbevik.data.api.public_api.model.RegistrationReportStatus
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.RegistrationActionNames
import com.torbevik.domain.interfaces.AnalyticsEventsManager
import com.torbevik.domain.models.OrganizationEntry
import com.torbevik.flows.core.model.FlowModel
import com.torbevik.flows.core.serializer.FlowSerialize
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import javax.inject.Inject

class OrganizationByDeviceSerialStep : RegistrationStep() {

    @FlowSerialize(allowClear = true, key = "FlowModelConsts_DEVICE_SERIAL_STATUS") var deviceSerialStatus: String? = null
    @FlowSerialize(allowClear = true, key = "FlowModelConsts_ORGANIZATION_ENTRY") var organizationEntry: OrganizationEntry? = null
    @FlowSerialize(key = "FlowModelConsts_DEVICE_SERIAL_ENTER_MANUALLY") var enterDeviceSerialManually: Boolean? = null
    @FlowSerialize(key = "FlowModelConsts_IDENTIFY_DEVICE_METHOD") var identifyDeviceMethod: String? = null
    @FlowSerialize(key = "FlowModelConsts_WAS_DEVICE_CHECKED_USING_CRM") var wasDeviceCheckedUsingCrm: Boolean? = null

    @Inject lateinit var analyticsReporter: AnalyticsEventsManager

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)

        // Cleared on every entry, so a status from an earlier pass through this step never
        // survives a failed or skipped lookup.
        deviceSerialStatus = null

        // Read as a nullable String, and an empty string is treated like a missing one, so no
        // lookup is made.
        val serialNumber = model["FlowModelConsts_DEVICE_SERIAL_NUMBER"] as String?
        if (!serialNumber.isNullOrEmpty()) {
            // Set to true only when a lookup is actually started; this step never sets it to
            // false.
            wasDeviceCheckedUsingCrm = true
            // set when the lookup switched environments, reported as an environment switch
            var envSwitched = false
            // This callback is handed to the lookup, and the local flag it flips is read later by
            // both handlers, so a switch seen during the request selects the environment-switch
            // analytics action whatever the result.
            val onGeneralError = {
                environmentSwitched()
                envSwitched = true
            }
            publicManager
                .getOrganizationByDeviceSerial(
                    serialNumber = serialNumber,
                    envSwitchedCallback = onGeneralError
                )
                .subscribe({
                    // The progress report is sent before any outcome check, so it goes out for
                    // every status, including not-found ones.
                    registrationReport(
                        status = RegistrationReportStatus.IN_PROGRESS,
                        deviceSerialNumber = serialNumber
                    )

                    // A result without an organization leaves any organizationEntry from an
                    // earlier pass in place instead of clearing it.
                    if (it.organization != null) {
                        organizationEntry = it.organization
                    }
                    deviceSerialStatus = it.status

                    logAnalyticsImpression(deviceSerialResult = it, envSwitched = envSwitched)

                    // Only a typed serial that was not found goes back, with an error flag left in
                    // the model for the previous screen; a scanned serial that was not found still
                    // moves forward.
                    if (deviceSerialStatus == DeviceSerialStatus.SERIAL_NOT_FOUND.status && isSerialManuallyEntered()) {
                        // show wrong serial number error , back to enter serial number
                        modelSafe?.add("FlowModelConsts_SHOW_WRONG_DEVICE_SERIAL_ERROR", true)
                        onBack()

                    } else {
                        onNext()
                    }

                }
                ) {
                    registrationReport(
                        status = RegistrationReportStatus.IN_PROGRESS,
                        deviceSerialNumber = serialNumber
                    )

                    TytoLogger.d(TytoModule.TytoModuleGeneral, "${javaClass.simpleName} onFail ")
                    // On failure the status stays null and the flow still moves forward; analytics
                    // is logged after onNext here, unlike the success path.
                    deviceSerialStatus = null
                    onNext()

                    logAnalyticsImpression(deviceSerialResult = null, envSwitched = envSwitched)
                }.apply {
                    addDisposable(this)
                }
        } else {
            // Covers entry without a serial, which canUse would otherwise exclude.
            deviceSerialStatus = null
            onNext()
        }
    }

    /**
     * The serial is read here as CharSequence and in onEnter as String; the step is skipped when
     * moving backward.
     */
    override fun canUse(model: FlowModel, flowDirection: FlowDirection): Boolean =
        !model.get<CharSequence?>("FlowModelConsts_DEVICE_SERIAL_NUMBER").isNullOrEmpty() &&
                flowDirection == FlowDirection.FORWARD &&
                model.get<Boolean?>("FlowModelConsts_REGISTRATION_CONTACTS_GOT_BY_EMAIL") != true

    /**
     * An environment switch takes priority over every status. Otherwise the statuses are matched
     * in order, and a result with an unmatched status and no organization counts as organization
     * not found. A null result (failure) falls through to the error action. Example: status FOUND
     * with a typed serial gives REGISTRATION_MANUAL_SERIAL_ORG_FOUND.
     */
    private fun logAnalyticsImpression(deviceSerialResult: DeviceSerialResult?, envSwitched: Boolean) {
        val status = deviceSerialResult?.status
        val action = if (status == DeviceSerialStatus.TRANSFERRED.status || envSwitched) {
            if (isSerialManuallyEntered()) RegistrationActionNames.REGISTRATION_MANUAL_SERIAL_ENV_SWITCH
            else RegistrationActionNames.REGISTRATION_SCAN_BARCODE_ENV_SWITCH
        } else {
            when {
                status == DeviceSerialStatus.FOUND.status ->
                    if (isSerialManuallyEntered()) RegistrationActionNames.REGISTRATION_MANUAL_SERIAL_ORG_FOUND
                    else RegistrationActionNames.REGISTRATION_SCAN_BARCODE_ORGANIZATION_FOUND

                status == DeviceSerialStatus.SERIAL_NOT_FOUND.status ->
                    if (isSerialManuallyEntered()) RegistrationActionNames.REGISTRATION_MANUAL_SERIAL_NOT_FOUND
                    else RegistrationActionNames.REGISTRATION_SCAN_BARCODE_SERIAL_NOT_FOUND

                status == DeviceSerialStatus.ORGANIZATION_NOT_FOUND.status ->
                    if (isSerialManuallyEntered()) RegistrationActionNames.REGISTRATION_MANUAL_SERIAL_ORG_NOT_FOUND
                    else RegistrationActionNames.REGISTRATION_SCAN_BARCODE_ORG_NOT_FOUND

                status == DeviceSerialStatus.BLOCK_GEO_FLOW.status ->
                    if (isSerialManuallyEntered()) RegistrationActionNames.REGISTRATION_MANUAL_SERIAL_BLOCK_GEO_FLOW
                    else RegistrationActionNames.REGISTRATION_SCAN_BARCODE_BLOCK_GEO_FLOW

                deviceSerialResult != null && deviceSerialResult.organization == null ->
                    if (isSerialManuallyEntered()) RegistrationActionNames.REGISTRATION_MANUAL_SERIAL_ORG_NOT_FOUND
                    else RegistrationActionNames.REGISTRATION_SCAN_BARCODE_ORG_NOT_FOUND

                else ->
                    if (isSerialManuallyEntered()) RegistrationActionNames.REGISTRATION_MANUAL_SERIAL_ERROR
                    else RegistrationActionNames.REGISTRATION_SCAN_BARCODE_ERROR
            }
        }

        analyticsReporter.analyticsImpression(
            category = AnalyticsCategoryNames.DEVICE_PATH,
            actionName = action,
            screenName = getAnalyticsScreenName()
        )
    }

    private fun isSerialManuallyEntered(): Boolean {
        // Either signal is enough, and a null manual-entry flag counts as false.
        return identifyDeviceMethod == "IDENTIFY_DEVICE_MANUAL" || enterDeviceSerialManually == true
    }

    /**
     * Uses the same typed-or-scanned split as the analytics actions.
     */
    override fun getAnalyticsScreenName(): AnalyticsScreenNames {
        return if (isSerialManuallyEntered()) AnalyticsScreenNames.REGISTRATION_ENTER_CODE_MANUALLY
        else AnalyticsScreenNames.REGISTRATION_SCAN_DEVICE
    }
}
