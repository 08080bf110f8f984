/*
 * Loads the onboarding settings for the program id in the flow model and stores them back into the
 * model before moving on. With no program id, the step discards at once. Otherwise it shows a
 * progress indicator and requests the settings. If the settings name a welcome resource, that
 * resource is fetched and attached as well. A failure to load the settings hides the progress and
 * discards the step. A failure to load the welcome resource still saves the settings and
 * continues.
 */
package com.torbevik.flows.feature.ccm.onboarding

import com.torbevik.data.api.tasks.model.OnboardingSettings
import com.torbevik.data.repository.tasks.CcmRepository
import com.torbevik.flows.core.serializer.FlowSerialize
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchStep
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler

import javax.inject.Inject

class FetchOnboardingSettingsStep() : DispatchStep() {

    @Inject
    lateinit var ccmRepository: CcmRepository

    @Inject
    lateinit var dispatchUtilHandler: DispatchUtilHandler

    @FlowSerialize(key = "CcmFlowModelConsts_PROGRAM_ID", serialize = false)
    var programId: Int? = null

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)

        // Copied to a local val so the null check smart-casts, which a mutable property does not
        // allow.
        val programId = programId
        if (programId == null) {
            onDiscard()
            return
        }

        dispatchUtilHandler.showProgress()
        ccmRepository.getOnboardingSettings(programId).subscribe({
            fetchOnboardingResources(it)
        }, {
            TytoLogger.e(TytoModule.TytoModuleCcm, "Failed to get onboarding settings: ${it.message}")
            dispatchUtilHandler.hideProgress()
            // A failure to load the settings ends the step through discard instead of continuing
            // the flow.
            super.onDiscard()
        })
    }

    private fun fetchOnboardingResources(onboardingSettings: OnboardingSettings) {
        val resourceCode = onboardingSettings.onboardingWelcomeResourceCode
        // A null or empty welcome resource code skips the second request and saves the settings as
        // they are.
        if (!resourceCode.isNullOrEmpty()) {
            ccmRepository.getOnboardingWelcomeResource(resourceCode).subscribe({
                onboardingSettings.onboardingResources = it
                saveOnboardingSettings(onboardingSettings)
            }, {
                TytoLogger.e(TytoModule.TytoModuleCcm, "Failed to get onboarding welcome resource: ${it.message}")
                // When failing, should still continue with flow.
                saveOnboardingSettings(onboardingSettings)
            })
        } else {
            saveOnboardingSettings(onboardingSettings)
        }
    }

    private fun saveOnboardingSettings(onboardingSettings: OnboardingSettings) {
        // The wizard and welcome steps read the settings back under this same key.
        modelSafe?.add("CcmFlowModelConsts_ONBOARDING_SETTINGS", onboardingSettings)
        dispatchUtilHandler.hideProgress()
        // Progress is hidden before moving on, so every success path clears the indicator shown in
        // onEnter.
        super.onNext()
    }
}
