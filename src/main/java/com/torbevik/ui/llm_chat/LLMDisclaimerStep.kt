/*
 * Shows the LLM chat disclaimer as a flow step only until the user has accepted it once. On entry,
 * a BACK direction passes straight through. Otherwise the step looks in the locally stored
 * trainings for the disclaimer code: a positive counter advances the flow, and anything else
 * dispatches the disclaimer screen. When the user agrees, the code is posted to the academy
 * repository while a progress indicator shows. On success or failure alike, the code is then
 * written to local settings with counter 1 and the flow advances, so later entries skip the
 * screen.
 */
package com.torbevik.ui.llm_chat

import com.google.gson.Gson
import com.torbevik.data.repository.academy.AcademyRepository
import com.torbevik.data.repository.academy.AcademyTrainingPayload
import com.torbevik.domain.models.TrainingEntity
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchNavigationStep
import com.torbevik.flows.core.step.navigateAccordingToFlowDirection
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler

import javax.inject.Inject

/**
 * Key shared by the server payload and the local trainings entry; onEnter and
 * updateTrainingSettings must use the same value.
 */
private const val LLM_DISCLAIMER_SEEN_TRAINING_CODE = "LLMChatWelcomeScreenSeen"

class LLMDisclaimerStep : DispatchNavigationStep() {

    @Inject
    lateinit var dispatchUtilHandler: DispatchUtilHandler

    @Inject
    lateinit var academyRepository: AcademyRepository

    @Inject
    lateinit var settingsManager: SettingsManager

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)

        // Returning from the question screen should not show the disclaimer again, so the step
        // forwards in the BACK direction without any lookup.
        if (flowDirection == FlowDirection.BACK) {
            navigateAccordingToFlowDirection(flowDirection)
            TytoLogger.i(
                TytoModule.TytoModuleGeneral, "LLMDisclaimerStep - step skipped on back from ques screen"
            )
            return
        }

        // Check if the training has been seen previously
        val previouslySeen = settingsManager.getTrainings().firstOrNull { it.code == LLM_DISCLAIMER_SEEN_TRAINING_CODE }?.counter ?: 0

        // A missing entry or a null counter resolves to 0, so only an entry with counter 1 or more
        // skips the screen.
        if (previouslySeen > 0) {
            onNext()
            TytoLogger.i(
                TytoModule.TytoModuleGeneral, "LLMDisclaimerStep - onNext - training done previously"
            )
        } else {
            // The flow waits on the dispatched screen; onDisclaimerAgreed is the only shown path
            // that advances it afterwards.
            dispatchUi("tyto://exam", "LLM_CHAT_DISCLAIMER_SCREEN")
        }
    }

    /**
     * Both callbacks are identical, so a failed server update still records the disclaimer as seen
     * locally and lets the user continue.
     */
    fun onDisclaimerAgreed() {
        // Perform action when user agrees to the disclaimer, e.g., update training state
        updateTrainingState(LLM_DISCLAIMER_SEEN_TRAINING_CODE, {
            updateTrainingSettings()
            onNext()
        }, {
            updateTrainingSettings()
            onNext()
        })
    }

    /**
     * Update training state to indicate that the disclaimer has been seen
     */
    private fun updateTrainingState(code: String, onStateUpdated: () -> Unit, onStateFailed: () -> Unit) {

        // Hidden again in both subscribe branches before the caller's callback runs.
        dispatchUtilHandler.showProgress()

        val gson = Gson()
        val payload = AcademyTrainingPayload(code = code)
        val data = gson.toJson(payload)

        val disposable = academyRepository.updateAcademyTrainingState(data).subscribe({
            dispatchUtilHandler.hideProgress()
            onStateUpdated()
            TytoLogger.i(TytoModule.TytoModuleGeneral, "LLMDisclaimerStep: updateTrainingState: Code – $code: Success")

        }, {
            dispatchUtilHandler.hideProgress()
            onStateFailed()
            TytoLogger.e(TytoModule.TytoModuleGeneral, "LLMDisclaimerStep: updateTrainingState: Code – $code: FAIL")
        })

        // Tied to the step's disposables so the request's callbacks are dropped with the step.
        addDisposable(disposable)
    }

    /**
     * Used to update the settings trainings to include the training code when the user has seen the LLM chat welcome screen
     */
    private fun updateTrainingSettings() {
        // Dropping any existing entry first leaves exactly one entry for the code, reset to
        // counter 1 whatever its earlier counter was.
        var trainings = settingsManager.getTrainings().filterNot { it.code == LLM_DISCLAIMER_SEEN_TRAINING_CODE }.toMutableList()
        trainings.add(TrainingEntity(LLM_DISCLAIMER_SEEN_TRAINING_CODE, 1, null, null))
        settingsManager.setTrainings(trainings)
    }

}
