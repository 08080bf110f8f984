/*
 * Looks up the default organization for the country stored in the flow model and keeps it for
 * later steps. On success the flow moves forward; on failure it ends through an error dialog.
 * onEnter reads the country code and calls publicManager.getDefaultCountryOrganization, passing
 * the CRM-check flag read from wasDeviceCheckedUsingCrm. The result is written to
 * organizationEntry, and the subscription is registered through addDisposable. canUse limits the
 * step to forward movement while the model's organization id is -1.
 */
package com.torbevik.flows.feature.registration.steps

import com.torbevik.R
import com.torbevik.data.api.model.getTytoHttpErrorData
import com.torbevik.data.api.public_api.model.RegistrationReportStatus
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.models.OrganizationEntry
import com.torbevik.flows.core.model.FlowModel
import com.torbevik.flows.core.serializer.FlowSerialize
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.feature.registration.getCountryCode
import com.torbevik.flows.feature.registration.getOrganizationId
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.ui.helper.hideProgress
import com.torbevik.ui.helper.showProgress

import javax.inject.Inject

/**
 * withProgress controls whether the progress indicator is shown before the request and hidden in
 * both result callbacks.
 */
class CountryDefaultOrganizationStep(private val withProgress: Boolean = true) : RegistrationStep() {

    @Inject
    lateinit var dialogRegistry: DialogStepRegistry

    @FlowSerialize(allowClear = true, key = "FlowModelConsts_DEFAULT_ORGANIZATION_ENTRY")
    var organizationEntry: OrganizationEntry? = null

    @FlowSerialize(key = "FlowModelConsts_WAS_DEVICE_CHECKED_USING_CRM")
    var wasDeviceCheckedUsingCrm: Boolean? = null

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        val countryCode = model.getCountryCode()
        // With no country code there is nothing to look up, so the step goes back without making
        // any request.
        if (countryCode.isEmpty()) {
            onBack()
            return
        }

        if (withProgress) {
            showProgress(dispatcher)
        }
        val observable = publicManager.getDefaultCountryOrganization(countryCode, wasDeviceCheckedUsingCrm == true)
        val disposable = observable.subscribe({
            if (withProgress) {
                hideProgress(dispatcher)
            }
            // A null result keeps whatever organizationEntry already holds, and the flow still
            // moves forward.
            it?.let { entry -> organizationEntry = entry }
            onNext()
        }, {
            TytoLogger.d(TytoModule.TytoModuleGeneral,"CountryDefaultOrganizationStep-GET_DEFAULT_COUNTRY_ORGANIZATION onFail ")
            if (withProgress) {
                hideProgress(dispatcher)
            }
            val errData = it.getTytoHttpErrorData()
            // Only this exact error code leads to the scan-device dialog; every other failure,
            // including one with no readable error data, shows the unsupported-country dialog.
            if (errData?.code == "ERROR_DEVICE_WAS_NOT_USED_IN_REGISTRATION") {
                showScanDeviceMessage()
            } else {
                showNotSupportedCountryMessage()
            }
        })
        addDisposable(disposable)
    }

    private fun showScanDeviceMessage() {
        val builder = DialogUrlBuilder("tyto://general/error") {
            title(R.string.KEY_REG_UNABLE_TO_FIND_PROVIDER_TITLE)
            message(R.string.KEY_REG_UNABLE_TO_FIND_PROVIDER_MESSAGE)
            analyticsDialogInfo(AnalyticsScreenNames.REGISTRATION_DIALOG_SCAN_DEVICE_TO_ALLOCATE_PROVIDER)
            priority("4")
            parameter("positive_button_text", R.string.ok.toString())
        }
        // Closing the dialog reports the registration as ABORTED and discards the flow instead of
        // going back.
        dialogRegistry.show(builder) {
            registrationReport(RegistrationReportStatus.ABORTED)
            onDiscard()
        }
    }

    private fun showNotSupportedCountryMessage() {
        val builder = DialogUrlBuilder("tyto://general/error") {
            title(R.string.COUNTRY_NO_SELF_REG_TITLE)
            message(R.string.COUNTRY_NO_SELF_REG_SUBTITLE)
            analyticsDialogInfo(AnalyticsScreenNames.REGISTRATION_DIALOG_NOT_SUPPORTED_IN_THIS_LOCATION)
            priority("4")
            parameter("positive_button_text", R.string.ok.toString())
            analyticsPositiveButtonActionName(AnalyticsActionNames.COUNTRY_NO_SELF_REG_CTA)
        }
        dialogRegistry.show(builder) {
            registrationReport(RegistrationReportStatus.ABORTED)
            onDiscard()
        }
    }

    override fun canUse(model: FlowModel, flowDirection: FlowDirection): Boolean {
        // Going back never re-enters this step, and it is skipped once the model holds an
        // organization id other than -1.
        return model.getOrganizationId() == -1 && flowDirection == FlowDirection.FORWARD
    }

    override fun getAnalyticsScreenName(): AnalyticsScreenNames? {
        return null
    }
}
