/*
 * Shows the chat list and decides where the outer flow goes next. Opening a conversation stores
 * its descriptor in this step's model and advances. Creating a chat runs a nested flow (select
 * users, name, create) on its own FlowModel, and that flow's end reason decides whether this step
 * advances, discards or shows the list again. At most one nested flow is kept in currentChatFlow,
 * and it is disposed when a new one starts and on exit. Leaving chat creation asks for
 * confirmation only once users have been selected.
 */
package com.torbevik.feature.chat.steps

import com.beldetro.chat.models.Conversation
import com.torbevik.R
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.feature.chat.domain.toConversationDescriptor
import com.torbevik.flows.core.flow.Flow
import com.torbevik.flows.core.flow.flowBuilder
import com.torbevik.flows.core.flow.FlowEndReason
import com.torbevik.flows.core.flow.safeDispose
import com.torbevik.flows.core.model.FlowModel
import com.torbevik.flows.core.model.FlowModelImpl
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.StepAction
import com.torbevik.flows.core.step.base.DispatchNavigationStep
import com.torbevik.flows.steps.DialogStepAction
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.ui.helper.getTytoString

import javax.inject.Inject

class TytoChatListStep : DispatchNavigationStep() {
    /**
     * Holds the running nested create-chat flow so that it can be disposed; it is null when none
     * is running.
     */
    private var currentChatFlow: Flow? = null

    @Inject
    lateinit var dialogRegistry: DialogStepRegistry

    override fun shouldEnableBackButton(): Boolean = false

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        dispatchCurrentScreen()
    }

    fun openConversation(conversation: Conversation) {
        // The descriptor has to be written before onNext so that the next step can read it with
        // getChatConversationDescriptor; if modelSafe is null, the step still advances without it.
        modelSafe?.addChatConversationDescriptor(conversation.toConversationDescriptor())
        onNext()
    }

    fun createNewChat() {
        // Disposing the previous flow first keeps repeated calls from leaving two create-chat
        // flows running.
        stopCurrentChatFlow()
        // The nested flow writes only to this separate model, and its result reaches this step's
        // model only through the copy on COMPLETED.
        val chatFlowModel = FlowModelImpl()
        val newChatFlow =
            flowBuilder {
                step {
                    TytoChatSelectUsersStep(
                        title = getTytoString(R.string.PRO_CHAT_NEW_CHAT),
                        buttonText = getTytoString(R.string.KEY_CONTINUE),
                        analyticsScreenName = AnalyticsScreenNames.TYTO_CHAT_CREATE_CHAT_SELECT_USERS,
                        onLeaveConfirmation = ::showChatCreateLeaveConfirmationDialog,
                    )
                }
                step {
                    TytoChatNameStep(
                        onLeaveConfirmation = { model, stepAction, onLeave, onContinue ->
                            if (stepAction == StepAction.DISCARD) {
                                showChatCreateLeaveConfirmationDialog(
                                    model = model,
                                    stepAction = stepAction,
                                    onLeave = onLeave,
                                    onContinue = onContinue,
                                )
                            } else {
                                // any action other than discard leaves without confirmation
                                onLeave()
                            }
                        },
                    )
                }
                step { TytoChatCreateStep() }
            }
        currentChatFlow = newChatFlow
        // If flowBuilder returns null, no flow runs. Otherwise the end callback first shows the
        // list screen again and then acts on the end reason.
        newChatFlow?.runFlow(chatFlowModel, this.uiContext) { _, flowEndReason ->
            dispatchCurrentScreen()
            when (flowEndReason) {
                FlowEndReason.COMPLETED -> {
                    // Completing without a descriptor only keeps the list on screen; with a
                    // descriptor, it is copied into this step's model and the step advances as
                    // openConversation would.
                    val conversation = chatFlowModel.getChatConversationDescriptor()
                    if (conversation == null) {
                        dispatchCurrentScreen()
                    } else {
                        modelSafe?.addChatConversationDescriptor(conversation)
                        onNext()
                    }
                }
                FlowEndReason.DISCARDED,
                FlowEndReason.SKIPPED,
                -> {
                    // A discarded or skipped creation discards this step too, whereas DISMISSED
                    // only returns to the list.
                    onDiscard()
                }
                FlowEndReason.DISMISSED -> {
                    dispatchCurrentScreen()
                }
            }
        }
    }

    override fun onExit() {
        super.onExit()
        stopCurrentChatFlow()
    }

    private fun stopCurrentChatFlow() {
        currentChatFlow?.safeDispose()
        currentChatFlow = null
    }

    private fun dispatchCurrentScreen() {
        dispatchUi(screenContainerUrl = "tyto://exam", uiKey = "TYTO_CHAT_LIST_FRAGMENT")
    }

    private fun showChatCreateLeaveConfirmationDialog(
        model: FlowModel,
        stepAction: StepAction,
        onLeave: () -> Unit,
        onContinue: () -> Unit,
    ) {
        val selectedUsers = model.getChatSearchUsers()
        // With no users selected (null or empty), for example when leaving before picking anyone,
        // there is nothing to lose, so the step leaves without a dialog.
        if (selectedUsers.isNullOrEmpty()) {
            onLeave()
            return
        }
        val dialogData =
            DialogUrlBuilder(baseUrl = "tyto://general/status") {
                analyticsDialogInfo(dialogName = AnalyticsScreenNames.TYTO_CHAT_DIALOG_LEAVE_CHAT_CREATION)
                analyticsPositiveButtonActionName(actionName = AnalyticsActionNames.STAY)
                analyticsNegativeButtonActionName(actionName = AnalyticsActionNames.LEAVE)
                title(R.string.PRO_CHAT_LEAVE_CHAT_SETUP_TITLE)
                message(R.string.PRO_CHAT_LEAVE_CHAT_SETUP_SUBTITLE)
                parameter(key = "positive_button_text", value = R.string.PRO_CHAT_KEY_STAY)
                parameter(key = "negative_button_text", value = R.string.PRO_CHAT_KEY_LEAVE)
            }
        // The positive button is the Stay action and continues creation; the negative Leave
        // button, like any other reported action, leaves.
        dialogRegistry.show(dialogUrlBuilder = dialogData) { dialogAction ->
            if (dialogAction == DialogStepAction.POSITIVE) {
                onContinue()
            } else {
                onLeave()
            }
        }
    }
}
