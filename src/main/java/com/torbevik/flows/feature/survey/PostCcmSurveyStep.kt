/*
 * Posts the survey answers for the task whose id is in the flow model, then shows the outcome
 * before advancing. With no task id the step moves straight on. When the returned task's evaluated
 * conditions convert to asthma insights, a nested flow shows them. Otherwise a status dialog
 * confirms the save and a feed update event is published. Every success path ends in onNext, and a
 * failed request shows an error whose dismissal discards the flow.
 */
package com.torbevik.flows.feature.survey

import com.torbevik.R
import com.torbevik.data.RxBus
import com.torbevik.data.UpdateFeeds
import com.torbevik.data.repository.survey.SurveyRepository
import com.torbevik.flows.core.flow.flowBuilder
import com.torbevik.flows.core.model.FlowModelImpl
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchStep
import com.torbevik.flows.core.step.base.showError
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.hideProgress
import com.torbevik.ui.helper.showProgress
import com.torbevik.ui.router.IActionDispatcher

import javax.inject.Inject

class PostCcmSurveyStep : DispatchStep() {

    @Inject
    lateinit var dispatcher: IActionDispatcher

    @Inject
    lateinit var surveyRepository: SurveyRepository

    @Inject
    lateinit var dialogRegistry: DialogStepRegistry

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        val model = model

        // Without a task there is nothing to post the survey for
        val taskId = model.get<Int?>("CcmFlowModelConsts_CCM_TASK_ID") ?: DEFAULT_TASK_ID
        // A missing id falls back to -1, so both a stored -1 and no id at all skip the request.
        if (taskId == DEFAULT_TASK_ID) {
            onNext()
            return
        }
        val responseList = model.get<List<SurveyQuestion>?>("FlowModelConsts_SURVEY")
        val isComplete = model.get<Boolean?>("FlowModelConsts_SURVEY_ALL_STEPS_PASSED") ?: false
        val isSkipped = model.get<Boolean?>("FlowModelConsts_SURVEY_WAS_SKIPPED") ?: false
        // For example, a null list with the skipped flag set gives true, while any answer in the
        // list forces false regardless of the flags.
        val isSurveySkipped = responseList.isNullOrEmpty() && (isSkipped || isComplete)
        dispatcher.showProgress()
        addDisposable(
            surveyRepository.postSurveyByTaskId(taskId, responseList.orEmpty(), isSurveySkipped)
                .subscribe({ task ->
                    dispatcher.hideProgress()
                    // The dialog branch runs when evaluatedConditions is null or its conversion
                    // yields null. Because showSurveyInsights returns Unit, the elvis branch never
                    // runs after insights are shown.
                    task.evaluatedConditions?.toAsthmaSurveyInsights()?.let { insights ->
                        showSurveyInsights(insights)
                    } ?: run {
                        showSurveySentMessage()
                    }
                }, {
                    dispatcher.hideProgress()
                    showError(getTytoString(R.string.SEND_SURVEY_ERROR)) {
                        onDiscard()
                    }
                })
        )
    }

    private fun showSurveyInsights(asthmaSurveyInsights: AsthmaSurveyInsights) {
        // A fresh model holding only the insights keeps the nested flow apart from this step's own
        // model.
        val model = FlowModelImpl()
        model.add("CcmFlowModelConsts_SURVEY_INSIGHTS", asthmaSurveyInsights)
        // The nested flow's completion arguments are ignored, so this flow advances however the
        // insights flow ends.
        flowBuilder {
            step { CcmSurveyInsightsStep() }
        }.runFlow(model) { _, _ ->
            onNext()
        }
    }

    private fun showSurveySentMessage() {
        val dialogUrl = DialogUrlBuilder("tyto://general/status") {
            title(R.string.CCM_KEY_RESPONSE_SAVED_TITLE)
            message(R.string.CCM_KEY_RESPONSE_SAVED_MESSAGE)
            // The button text is passed as a string resource id
            parameter("positive_button_text", R.string.CCM_KEY_RESPONSE_SAVED_BUTTON.toString())
        }
        dialogRegistry.show(dialogUrl) {
            // The event is published in the dialog's callback, before onNext advances the flow.
            RxBus.publishEventObj(UpdateFeeds(false, true))
            onNext()
        }
    }

    companion object {
        private const val DEFAULT_TASK_ID = -1
    }
}
