/*
 * Backs the conversation screen as a navigation step presenter. When a view attaches, it reads the
 * conversation descriptor from the current step and either gives it to the view or navigates back.
 * Each user action first reports an analytics click in the TYTO_CHAT category under the view's
 * screen name and then navigates. Reporting is skipped when no view is attached, but the
 * navigation still runs.
 */
package com.torbevik.feature.chat.ui.chat_conversation

import com.beldetro.chat.models.BaseMessage
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.interfaces.AnalyticsScreenNameProvider
import com.torbevik.feature.chat.domain.TytoChatConversationDescriptor
import com.torbevik.feature.chat.steps.TytoChatConversationStep
import com.torbevik.flows.core.presentation.NavigationStepPresenter

class TytoChatConversationPresenter : NavigationStepPresenter<
    TytoChatConversationPresenter.View,
    TytoChatConversationStep,
    >() {
    override fun onTakeView(view: View) {
        super.onTakeView(view)
        // A missing step and a step that returns no descriptor lead to the same result: back()
        // runs, and the view never receives a descriptor.
        val conversationDescriptor = step?.getConversationDescriptor()
        if (conversationDescriptor == null) {
            back()
            return
        }
        view.setConversationDescriptor(conversationDescriptor)
    }

    fun onBackFromHeader() {
        view?.getAnalyticsScreenName()?.let { screenName ->
            analyticsReporter.analyticsClick(
                category = AnalyticsCategoryNames.TYTO_CHAT,
                actionName = AnalyticsActionNames.BACK,
                screenName = screenName,
            )
        }
        back()
    }

    fun onCloseFromHeader() {
        view?.getAnalyticsScreenName()?.let { screenName ->
            analyticsReporter.analyticsClick(
                category = AnalyticsCategoryNames.TYTO_CHAT,
                actionName = AnalyticsActionNames.CLOSE,
                screenName = screenName,
            )
        }
        // Differs from onBackFromHeader only in the CLOSE action name and in calling discard
        // instead of back.
        discard()
    }

    fun openThread(message: BaseMessage) {
        view?.getAnalyticsScreenName()?.let { screenName ->
            analyticsReporter.analyticsClick(
                category = AnalyticsCategoryNames.TYTO_CHAT,
                actionName = AnalyticsActionNames.TYTO_CHAT_OPEN_THREAD,
                screenName = screenName,
            )
        }
        // With no step, the click may still be reported, but nothing opens.
        step?.openThread(message)
    }

    fun openConversationDetails() {
        view?.getAnalyticsScreenName()?.let { screenName ->
            analyticsReporter.analyticsClick(
                category = AnalyticsCategoryNames.TYTO_CHAT,
                actionName = AnalyticsActionNames.TYTO_CHAT_OPEN_CONVERSATION_DETAILS,
                screenName = screenName,
            )
        }
        step?.openConversationDetails()
    }

    /**
     * The screen name that the view supplies is the one each click report in this presenter uses.
     */
    interface View :
        NavigationStepView,
        AnalyticsScreenNameProvider {
        fun setConversationDescriptor(conversationDescriptor: TytoChatConversationDescriptor)
    }
}
