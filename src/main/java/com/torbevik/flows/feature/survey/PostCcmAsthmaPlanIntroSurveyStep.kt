/*
 * Sends the survey answers held in the flow model for a program, together with a skipped flag, and
 * waits behind a progress indicator. On success the flow moves to the next step. On failure an
 * error is shown that discards the flow when dismissed.
 */
package com.torbevik.flows.feature.survey

import com.torbevik.R
import com.torbevik.data.repository.survey.SurveyRepository
import com.torbevik.flows.core.serializer.FlowSerialize
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchStep
import com.torbevik.flows.core.step.base.showError
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler

import javax.inject.Inject

class PostCcmAsthmaPlanIntroSurveyStep : DispatchStep() {

    @Inject
    lateinit var surveyRepository: SurveyRepository

    @Inject
    lateinit var dispatchUtilHandler: DispatchUtilHandler

    /**
     * Read from the flow model but not written back. A null value is sent as -1.
     */
    @FlowSerialize(key = "CcmFlowModelConsts_PROGRAM_ID", serialize = false)
    var programId: Int? = null

    @FlowSerialize(key = "CcmFlowModelConsts_SURVEY_KEY", serialize = false)
    var surveyKey: String = ""

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)

        val model = this.model
        val surveyModel = model.get("FlowModelConsts_SURVEY") as List<Any>?
        val passedAllSteps = model.get("FlowModelConsts_SURVEY_ALL_STEPS_PASSED") as Boolean? ?: false
        val skippedSurvey = model.get("FlowModelConsts_SURVEY_WAS_SKIPPED") as Boolean? ?: false
        // Skipped only when there are no answers and the survey was skipped or all steps passed.
        // For example, an empty list with passedAllSteps true gives true, while any non-empty list
        // gives false.
        val isSkipped = (surveyModel?.isEmpty() != false) && (skippedSurvey || passedAllSteps)

        dispatchUtilHandler.showProgress()
        val disposable = surveyRepository.postProgramSurvey(
            surveyKey,
            surveyModel ?: emptyList(),
            programId ?: -1,
            isSkipped,
        ).subscribe({
            dispatchUtilHandler.hideProgress()
            onNext()
        }, {
            dispatchUtilHandler.hideProgress()
            // Dismissing the error discards the flow instead of retrying.
            showError(getTytoString(R.string.SEND_SURVEY_ERROR)) { onDiscard() }
        })
        addDisposable(disposable)
    }
}
