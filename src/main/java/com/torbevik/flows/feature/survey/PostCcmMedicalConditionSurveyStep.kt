/*
 * Sends the medical condition survey answers from the flow model to the survey repository when the
 * step is entered, with a progress indicator shown while the request runs. The survey code comes
 * from the model, or a fixed fallback, and the program id comes from this step's field. Success
 * advances with onNext, and failure shows an error dialog whose dismissal discards the flow.
 */
package com.torbevik.flows.feature.survey

import com.torbevik.R
import com.torbevik.data.repository.survey.SurveyRepository
import com.torbevik.data.repository.tasks.CcmRepository
import com.torbevik.flows.core.serializer.FlowSerialize
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchStep
import com.torbevik.flows.core.step.base.showError
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler
import com.torbevik.ui.router.IActionDispatcher

import javax.inject.Inject

class PostCcmMedicalConditionSurveyStep : DispatchStep() {

    @Inject
    lateinit var dispatcher: IActionDispatcher

    @Inject
    lateinit var surveyRepository: SurveyRepository

    @Inject
    lateinit var ccmRepository: CcmRepository

    @Inject
    lateinit var dispatchUtilHandler: DispatchUtilHandler

    /**
     * Passed to the repository as it is, so a null value reaches the request unchanged.
     */
    @FlowSerialize(key = "CcmFlowModelConsts_PROGRAM_ID", serialize = false)
    var programId: Int? = null

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        val model = model
        val responseList = model.get<List<SurveyQuestion>?>("FlowModelConsts_SURVEY")
        val isComplete = model.get<Boolean?>("FlowModelConsts_SURVEY_ALL_STEPS_PASSED") ?: false
        val isSkipped = model.get<Boolean?>("FlowModelConsts_SURVEY_WAS_SKIPPED") ?: false
        // Counts as skipped only when there are no answers and a skip or all-passed flag is set.
        // For example, an empty list with the all-passed flag gives true, while a single answer
        // gives false whatever the flags say.
        val isSurveySkipped = (responseList.isNullOrEmpty()) && (isSkipped || isComplete)

        dispatchUtilHandler.showProgress()
        addDisposable(surveyRepository.postMedicalConditionSurvey(getSurveyCode(), responseList.orEmpty(),
            programId, isSurveySkipped).subscribe({
            dispatchUtilHandler.hideProgress()
            onNext()
        }, {
            dispatchUtilHandler.hideProgress()
            showError(getTytoString(R.string.SEND_SURVEY_ERROR)) {
                onDiscard()
            }
        }))
    }

    private fun getSurveyCode(): String {
        var surveyCode = modelSafe?.get<String?>("FlowModelConsts_RETRIEVED_SURVEY_CODE")
        if (surveyCode == null) surveyCode = "CCM_MEDICAL_CONDITION_SURVEY"
        return surveyCode
    }
}
