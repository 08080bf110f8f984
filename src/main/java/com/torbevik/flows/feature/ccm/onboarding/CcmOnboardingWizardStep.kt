/*
 * Shows the CCM first-time onboarding wizard named by the resource code in the onboarding settings
 * from the flow model. On entry it shows a progress indicator and fetches the wizard through the
 * wizard manager. A non-empty result dispatches the wizard screen. A blank code, an empty result
 * or a fetch error all go to onFetchWizardError. The wizard property looks the screens up from the
 * same manager by the same code.
 */
package com.torbevik.flows.feature.ccm.onboarding

import com.torbevik.data.api.tasks.model.OnboardingSettings
import com.torbevik.flows.core.serializer.FlowSerialize
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.steps.wizard.WizardKey
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.wizard.core.model.WizardScreen
import com.torbevik.ui.wizard.core.ui.WizardStep

class CcmOnboardingWizardStep: WizardStep() {

    /**
     * Filled from the flow model under this key; when it is null, no fetch happens and the wizard
     * list is empty.
     */
    @FlowSerialize(key = "CcmFlowModelConsts_ONBOARDING_SETTINGS")
    var settings: OnboardingSettings? = null

    override val wizardKey: WizardKey = WizardKey.CCM_FIRST_TIME_WIZARD

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)

        // Fetch CCM wizard (onboarding wizard)
        showOnboardingWizard()
    }

    /*
    * Fetch onboarding wizard by its resource code. If present, show onboarding wizard
    * */
    private fun showOnboardingWizard() {
        val wizardResourceCode = settings?.onboardingWizardResourceCode
        if (!wizardResourceCode.isNullOrEmpty()) {
            dispatchUtilHandler.showProgress()
            // Progress is hidden in both the success and the error callback, so either outcome
            // clears the indicator shown above.
            disposable = (wizardManager.fetchWizard(wizardResourceCode)
                .subscribe({ resource ->
                    dispatchUtilHandler.hideProgress()
                    if (resource.isEmpty()) {
                        onFetchWizardError()
                    } else {
                        dispatchScreen("tyto://wizard?wizard_type=ccm_onboarding")
                    }
                }, { throwable ->
                    TytoLogger.e(
                        TytoModule.TytoModuleCcm,
                        "CcmOnboardingWizardStep.kt: Failed to fetch wizard - $wizardResourceCode: ${throwable.message}"
                    )
                    dispatchUtilHandler.hideProgress()
                    onFetchWizardError()
                })
            )
        } else {
            // A null or empty resource code is handled the same way as a failed fetch.
            onFetchWizardError()
        }
    }

    override val wizard: List<WizardScreen> get() {
        val wizardResourceCode = settings?.onboardingWizardResourceCode
        // Only null counts as absent here, so an empty code is still passed to getWizard.
        return if (wizardResourceCode == null) emptyList()
        else wizardManager.getWizard(wizardResourceCode)
    }

}
