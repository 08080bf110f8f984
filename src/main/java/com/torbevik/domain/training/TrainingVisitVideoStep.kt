/*
 * Wizard step that plays a training-visit video at the end of a training flow and then records
 * that the user finished it. On entry the step moves straight on in three cases: the stored
 * counter for this training code is above 0, the training-flow state flag is off, or the general
 * video parameter is off. Otherwise it opens the video wizard. Finishing or skipping the wizard
 * marks the user as done and posts an academy training update. Every outcome then discards the
 * flow to the main screen.
 */
package com.torbevik.domain.training

import com.google.gson.Gson
import com.torbevik.data.repository.academy.AcademyRepository
import com.torbevik.data.repository.academy.AcademyTrainingPayload
import com.torbevik.domain.interfaces.AnalyticsEventsManager
import com.torbevik.domain.state_holder.StateHolder
import com.torbevik.domain.state_holder.StateKey
import com.torbevik.domain.user.UserManager
import com.torbevik.flows.core.model.FlowModel
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.isForward
import com.torbevik.flows.steps.wizard.WizardKey
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule.TytoModuleGeneral
import com.torbevik.ui.helper.hideProgress
import com.torbevik.ui.helper.showProgress
import com.torbevik.ui.wizard.core.ui.WizardStep
import java.util.Date
import javax.inject.Inject

/**
 * Training code looked up in the stored trainings list on entry and sent in the academy update
 * payload.
 */
const val TRAINING_VISIT_VIDEO_WIZARD_TRAINING_CODE = "TrainingVisitVideoWizard"

class TrainingVisitVideoStep : WizardStep() {

    @Inject
    lateinit var academyRepository: AcademyRepository

    @Inject
    lateinit var analyticsReporter: AnalyticsEventsManager

    @Inject
    lateinit var stateHolder: StateHolder

    @Inject
    lateinit var userManager: UserManager

    override val wizardKey: WizardKey = WizardKey.TRAINING_VISIT_VIDEO_WIZARD

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)

        TytoLogger.i(TytoModuleGeneral, "TrainingVisitVideoStep: onEnter")

        // A missing entry or a null counter both count as 0, so the video is offered until the
        // stored counter for this code rises above 0.
        val counter = settingsManager.getTrainings().firstOrNull {
            it.code == TRAINING_VISIT_VIDEO_WIZARD_TRAINING_CODE
        }?.counter ?: 0
        if (counter > 0) {
            // Calls the base onNext rather than this class's override, so passing through records
            // no completion and does not dismiss the flow.
            super.onNext()
            return
        }

        val isInTrainingFlow = stateHolder.getState(StateKey.IsTrainingFlow)
        val isTrainingVideoEnabled =
            settingsManager.getGeneralParams().trainingVisitWithVideoAtTheEnd == true

        // IsTrainingFlow is set to true by the welcome step when it opens its screen; a null video
        // parameter counts as disabled.
        if (isInTrainingFlow && isTrainingVideoEnabled) {
            dispatcher.hideProgress()
            showWizard("tyto://wizard?wizard_type=training_visit_video_wizard")
        } else {
            super.onNext()
        }
    }

    override fun canUse(model: FlowModel, flowDirection: FlowDirection): Boolean {
        // works only in the forward direction
        return flowDirection.isForward()
    }

    private fun updateAcademyTraining() {
        val payload = Gson().toJson(
            AcademyTrainingPayload(TRAINING_VISIT_VIDEO_WIZARD_TRAINING_CODE)
        )

        // Its result is only logged and does not gate the user update or the dismissal that
        // follow.
        addDisposable(
            academyRepository.updateAcademyTrainingState(payload).subscribe(
                {
                    TytoLogger.i(TytoModuleGeneral, "TrainingVisitVideoStep: updateAcademyTraining: Success")
                },
                {
                    TytoLogger.e(TytoModuleGeneral, "TrainingVisitVideoStep: updateAcademyTraining: FAIL")
                }
            )
        )
    }

    private fun updateUserTraining() {
        updateAcademyTraining()

        val params = mutableMapOf<String, Any>()
        dispatcher.showProgress()
        params["hasCompletedVirtualTrainingVisit"] = true
        addDisposable(
            userManager.updateUser(params).subscribe({
                dispatcher.hideProgress()
                settingsManager.setVirtualTrainingDate(Date().toString())
                settingsManager.setHasSeenTrainingVideo(true)
                dismissToMainScreen()
            }, {
                TytoLogger.e(TytoModuleGeneral, "TrainingVisitVideoStep: updateUserTraining: FAIL")
                dispatcher.hideProgress()
                dismissToMainScreen()
            })
        )
    }

    /**
     * Next and skip both record completion; neither advances the flow, because the update
     * callbacks end it with a discard.
     */
    override fun onNext() {
        updateUserTraining()
    }

    override fun onDiscard() {
        dismissToMainScreen()
    }

    override fun onSkip() {
        updateUserTraining()
    }

    override fun onFetchWizardError() {
        TytoLogger.i(
            TytoModuleGeneral,
            "TrainingVisitVideoStep: onFetchWizardError: ERROR FETCHING WIZARD "
        )
        // Routes the discard to the main screen with cleared state, as dismissToMainScreen does,
        // but without removing the analytics flow states.
        model.add("discard_url", "tyto://main_screen_with_clear_state")
        super.onDiscard()
    }

    private fun dismissToMainScreen() {
        analyticsReporter.removeFlowState("isWelcomeVisit")
        analyticsReporter.removeFlowState("IsVideoTraining")

        TytoLogger.i(TytoModuleGeneral, "TrainingVisitVideoStep: dismissToMainScreen: dismissed ")
        // The discard URL is written only when modelSafe is non-null; the base discard runs either
        // way.
        modelSafe?.add("discard_url", "tyto://main_screen_with_clear_state")
        super.onDiscard()
    }
}
