/*
 * Posts a retrieved survey's answers through the survey manager when the step is entered, with a
 * progress indicator shown until the request finishes. Success advances the flow with onNext, and
 * failure shows an error dialog whose dismissal discards the flow.
 */
package com.torbevik.flows.feature.survey

import com.torbevik.R
import com.torbevik.domain.survey.SurveyManager
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchStep
import com.torbevik.flows.core.step.base.showError
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler

import javax.inject.Inject

class PostRetrievedSurveyStep : DispatchStep() {

    @Inject
    lateinit var surveyManager: SurveyManager

    @Inject
    lateinit var dispatchUtilHandler: DispatchUtilHandler

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        val model = model
        val responseList = model.get<List<SurveyQuestion>?>("FlowModelConsts_SURVEY")
        val isComplete = model.get<Boolean?>("FlowModelConsts_SURVEY_ALL_STEPS_PASSED") ?: false
        val isSkipped = model.get<Boolean?>("FlowModelConsts_SURVEY_WAS_SKIPPED") ?: false
        // True only for an empty or missing answer list combined with the skipped or all-passed
        // flag.
        val isSurveySkipped = (responseList.isNullOrEmpty()) && (isSkipped || isComplete)

        dispatchUtilHandler.showProgress()
        // Only the code, the answers and the skip flag come from the model. The -1, the empty
        // string and the null are the same on every call.
        addDisposable(surveyManager.postSurvey(
            getSurveyCode(),
            -1,
            "",
            responseList.orEmpty(),
            isSurveySkipped,
            null
        ).subscribe({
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
        // Used when the model has no retrieved code, or when modelSafe is null.
        if (surveyCode == null) surveyCode = "SMART_CHECKUP_EXIT_SURVEY"
        return surveyCode
    }
}
