/*
 * Shows the pre-pairing wizard on entry only when the state holder has not recorded it as shown
 * and its training counter is zero or missing. Otherwise it passes through in the flow's
 * direction. Before the async training update it sets finish_url and marks the wizard as shown.
 * The wizard opens once the update finishes, whether it succeeds or fails.
 */
package com.torbevik.flows.steps.wizard

import com.google.gson.Gson
import com.torbevik.data.repository.academy.AcademyRepository
import com.torbevik.data.repository.academy.AcademyTrainingPayload
import com.torbevik.domain.state_holder.StateHolder
import com.torbevik.domain.state_holder.StateKey
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.navigateAccordingToFlowDirection
import com.torbevik.ui.helper.hideProgress
import com.torbevik.ui.helper.showProgress
import com.torbevik.ui.wizard.core.ui.WizardStep
import javax.inject.Inject

/**
 * This step holds the logic needed to decide whether to show the pre pairing wizard - Make sure to
 * update the finish_url in model params when this step is displayed.
 */
class PrePairingWizardStep : WizardStep() {
    override val wizardKey: WizardKey = WizardKey.PRE_PAIRING_WIZARD

    @Inject
    lateinit var academyRepository: AcademyRepository

    @Inject
    lateinit var stateHolder: StateHolder

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)


        // This state flag is checked before the training counter, so either one alone is enough to
        // skip the wizard.
        if (stateHolder.getState(StateKey.PrePairingWizardShown)) {
            navigateAccordingToFlowDirection(flowDirection)
            return
        }

        // A missing training entry gives 0, which lets the wizard show.
        val counter = settingsManager.getTrainings().find {
            it.code == PRE_PAIRING_WIZARD_TRAINING_CODE
        }?.counter ?: 0

        if (counter > 0) {
            navigateAccordingToFlowDirection(flowDirection)
            return
        }
        dispatcher.showProgress()
        modelSafe?.add("finish_url", "tyto://main")
        // Set before the request completes, so re-entering while it is pending passes through
        // instead of starting a second update.
        stateHolder.setState(StateKey.PrePairingWizardShown, true)
        val trainingPayload = Gson().toJson(AcademyTrainingPayload(PRE_PAIRING_WIZARD_TRAINING_CODE))
        // Both handlers call onCompleteUpdating, so the wizard opens even when the training update
        // fails.
        addDisposable(academyRepository.updateAcademyTrainingState(trainingPayload)
            .subscribe({ onCompleteUpdating() }, { onCompleteUpdating() })
        )
    }

    /**
     * Hides the progress shown on entry and then opens the pre-pairing wizard.
     */
    private fun onCompleteUpdating() {
        dispatcher.hideProgress()
        showWizard("tyto://wizard?wizard_type=pre_pairing")
    }
}
