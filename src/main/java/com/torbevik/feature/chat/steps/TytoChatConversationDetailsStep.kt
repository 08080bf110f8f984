/*
 * Drives the chat conversation details screen and starts child flows from it to view members, add
 * members or leave the group. Each child flow is kept in currentChatFlow and disposed before
 * another one starts and when the step exits, so at most one of them is tracked at a time. A child
 * flow gets a fresh FlowModelImpl that holds this conversation's descriptor. When the add-members
 * flow ends, its descriptor is copied back into this step's model and the screen is dispatched
 * again. If a child flow is discarded or skipped, this step is discarded as well.
 */
package com.torbevik.feature.chat.steps

import com.beldetro.chat.models.GroupMember
import com.torbevik.R
import com.torbevik.core.extensions.createEmptySingle
import com.torbevik.data.api.model.getTytoHttpErrorData
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.feature.chat.data.TytoChatRepository
import com.torbevik.feature.chat.domain.TytoChatController
import com.torbevik.feature.chat.domain.TytoChatConversationDescriptor
import com.torbevik.feature.chat.domain.getGroup
import com.torbevik.flows.core.flow.Flow
import com.torbevik.flows.core.flow.FlowEndReason
import com.torbevik.flows.core.flow.flowBuilder
import com.torbevik.flows.core.flow.safeDispose
import com.torbevik.flows.core.model.FlowModelImpl
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchNavigationStep
import com.torbevik.flows.core.step.base.showError
import com.torbevik.flows.steps.DialogStepAction
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.ui.helper.getTytoString
import java.util.Optional
import javax.inject.Inject
import kotlin.jvm.optionals.getOrNull

class TytoChatConversationDetailsStep : DispatchNavigationStep() {

    @Inject
    lateinit var chatController: TytoChatController

    @Inject
    lateinit var chatRepository: TytoChatRepository

    @Inject
    lateinit var dispatchUtilHandler: DispatchUtilHandler

    @Inject
    lateinit var dialogRegistry: DialogStepRegistry

    /**
     * Child flow started by openGroupMembers or openAddGroupMembers, or null once it has been
     * stopped.
     */
    private var currentChatFlow: Flow? = null

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        dispatchCurrentStepScreen()
    }

    override fun onExit() {
        super.onExit()
        // Disposes any running child flow so that it cannot outlive this step.
        stopCurrentChatFlow()
    }

    override fun shouldEnableBackButton(): Boolean {
        return true
    }

    fun getConversationDescriptor(): TytoChatConversationDescriptor? {
        return modelSafe?.getChatConversationDescriptor()
    }

    /**
     * Does nothing when the descriptor has no group. The child flow's model is not read back
     * afterwards, so a completed or dismissed flow only redisplays this screen.
     */
    fun openGroupMembers() {
        val group = getConversationDescriptor()?.getGroup() ?: return
        stopCurrentChatFlow()
        val flowModel = FlowModelImpl()
        flowModel.addChatConversationDescriptor(getConversationDescriptor())
        val model = flowBuilder {
            step { TytoChatConversationViewMembersStep() }
        }
        currentChatFlow = model
        model?.runFlow(
            flowModel, uiContext
        ) { _, reason ->
            when (reason) {
                // A discarded or skipped child flow ends this step through onDiscard.
                FlowEndReason.DISCARDED,
                FlowEndReason.SKIPPED,
                -> onDiscard()

                FlowEndReason.COMPLETED,
                FlowEndReason.DISMISSED,
                -> dispatchCurrentStepScreen()
            }
        }
    }

    /**
     * Runs select users, then add them to the group, then update the descriptor, in that order.
     * TytoChatAddMembersToChatStep needs the selected users already set in the flow model.
     */
    fun openAddGroupMembers() {
        val group = getConversationDescriptor()?.getGroup() ?: return
        stopCurrentChatFlow()
        val flowModel = FlowModelImpl()
        flowModel.addChatConversationDescriptor(getConversationDescriptor())
        // Cache of the current member ids, used to filter them out of the search results
        var cachedCurrentToAddMembers: Set<String>? = null
        val model = flowBuilder {
            step {
                TytoChatSelectUsersStep(
                    title = getTytoString(R.string.PRO_CHAT_ADD_MEMBERS),
                    buttonText = getTytoString(R.string.KEY_CONTINUE),
                    analyticsScreenName = AnalyticsScreenNames.TYTO_CHAT_ADD_MEMBERS,
                    processChatUsers = { term ->
                        val currentMembers = if (cachedCurrentToAddMembers != null) {
                            // Once a member set has been cached, later search terms reuse it and
                            // getGroupMembers is not called again for the rest of this flow.
                            createEmptySingle(cachedCurrentToAddMembers ?: emptySet())
                        } else {
                            // A failed fetch resumes with an empty Optional. That maps to an empty
                            // set that is not cached, so nothing is filtered out and the next
                            // search tries the fetch again.
                            chatController.chatInteractor
                                .getGroupMembers(group.guid)
                                .onErrorResumeNext { createEmptySingle(Optional.empty<List<GroupMember>>()) }
                                .map {
                                    // Member uids are compared below with each user's
                                    // chatIdentifier. For example, members {a, b} and results with
                                    // identifiers a and c leave only c. A present Optional is
                                    // cached even when its list is empty.
                                    it.getOrNull()?.map { member -> member.uid }?.toSet()
                                        ?.also { members -> cachedCurrentToAddMembers = members }
                                        ?: emptySet()
                                }
                        }
                        val filteredSearch = currentMembers
                            .map { cachedCurrent ->
                                term.filter { user -> !cachedCurrent.contains(user.chatIdentifier) }
                            }
                        filteredSearch
                    },
                )
            }
            // Reads the users chosen in the previous step and adds them to this group.
            step { TytoChatAddMembersToChatStep() }
            step { TytoChatUpdateConversationDescriptorStep() }
        }
        currentChatFlow = model
        model?.runFlow(
            flowModel, uiContext
        ) { _, reason ->
            when (reason) {
                FlowEndReason.DISCARDED,
                FlowEndReason.SKIPPED,
                -> onDiscard()

                FlowEndReason.COMPLETED,
                FlowEndReason.DISMISSED,
                -> {
                    // Copies the child flow's descriptor back so that this screen reflects the
                    // group after the additions. A null descriptor leaves the current one in
                    // place.
                    val chatConversation = flowModel.getChatConversationDescriptor()
                    if (chatConversation != null) {
                        modelSafe?.addChatConversationDescriptor(chatConversation)
                    }
                    dispatchCurrentStepScreen()
                }
            }
        }
    }

    fun leaveGroup() {
        val group = getConversationDescriptor()?.getGroup() ?: return
        // The dialog's positive button is Cancel, so any result other than POSITIVE goes on to
        // leave the group.
        dialogRegistry.show(
            DialogUrlBuilder("tyto://general/status") {
                analyticsDialogInfo(AnalyticsScreenNames.TYTO_CHAT_DIALOG_LEAVE_CONVERSATION)
                analyticsPositiveButtonActionName(AnalyticsActionNames.CANCEL)
                analyticsNegativeButtonActionName(AnalyticsActionNames.LEAVE)
                title(R.string.PRO_CHAT_LEAVE_CONVERSATION_DIALOG_TITLE)
                message(R.string.PRO_CHAT_LEAVE_CONVERSATION_DIALOG_MESSAGE)
                parameter("positive_button_text", R.string.PRO_CHAT_LEAVE_CONVERSATION_DIALOG_CANCEL)
                parameter("negative_button_text", R.string.PRO_CHAT_LEAVE_CONVERSATION_DIALOG_LEAVE)
            },
        ) { result ->
            if (result != DialogStepAction.POSITIVE) {
                dispatchUtilHandler.showProgress()
                val leaveGroupSingle = chatRepository
                    .leaveChatGroup(group.guid)
                    .subscribe({
                        dispatchUtilHandler.hideProgress()
                        // Leave this conversation by removing the descriptor from the flow model
                        modelSafe?.addChatConversationDescriptor(null)
                        // Goes back with the descriptor already cleared, because this user is no
                        // longer in the group.
                        onBack()
                    }, {
                        dispatchUtilHandler.hideProgress()
                        TytoLogger.e(TytoModule.TytoModuleChat, "TytoChatCreateStep leaveGroup error:${it.message}")
                        // The error callback is empty, so after a failed leave the user stays on
                        // this details screen.
                        showError(it.getTytoHttpErrorData()) { }
                    })
                addDisposable(leaveGroupSingle)
            }
        }
    }

    private fun dispatchCurrentStepScreen() {
        // Called on enter and after a completed or dismissed child flow to show this step's screen
        // again.
        dispatchUi("tyto://exam", "TYTO_CHAT_CONVERSATION_DETAILS_FRAGMENT")
    }

    private fun stopCurrentChatFlow() {
        currentChatFlow?.safeDispose()
        // Cleared after disposal so that a later stop or replacement does not touch the old flow.
        currentChatFlow = null
    }
}
