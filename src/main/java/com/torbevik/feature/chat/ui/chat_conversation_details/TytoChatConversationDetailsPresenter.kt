/*
 * Presenter for the group details screen. When a view attaches, it reads the group from the
 * current navigation step and pushes it to the view, or calls back() if there is none. Each click
 * handler logs an analytics click under the chat category, tagged with the view's screen name, and
 * then hands the action to the step or to discard().
 */
package com.torbevik.feature.chat.ui.chat_conversation_details

import com.beldetro.chat.models.Group
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.interfaces.AnalyticsScreenNameProvider
import com.torbevik.feature.chat.steps.TytoChatConversationDetailsStep
import com.torbevik.flows.core.presentation.NavigationStepPresenter

class TytoChatConversationDetailsPresenter :
    NavigationStepPresenter<TytoChatConversationDetailsPresenter.View, TytoChatConversationDetailsStep>() {

    override fun onTakeView(view: View) {
        super.onTakeView(view)

        // A null step, descriptor or group all lead to back() instead of filling the view.
        val group = step?.getConversationDescriptor()?.group
        if (group != null) {
            view.setConversationGroup(group)
        } else {
            back()
        }
    }

    fun onCloseFromHeader() {
        // The analytics event is skipped when no view is attached, but discard() below still runs.
        view?.getAnalyticsScreenName()?.let { analyticsScreenName ->
            analyticsReporter.analyticsClick(
                AnalyticsCategoryNames.TYTO_CHAT,
                AnalyticsActionNames.CLOSE,
                analyticsScreenName
            )
        }
        discard()
    }

    fun openGroupMembers() {
        view?.getAnalyticsScreenName()?.let { analyticsScreenName ->
            analyticsReporter.analyticsClick(
                AnalyticsCategoryNames.TYTO_CHAT,
                AnalyticsActionNames.TYTO_CHAT_OPEN_VIEW_GROUP_MEMBERS,
                analyticsScreenName
            )
        }
        // Does nothing if no step is attached.
        step?.openGroupMembers()
    }

    fun openAddGroupMembers() {
        view?.getAnalyticsScreenName()?.let { analyticsScreenName ->
            analyticsReporter.analyticsClick(
                AnalyticsCategoryNames.TYTO_CHAT,
                AnalyticsActionNames.TYTO_CHAT_OPEN_ADD_GROUP_MEMBERS,
                analyticsScreenName
            )
        }
        step?.openAddGroupMembers()
    }

    fun leaveGroup() {
        view?.getAnalyticsScreenName()?.let { analyticsScreenName ->
            analyticsReporter.analyticsClick(
                AnalyticsCategoryNames.TYTO_CHAT,
                AnalyticsActionNames.TYTO_CHAT_LEAVE_GROUP,
                analyticsScreenName
            )
        }
        step?.leaveGroup()
    }

    interface View : NavigationStepView, AnalyticsScreenNameProvider {
        fun setConversationGroup(group: Group)
    }
}
