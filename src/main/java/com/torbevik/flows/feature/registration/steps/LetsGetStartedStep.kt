/*
 * Runs a nested registration flow as soon as this step is entered and turns the way that flow ends
 * into this step's own navigation. On entry, showView compares the organization id in the model
 * with the deep-link registration code kept by storageHelper, then picks one of two flows.
 * registrationFlow asks for an organization code first, while runRegistrationFlowWithKnowOrg
 * reports an in-progress registration and looks up the organization only when the model has no
 * usable entry. When a nested flow finishes, a username and password it produced are copied into
 * this step's model before onNext. The end reason is mapped to onNext, onBack, onDiscard or
 * onSkip.
 */
package com.torbevik.flows.feature.registration.steps

import com.torbevik.data.api.public_api.model.RegistrationReportStatus
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.interfaces.StorageHelper
import com.torbevik.domain.models.OrganizationEntry
import com.torbevik.domain.terms.ConsentFlowType
import com.torbevik.flows.core.flow.FlowEndReason
import com.torbevik.flows.core.flow.FlowEndReason.COMPLETED
import com.torbevik.flows.core.flow.FlowEndReason.DISCARDED
import com.torbevik.flows.core.flow.FlowEndReason.DISMISSED
import com.torbevik.flows.core.flow.FlowEndReason.SKIPPED
import com.torbevik.flows.core.flow.flowBuilder
import com.torbevik.flows.core.model.FlowModel
import com.torbevik.flows.core.serializer.FlowSerialize
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.isForward
import com.torbevik.flows.feature.profile.steps.UserProfilePreviewStep
import com.torbevik.flows.feature.registration.getOrganizationEntry
import com.torbevik.flows.feature.registration.getOrganizationId
import com.torbevik.flows.feature.registration.runRegistrationByCountryFlow
import com.torbevik.flows.steps.CacheImageStep
import com.torbevik.flows.steps.OrganizationEntryByIdStep
import com.torbevik.flows.steps.OrganizationEntryByOrgCodeStep
import com.torbevik.flows.steps.RequestPermissionsStep
import com.torbevik.flows.steps.terms.TermsCategoriesStep
import javax.inject.Inject

class LetsGetStartedStep : RegistrationStep() {

    @Inject
    lateinit var storageHelper: StorageHelper

    /**
     * Sent with deepLinkInfo in the in-progress report, and written into the nested model as the
     * registration code, taking priority over the deep-link code.
     */
    @FlowSerialize(key = "FlowModelConsts_REGISTRATION_CODE")
    var registrationCode: String? = null

    @FlowSerialize(key = "FlowModelConsts_DEEP_LINK_INFO")
    var deepLinkInfo: String? = null

    override fun getAnalyticsScreenName() = AnalyticsScreenNames.REGISTRATION_LETS_GET_STARTED

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        showView()
    }

    /**
     * Returns false for every non-forward direction, whatever the model holds.
     */
    override fun canUse(model: FlowModel, flowDirection: FlowDirection): Boolean = flowDirection.isForward()

    /**
     * Has no caller in this file; its end reason is handled by flowEnded, like registrationFlow.
     */
    fun registrationByCountryFlow() {
        runRegistrationByCountryFlow { model, flowEndReason -> flowEnded(flowEndReason, model) }
    }

    /**
     * The user has no known organization here, so the sequence starts with OrganizationCodeStep
     * and ReloadGeneralParamsStep, then repeats the known-organization steps.
     */
    fun registrationFlow() {
        flowBuilder {
            step { OrganizationCodeStep() }
            step { ReloadGeneralParamsStep() }
            // The lambda reads the organization entry when the step runs, so the image comes from
            // the entry that OrganizationCodeStep placed in the model.
            step { CacheImageStep({ model -> model.getOrganizationEntry()?.imageSource }, true) }
            step { WelcomeExclusiveStateStep() }
            step { TermsCategoriesStep(consentFLowType = ConsentFlowType.REGISTRATION) }
            // Location permission is requested with isRequired = false, and the next step does not
            // wait for a fix, so registration can go on without a location.
            step { RequestPermissionsStep(permissions = arrayListOf("permission_coarse_location", "permission_fine_location"), isRequired = false) }
            step { GetGpsLocationStep(canWaitForLocation = false) }
            step { ChooseStateStep() }
            step { PhysicalAddressStep() }
            step { UsernameStep() }
            step { NameStep() }
            step { PhoneNumberStep() }
            step { SelectPasswordStep() }
            step { BirthdayStep() }
            step { GenderStep() }
            step { CustomFieldsStep() }
            step { RegistrationWebViewTosStep() }
            step { UserProfilePreviewStep() }
            step { SignUpStep() }
        }.runFlow(model.clone()) { model, flowEndReason ->
            flowEnded(flowEndReason, model)
        }
    }

    /**
     * hardcodedRegCode is used only when registrationCode is null. For example, a null
     * registrationCode and a deep-link code "ABC" put "ABC" into the nested model.
     */
    private fun runRegistrationFlowWithKnowOrg(hardcodedRegCode: String?) {
        registrationReport(
            RegistrationReportStatus.IN_PROGRESS,
            registrationCode = registrationCode,
            deepLinkInfo = deepLinkInfo
        )
        val organizationEntry = model.get<OrganizationEntry?>("FlowModelConsts_ORGANIZATION_ENTRY")

        val flow = flowBuilder {
            // The two lookup steps are added only when no entry is stored or its id is -1. With a
            // valid id they are left out of the flow.
            if (organizationEntry == null || organizationEntry.id == -1) {
                step { OrganizationEntryByIdStep() }
                step { OrganizationEntryByOrgCodeStep() }
            }
            step { CacheImageStep({ model -> model.getOrganizationEntry()?.imageSource }, true) }
            step { WelcomeExclusiveStateStep() }
            step { TermsCategoriesStep(consentFLowType = ConsentFlowType.REGISTRATION) }
            step { RequestPermissionsStep(permissions = arrayListOf("permission_coarse_location", "permission_fine_location"), isRequired = false) }
            step { GetGpsLocationStep(canWaitForLocation = false) }
            step { ChooseStateStep() }
            step { PhysicalAddressStep() }
            step { UsernameStep() }
            step { NameStep() }
            step { PhoneNumberStep() }
            step { SelectPasswordStep() }
            step { BirthdayStep() }
            step { GenderStep() }
            step { CustomFieldsStep() }
            step { RegistrationWebViewTosStep() }
            step { UserProfilePreviewStep() }
            step { SignUpStep() }
        }

        val model = model.clone().apply {
            add("FlowModelConsts_REGISTRATION_CODE", registrationCode ?: hardcodedRegCode)
        }

        // This handler differs from flowEnded: SKIPPED falls through to onDiscard, and the
        // org-code success flag is never read.
        flow.runFlow(model) { model, flowEndReason ->
            if(flowEndReason == COMPLETED) {
                val usernameFromFlow = model.get<String?>("FlowModelConsts_USERNAME")
                val generatedPassword = model.get<String?>("FlowModelConsts_PASSWORD")
                // Both values must be non-empty, or neither is copied; onNext still runs either
                // way.
                if (!usernameFromFlow.isNullOrEmpty() && !generatedPassword.isNullOrEmpty()) {
                    this.model.add("FlowModelConsts_USERNAME", usernameFromFlow)
                    this.model.add("FlowModelConsts_PASSWORD", generatedPassword)
                }
                onNext()
            } else if (flowEndReason == DISMISSED) {
                onBack()
            } else {
                onDiscard()
            }
        }
    }

    /**
     * Shared end handler for registrationFlow and registrationByCountryFlow. COMPLETED copies the
     * credentials and moves on, while DISMISSED goes back and DISCARDED discards.
     */
    private fun flowEnded(flowEndReason: FlowEndReason, model: FlowModel) {
        fun handleFlowEnded() {
            val usernameFromFlow = model.get<String?>("FlowModelConsts_USERNAME")
            val generatedPassword = model.get<String?>("FlowModelConsts_PASSWORD")
            if (!usernameFromFlow.isNullOrEmpty() && !generatedPassword.isNullOrEmpty()) {
                this.model.add("FlowModelConsts_USERNAME", usernameFromFlow)
                this.model.add("FlowModelConsts_PASSWORD", generatedPassword)
            }
            onNext()
        }

        when (flowEndReason) {
            DISCARDED -> onDiscard()
            DISMISSED -> onBack()
            COMPLETED -> handleFlowEnded()
            SKIPPED -> {
                // The flag defaults to false when absent. A skipped flow whose org-code
                // registration succeeded is therefore treated like a completed one.
                val isRegistrationByRegCodeSuccess = model.get(
                    "FlowModelConsts_REGISTRATION_ORG_CODE_REGISTERED_SUCCESSFULLY",
                    false
                )
                if (isRegistrationByRegCodeSuccess)
                    handleFlowEnded()
                else
                    onSkip()
            }
        }
    }

    private fun showView() {
        val prefilledRegCode = storageHelper.deepLinkRegistrationCode
        val organizationEntryId = model.getOrganizationId()
        // The flag only checks that the stored deep-link code is non-empty.
        val isRegisteredWithCodeOrDeepLink = prefilledRegCode.isNotEmpty()

        // Without a known organization or a deep-link code, the user enters an organization code first
        when {
            // Organization id 0 with no deep-link code runs registrationFlow. Id 12 with no code,
            // or any id with a code, runs the known-organization flow.
            organizationEntryId <= 0 && !isRegisteredWithCodeOrDeepLink -> registrationFlow()
            else -> runRegistrationFlowWithKnowOrg(hardcodedRegCode = prefilledRegCode)
        }
    }
}
