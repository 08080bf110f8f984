/*
 * Keeps the user's rating between clicks, reports each click to analytics, and hands the final
 * rating and text to LLMChatFeedbackStep. rateSelection stays null until the first like or
 * dislike. If continue runs while it is still null, analytics records "dislike" and the step
 * receives false. done and skipped both only log and advance the step without posting anything.
 */
package com.torbevik.ui.llm_chat

import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.interfaces.AnalyticsScreenNameProvider
import com.torbevik.flows.core.presentation.NavigationStepPresenter
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule

class LLMChatFeedbackPresenter :
    NavigationStepPresenter<LLMChatFeedbackPresenter.View, LLMChatFeedbackStep>() {
    /**
     * Null means no rating yet. A later click overwrites an earlier one, so the last choice wins.
     */
    private var rateSelection: Boolean? = null

    fun onLikeClicked() {
        userLiked(true)
    }

    fun onDislikeClicked() {
        userLiked(false)
    }

    private fun userLiked(like: Boolean) {
        rateSelection = like
        // The view is nullable while detached. Then these UI updates are skipped, but the
        // analytics event below is still sent.
        view?.animateRating(like)
        view?.updateContinueText(true)
        analyticsReporter.analyticsClick(
            category = AnalyticsCategoryNames.LLMCHAT,
            actionName = AnalyticsActionNames.LIKE_FEEDBACK_CLICKED,
            screenName = AnalyticsScreenNames.LLMCHAT_FEEDBACK_SCREEN,
            extraParams = mutableMapOf(
                AnalyticsExtraParamNames.FEEDBACK to if (like) "like" else "dislike"
            )
        )
    }

    fun onContinueClicked(inputText: String) {
        // For example, "" becomes "No feedback", and that same string goes to both analytics and
        // the step.
        val feedback = if (inputText.isNotEmpty()) inputText else "No feedback"
        analyticsReporter.analyticsClick(
            category = AnalyticsCategoryNames.LLMCHAT,
            actionName = AnalyticsActionNames.SEND_FEEDBACK,
            screenName = AnalyticsScreenNames.LLMCHAT_FEEDBACK_SCREEN,
            extraParams = mutableMapOf(
                AnalyticsExtraParamNames.FEEDBACK_VALUE to if (rateSelection == true) "like" else "dislike",
                AnalyticsExtraParamNames.FEEDBACK_TEXT to feedback
            )
        )
        // If no step is attached, no survey is posted and the flow does not advance from here.
        step?.onContinueCicked(feedback, rateSelection ?: false)
    }

    fun done() {
        TytoLogger.i(TytoModule.TytoModuleGeneral, "LLMChatFeedbackPresenter - done")
        step?.onNext()
    }

    /**
     * Skipping advances directly and posts no survey.
     */
    fun skipped() {
        TytoLogger.i(TytoModule.TytoModuleGeneral, "LLMChatFeedbackPresenter - skipped")
        step?.onNext()
    }

    /**
     * The fragment implements this to receive rating and button-state updates.
     */
    interface View : NavigationStepView, AnalyticsScreenNameProvider {
        fun updateContinueText(isRated: Boolean)
        fun animateRating(selectedLike: Boolean)
    }
}
