/*
 * Decides whether to show the pre-pairing welcome screen. On entry it passes through in the
 * current flow direction in three cases: the screen was already shown, the user-params toggle is
 * off, or the PrePairingWelcome training has a counter above zero. Otherwise it records the screen
 * as shown and dispatches it. getStartedClicked reports the training to the academy repository and
 * moves on whatever the result.
 */
package com.torbevik.flows.feature.pre_pairing_welcome

import com.google.gson.Gson
import com.torbevik.data.repository.academy.AcademyRepository
import com.torbevik.data.repository.academy.AcademyTrainingPayload
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.domain.state_holder.StateHolder
import com.torbevik.domain.state_holder.StateKey
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchNavigationStep
import com.torbevik.flows.core.step.navigateAccordingToFlowDirection
import com.torbevik.ui.helper.hideProgress
import com.torbevik.ui.helper.showProgress
import javax.inject.Inject

class PrePairingWelcomeStep : DispatchNavigationStep() {

    @Inject
    lateinit var settingsManager: SettingsManager

    @Inject
    lateinit var stateHolder: StateHolder

    @Inject
    lateinit var academyRepository: AcademyRepository

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)

        // This check comes first, so once the screen has been shown the settings are not read on
        // later entries.
        if (stateHolder.getState(StateKey.PrePairingWelcomeShown)) {
            navigateAccordingToFlowDirection(flowDirection)
            return
        }

        // Rule 1: Trainings are only shown if the feature toggle is enabled
        val userParams = settingsManager.getUserParams()
        if (!userParams.enablePrePairingWelcomeScreen) {
            navigateAccordingToFlowDirection(flowDirection)
            return
        }

        // Rule 2: Training is only shown if it's not been completed
        val trainings = settingsManager.getTrainings()
        val training = trainings.find { it.code == "PrePairingWelcome" }
        // A missing training entry counts as zero. A counter of 0 shows the screen, while a
        // counter of 1 skips it.
        val hasBeenCompleted = (training?.counter ?: 0) > 0
        if (hasBeenCompleted) {
            navigateAccordingToFlowDirection(flowDirection)
            return
        }


        // The flag is set before dispatching, so entering the step again passes through instead of
        // showing the screen twice.
        stateHolder.setState(StateKey.PrePairingWelcomeShown, true)
        dispatchScreen("tyto://pre_pairing_welcome")
    }

    fun getStartedClicked() {
        dispatcher.showProgress()
        // finish_url is set before the request, so it is already in the model when onNext runs
        // from either callback.
        modelSafe?.add("finish_url", "tyto://main")
        val payload = AcademyTrainingPayload(
            "PrePairingWelcome"
        )
        academyRepository.updateAcademyTrainingState(Gson().toJson(payload))
            .subscribe({
                dispatcher.hideProgress()
                onNext()
            }, {
                // ignore actual result
                dispatcher.hideProgress()
                onNext()
            })
            .also { addDisposable(it) }
    }
}
