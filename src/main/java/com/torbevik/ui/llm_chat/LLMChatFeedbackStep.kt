/*
 * A navigation step that opens the feedback screen when entered and posts the user's rating and
 * text as a two-answer survey. Progress is shown before the post and hidden in both outcomes.
 * onNext is called whether the post succeeds or fails, so a network error still moves the flow on.
 * The subscription is registered through addDisposable.
 */
package com.torbevik.ui.llm_chat

import com.torbevik.domain.survey.SurveyManager
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchNavigationStep
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler

import javax.inject.Inject

class LLMChatFeedbackStep : DispatchNavigationStep() {
    @Inject
    lateinit var dispatchUtilHandler: DispatchUtilHandler

    @Inject
    lateinit var surveyManager: SurveyManager

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        TytoLogger.i(TytoModule.TytoModuleGeneral, this::class.simpleName + " onEnter()")
        // Opens the feedback screen by dispatching this route together with the screen key.
        dispatchUi("tyto://exam", "LLM_CHAT_SCREEN_FEEDBACK")
    }

    companion object {
        /**
         * These codes name the survey and, per answer, its question code and group code sent in
         * the answer maps below.
         */
        private const val LLM_RATE_SURVEY_CODE = "LLM_RATE_SURVEY_CODE"
        private const val LLM_RATE_SURVEY_RATE_CODE = "LLM_RATE_SURVEY_RATE_CODE"
        private const val LLM_RATE_SURVEY_RATE_GROUP_CODE = "LLM_RATE_SURVEY_RATE_GROUP_CODE"
        private const val LLM_RATE_SURVEY_OPEN_TEXT_CODE = "LLM_RATE_SURVEY_OPEN_TEXT_CODE"
        private const val LLM_RATE_SURVEY_OPEN_TEXT_GROUP_CODE = "LLM_RATE_SURVEY_OPEN_TEXT_GROUP_CODE"
    }

    /**
     * Called by the presenter with text that is never empty ("No feedback" at least) and a rating
     * that defaults to false.
     */
    fun onContinueCicked(inputText: String, rateSelection: Boolean){
        dispatchUtilHandler.showProgress()
        // The answers are sent as a rating map, where like is "1" and dislike is "0", followed by
        // a textInput map carrying the text as given.
        addDisposable(
            surveyManager.postSurvey(LLM_RATE_SURVEY_CODE, -1, "",
                listOf(
                    mapOf(
                        "code" to LLM_RATE_SURVEY_RATE_CODE,
                        "groupCode" to LLM_RATE_SURVEY_RATE_GROUP_CODE,
                        "type" to "rating",
                        "value" to if (rateSelection) "1" else "0"
                    ),
                    mapOf(
                        "code" to LLM_RATE_SURVEY_OPEN_TEXT_CODE,
                        "groupCode" to LLM_RATE_SURVEY_OPEN_TEXT_GROUP_CODE,
                        "type" to "textInput",
                        "value" to inputText
                    )
                ), isSurveySkipped = false
            ).subscribe({
                TytoLogger.e(
                    TytoModule.TytoModuleGeneral,
                    "LLMChatFeedbackStep.kt postSkipSurvey() SUCCESS"
                )
                // Progress is hidden before onNext so the indicator does not outlive this step.
                dispatchUtilHandler.hideProgress()
                TytoLogger.i(TytoModule.TytoModuleGeneral, "LLMChatFeedbackPresenter - done")
                this.onNext()
            }, { err ->
                TytoLogger.e(
                    TytoModule.TytoModuleGeneral,
                    "LLMChatFeedbackStep.kt postSkipSurvey() failed - ${err.message}"
                )
                // The failure path mirrors success: the error is logged, progress is hidden, and
                // the flow advances anyway.
                dispatchUtilHandler.hideProgress()
                TytoLogger.i(TytoModule.TytoModuleGeneral, "LLMChatFeedbackStep - done")
                this.onNext()
            })
        )
    }
}
