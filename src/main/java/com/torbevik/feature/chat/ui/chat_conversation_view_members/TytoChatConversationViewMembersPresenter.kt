/*
 * Presenter for the group members screen. On attach it hands the step's group to the view, or
 * calls back() when there is none. It also processes every list of members that the list widget
 * fetches, using the team info from the injected chat controller's current auth info.
 */
package com.torbevik.feature.chat.ui.chat_conversation_view_members

import com.beldetro.chat.models.Group
import com.beldetro.chat.models.GroupMember
import com.torbevik.core.extensions.createEmptySingle
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.interfaces.AnalyticsScreenNameProvider
import com.torbevik.feature.chat.domain.TytoChatController
import com.torbevik.feature.chat.steps.TytoChatConversationViewMembersStep
import com.torbevik.feature.chat.vendor.comet_chat.TytoBeldeTroModelsHelper
import com.torbevik.flows.core.presentation.NavigationStepPresenter
import io.reactivex.Single
import javax.inject.Inject

class TytoChatConversationViewMembersPresenter :
    NavigationStepPresenter<TytoChatConversationViewMembersPresenter.View, TytoChatConversationViewMembersStep>() {

    @Inject
    lateinit var chatController: TytoChatController

    override fun onTakeView(view: View) {
        super.onTakeView(view)

        val group = step?.getConversationDescriptor()?.group
        if (group != null) {
            view.setConversationGroup(group)
        } else {
            back()
        }
    }

    fun onCloseFromHeader() {
        view?.getAnalyticsScreenName()?.let { analyticsScreenName ->
            analyticsReporter.analyticsClick(
                AnalyticsCategoryNames.TYTO_CHAT,
                AnalyticsActionNames.CLOSE,
                analyticsScreenName
            )
        }
        discard()
    }

    fun processGroupMembers(groupMembers: List<GroupMember>): Single<List<GroupMember>> {
        // Null when there is no current auth info or it has no teams; that null is passed to the
        // helper unchanged.
        val teamMemberDetails = chatController.chatConnector
            .currentAuthInfo
            ?.teams
        // Each member is mapped one to one, so an empty input yields an empty list. The result is
        // wrapped with createEmptySingle to give the Single that the request builder's callback
        // returns.
        return createEmptySingle(
            groupMembers.map { groupMember ->
                TytoBeldeTroModelsHelper.tytoChatProcessGroupMember(
                    groupMember = groupMember,
                    teamsInfo = teamMemberDetails
                )
            }
        )
    }

    interface View : NavigationStepView, AnalyticsScreenNameProvider {
        fun setConversationGroup(group: Group)
    }
}
