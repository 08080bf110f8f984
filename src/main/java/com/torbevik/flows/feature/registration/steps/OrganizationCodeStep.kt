/*
 * Handles the registration step where the user enters an organization code. Entering the step
 * clears the organization entry and shows the organization-code screen. Choosing to continue
 * without a code logs an analytics impression. If the stored device serial status blocks the geo
 * flow, the user is asked to confirm leaving. Otherwise the country-based registration subflow
 * runs, and its end reason decides whether this step skips, discards or shows its screen again.
 * The help dialog's text depends on the country code read from the model.
 */
package com.torbevik.flows.feature.registration.steps

import com.torbevik.R
import com.torbevik.data.api.public_api.model.DeviceSerialStatus
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.RegistrationActionNames
import com.torbevik.domain.generated.RegistrationCategoryNames
import com.torbevik.domain.interfaces.AnalyticsEventsManager
import com.torbevik.domain.models.OrganizationEntry
import com.torbevik.flows.core.flow.FlowEndReason
import com.torbevik.flows.core.serializer.FlowSerialize
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.feature.registration.runRegistrationByCountryFlow
import com.torbevik.flows.steps.DialogStepAction
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.ui.base.dialog.DialogUrlBuilder

import javax.inject.Inject

open class OrganizationCodeStep : RegistrationStep() {

    @Inject
    lateinit var analyticsReporter: AnalyticsEventsManager

    @FlowSerialize(key = "FlowModelConsts_REGISTRATION_CODE", allowClear = true)
    var registrationCode: String? = ""

    @FlowSerialize(key = "FlowModelConsts_ORGANIZATION_ENTRY")
    var organizationEntry: OrganizationEntry? = null

    @FlowSerialize(key = "FlowModelConsts_DEVICE_SERIAL_STATUS")
    var deviceSerialStatus: String? = null

    @FlowSerialize(key = "country_code")
    var countryCode: String? = ""

    @Inject
    lateinit var dialogRegistry: DialogStepRegistry

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        // The entry is reset on every entry, whatever the direction, so an organization chosen
        // earlier does not survive a return to this step.
        organizationEntry = null
        dispatchScreen("tyto://registration_flow?extra_screen=ORGANIZATION_CODE")
    }

    fun registrationWithoutCode(){
            analyticsReporter.analyticsImpression(
                category = RegistrationCategoryNames.SIGNUP_ENTER_ORG_CODE_UA,
                actionName = RegistrationActionNames.REGISTRATION_NO_CODE_CONTINUE_TO_GEO_FLOW,
                screenName = AnalyticsScreenNames.REGISTRATION_ENTER_CODE,
            )
            // When the geo path is blocked, no subflow starts and the model is left unchanged, so
            // the only way out is the exit confirmation.
            if (isGeoPathBlocked() == true) {
                askToExit()
            }  else {
                // The organization entry is cleared before the subflow runs; if modelSafe is null,
                // the write is skipped and the subflow still starts.
                modelSafe?.add("FlowModelConsts_ORGANIZATION_ENTRY", null)
                runRegistrationByCountryFlow { flowData, flowDiscardReason ->
                    when (flowDiscardReason) {
                        FlowEndReason.COMPLETED -> {
                            // The subflow's username and password are copied into this flow's
                            // model only when both are non-empty.
                            val username = flowData.get("FlowModelConsts_USERNAME") as String?
                            val password = flowData.get("FlowModelConsts_PASSWORD") as String?
                            if (!username.isNullOrEmpty() && !password.isNullOrEmpty()){
                                model.add("FlowModelConsts_USERNAME", username)
                                model.add("FlowModelConsts_PASSWORD", password)
                            }
                            // The success flag is set on every completed subflow, even when no
                            // credentials were copied.
                            model.add("FlowModelConsts_REGISTRATION_ORG_CODE_REGISTERED_SUCCESSFULLY", true)
                            onSkip()
                        }
                        FlowEndReason.DISCARDED ->
                            onDiscard()
                        // Dismissing the subflow shows this step's screen again instead of ending
                        // the step.
                        FlowEndReason.DISMISSED -> dispatchScreen("tyto://registration_flow?extra_screen=ORGANIZATION_CODE")
                        else ->
                            onSkip()
                    }
                }
            }
    }

    /**
     * A null deviceSerialStatus never equals the blocking status, so this returns false when no
     * status is stored.
     */
    fun isGeoPathBlocked() = deviceSerialStatus == DeviceSerialStatus.BLOCK_GEO_FLOW.status

    fun help() {
        // The country is read from the model with an empty default. Any value other than "US",
        // including the empty one, selects the generic help text.
        val modelCountryCode = model.get("country_code", "")
        val dialogUrlBuilder = DialogUrlBuilder("tyto://dialog_organization_code_help") {
            analyticsDialogInfo(AnalyticsScreenNames.REGISTRATION_ENTER_CODE_ORG_CODE_HELP_TITLE)
            title(R.string.REGISTRATION_ENTER_CODE_ORG_CODE_HELP_TITLE)
            message(
                if (modelCountryCode == "US") R.string.organization_code_help_us_description else R.string.REGISTRATION_ENTER_CODE_ORG_CODE_HELP
            )
            // The resource id is passed as its number turned into a string, not as the resolved
            // text.
            parameter("positive_button_text", "${R.string.KEY_GOT_IT}")
        }
        // The empty callback means the help dialog's result causes no step action.
        dialogRegistry.show(dialogUrlBuilder) {}
    }

    private fun askToExit() {
        dialogRegistry.show(
            DialogUrlBuilder("tyto://general/status") {}
                .title(R.string.KEY_ARE_YOU_SURE_TITLE)
                .analyticsDialogInfo(AnalyticsScreenNames.DIALOG_ARE_YOU_SURE)
                .analyticsPositiveButtonActionName(AnalyticsActionNames.YES)
                .analyticsNegativeButtonActionName(AnalyticsActionNames.NO)
                .negativeButton(R.string.KEY_NO)
                .positiveButton(R.string.KEY_YES)
        ) {
            when (it) {
                // Only a positive answer discards the flow. A negative or any other action leaves
                // the user on this step.
                DialogStepAction.POSITIVE -> onDiscard()
                else -> Unit
            }
        }
    }

    override fun getAnalyticsScreenName(): AnalyticsScreenNames = AnalyticsScreenNames.REGISTRATION_ENTER_CODE
}
