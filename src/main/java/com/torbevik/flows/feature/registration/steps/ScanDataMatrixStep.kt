/*
 * Runs the registration step where the user scans a code. On entry it requests camera permission
 * through a nested flow and then shows the scan screen. A QR code is parsed as a URI, and a
 * registrationCode query parameter starts a nested flow that resolves the organization entry; a
 * scanned serial number is stored directly. Both paths end in an analyzing screen before
 * advancing, while manual entry sets a serialized flag and advances at once. Results reach later
 * steps through keys in the shared flow model.
 */
package com.torbevik.flows.feature.registration.steps

import android.net.Uri

import com.torbevik.R
import com.torbevik.data.api.public_api.model.RegistrationReportStatus
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.RegistrationActionNames
import com.torbevik.domain.interfaces.AnalyticsEventsManager
import com.torbevik.domain.interfaces.DONT_USE_createAnalyticsAction
import com.torbevik.domain.interfaces.DONT_USE_createAnalyticsCategory
import com.torbevik.domain.interfaces.StorageHelper
import com.torbevik.domain.models.OrganizationEntry
import com.torbevik.flows.core.flow.FlowEndReason
import com.torbevik.flows.core.flow.flowBuilder
import com.torbevik.flows.core.model.FlowModel
import com.torbevik.flows.core.model.FlowModelImpl
import com.torbevik.flows.core.serializer.FlowSerialize
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.steps.AnalyzingStep
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.flows.steps.OrganizationEntryByOrgCodeStep
import com.torbevik.flows.steps.RequestPermissionsStep
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.helper.getTytoString

import javax.inject.Inject

class ScanDataMatrixStep : RegistrationStep() {

    /**
     * Saved to the flow model under its key. It is true when the user chose manual entry and false
     * once a scanned registration code has been handled.
     */
    @FlowSerialize(key = "FlowModelConsts_DEVICE_SERIAL_ENTER_MANUALLY", allowClear = true)
    var enterDeviceSerialManually: Boolean? = null

    @Inject
    lateinit var storageHelper: StorageHelper

    @Inject
    lateinit var dialogRegistry: DialogStepRegistry

    @Inject
    lateinit var analyticsReporter: AnalyticsEventsManager

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)

        // On return from a later step, values left by an earlier scan are removed, so a new scan
        // does not reuse the old organization, serial, code or deep link info.
        if (flowDirection == FlowDirection.BACK) {
            model.remove("FlowModelConsts_ORGANIZATION_ENTRY")
            model.remove("FlowModelConsts_DEVICE_SERIAL_NUMBER")
            model.remove("FlowModelConsts_DEVICE_SERIAL_STATUS")
            model.remove("FlowModelConsts_REGISTRATION_CODE")
            model.remove("FlowModelConsts_DEEP_LINK_INFO")
        }

        // The scan screen is dispatched from the permission flow's completion callback, whatever
        // its end reason. That flow runs on its own empty model.
        flowBuilder {
            step {
                RequestPermissionsStep(listOf("permission_camera"), true)
            }
        }.runFlow(FlowModelImpl()) { _, _ ->
            dispatchScreen("tyto://registration_flow?extra_screen=SCAN_DATA_MATRIX")
        }
    }

    /**
     * Used only when no deep-link registration code is stored, the identify method is scanning,
     * and contacts were not got by email. A missing email flag counts as not got.
     */
    override fun canUse(model: FlowModel, flowDirection: FlowDirection): Boolean {
        return storageHelper.deepLinkRegistrationCode.isEmpty()
                && model.get<String>("FlowModelConsts_IDENTIFY_DEVICE_METHOD") == "IDENTIFY_DEVICE_SCAN"
                && model.get<Boolean>("FlowModelConsts_REGISTRATION_CONTACTS_GOT_BY_EMAIL") != true
    }

    /**
     * Returns true only when a non-empty registrationCode parameter is found. An empty string, a
     * URI without that parameter, or any exception returns false after an analytics impression.
     * For example, a query of registrationCode=ABC with both campaign parameters set logs the
     * campaign impression and the found impression, then resolves ABC.
     */
    fun qrCodeScanned(qrCode: String): Boolean {
        try {
            if (qrCode.isEmpty()) {
                analyticsReporter.analyticsImpression(
                    AnalyticsCategoryNames.DEVICE_PATH,
                    RegistrationActionNames.REGISTRATION_SCAN_QR_EMPTY_VALUE,
                    getAnalyticsScreenName()
                )
                return false
            }

            val uri = Uri.parse(qrCode)
            val regCode = uri.getQueryParameter("registrationCode")

            // orEmpty turns a missing parameter into an empty string, so the campaign impression
            // is sent only when both are present and non-empty.
            val campaignName = uri.getQueryParameter("campaignName").orEmpty()
            val campaignSource = uri.getQueryParameter("campaignSource").orEmpty()

            if (campaignName.isNotEmpty() && campaignSource.isNotEmpty()) {
                analyticsReporter.analyticsImpression(
                    DONT_USE_createAnalyticsCategory(campaignSource),
                    DONT_USE_createAnalyticsAction(campaignName),
                    getAnalyticsScreenName()
                )
            }

            if (!regCode.isNullOrEmpty()) {
                analyticsReporter.analyticsImpression(
                    AnalyticsCategoryNames.DEVICE_PATH,
                    RegistrationActionNames.REGISTRATION_SCAN_QR_ORGANIZATION_FOUND,
                    getAnalyticsScreenName()
                )

                // The whole raw query string, not just the code, is passed on as deep link info,
                // both here and in the nested flow model.
                registrationReport(
                    RegistrationReportStatus.IN_PROGRESS,
                    registrationCode = regCode,
                    deepLinkInfo = uri.query
                )

                handleRegistrationCode(regCode, uri.query)

                return true
            } else {
                analyticsReporter.analyticsImpression(
                    AnalyticsCategoryNames.DEVICE_PATH,
                    RegistrationActionNames.REGISTRATION_SCAN_QR_NO_REG_CODE,
                    getAnalyticsScreenName()
                )
            }
        } catch (error: Exception) {
            analyticsReporter.analyticsImpression(
                AnalyticsCategoryNames.DEVICE_PATH,
                RegistrationActionNames.REGISTRATION_SCAN_QR_INVALID_QR,
                getAnalyticsScreenName()
            )

            TytoLogger.d(TytoModule.TytoRegistrationFlow, "Failed to parse deep link: ", error)
        }

        return false
    }

    /**
     * Seeds a new model with the code, query, email and session id for the nested lookup wrapped
     * in an analyzing step. In every outcome, stale serial values are then cleared, manual entry
     * is reset to false and the analyzing screen runs before advancing.
     */
    fun handleRegistrationCode(regCode: String, deepLinkInfo: String?) {
        val newModel = FlowModelImpl().apply {
            add("FlowModelConsts_DEEP_LINK_INFO", deepLinkInfo)
            add("FlowModelConsts_REGISTRATION_CODE", regCode)
            add("FlowModelConsts_EMAIL", email)
            add("FlowModelConsts_REGISTRATION_SESSION_ID", registrationSessionId)
        }

        flowBuilder {
            step {
                AnalyzingStep(
                    getTytoString(R.string.KEY_SERIAL_DETECTED_PROCESSING),
                    1000L,
                    flowBuilder {
                        step {
                            OrganizationEntryByOrgCodeStep()
                        }
                    }
                )
            }
        }.runFlow(newModel) { model, reason ->
            if (reason == FlowEndReason.COMPLETED) {
                val entry = model.get<OrganizationEntry>("FlowModelConsts_ORGANIZATION_ENTRY")
                if (entry != null) {
                    // this.model is the step's own model; the unqualified model in this callback
                    // belongs to the nested flow.
                    this.model.add("FlowModelConsts_ORGANIZATION_ENTRY", entry)
                }
            }
            this.model.remove("FlowModelConsts_DEVICE_SERIAL_STATUS")
            this.model.remove("FlowModelConsts_DEVICE_SERIAL_NUMBER")
            enterDeviceSerialManually = false
            showAnalyzingScreen()
        }
    }

    fun serialNumberScanned(serialNumber: String) {
        // The serial is stored in the model before the report and the analyzing screen, so the
        // steps reached by onNext can read it.
        saveSerialNumber(serialNumber)
        registrationReport(
            RegistrationReportStatus.IN_PROGRESS,
            serialNumber,
            deviceSerialNumber = serialNumber
        )
        showAnalyzingScreen()
    }

    fun runEnterSerialManuallyFlow() {
        // The flag is set before onNext so its value is in place when the flow moves on.
        this.enterDeviceSerialManually = true

        onNext()
    }

    // Private Methods
    private fun saveSerialNumber(serialNumber: String) {
        model.add("FlowModelConsts_DEVICE_SERIAL_NUMBER", serialNumber)
    }

    private fun showAnalyzingScreen() {
        // Runs a standalone analyzing step on a throwaway model and advances this step when it
        // ends, whatever the outcome.
        AnalyzingStep(getTytoString(R.string.KEY_SERIAL_DETECTED_PROCESSING), 1000L)
            .runStep(FlowModelImpl(), FlowDirection.FORWARD) { _, _ ->
                onNext()
            }
    }

    override fun getAnalyticsScreenName(): AnalyticsScreenNames = AnalyticsScreenNames.REGISTRATION_SCAN_DEVICE
}
