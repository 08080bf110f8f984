/*
 * Reads the push-notification click data from the flow model, checks that it is meant for the
 * signed-in user and names a conversation, then loads that conversation and passes it on. Bad or
 * mismatched data ends the step with onDiscard before any request is made. For valid data, the
 * progress indicator is shown, getConversation is subscribed, and both outcomes hide the indicator
 * again. Success stores a descriptor in conversationDescriptor and calls onNext, and an error
 * calls onBack. The subscription is registered with addDisposable so that the step owns it.
 */
package com.torbevik.feature.chat.steps

import com.beldetro.chat.models.Conversation
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.feature.chat.domain.TytoChatController
import com.torbevik.feature.chat.domain.TytoChatConversationDescriptor
import com.torbevik.feature.chat.steps.TytoChatFlowKeys.KEY_COMET_CONVERSATION_DESCRIPTOR
import com.torbevik.flows.core.serializer.FlowSerialize
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchStep
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler

import javax.inject.Inject

import kotlin.jvm.optionals.getOrNull

class TytoChatFetchConversationByPushDataStep : DispatchStep() {

    @Inject
    lateinit var chatController: TytoChatController

    @Inject
    lateinit var settingsManager: SettingsManager

    /**
     * Set only in the success callback, and always to a non-null descriptor there. Its annotation
     * key is the one that addChatConversationDescriptor and getChatConversationDescriptor use.
     */
    @FlowSerialize(key = KEY_COMET_CONVERSATION_DESCRIPTOR, serialize = true)
    var conversationDescriptor: TytoChatConversationDescriptor? = null

    @Inject
    lateinit var dispatchUtilHandler: DispatchUtilHandler

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        // When modelSafe or the click data is null, all three values below are null, so the user
        // check discards.
        val clickActionData = modelSafe?.let { model ->
            model.getTytoChatPushNotificationClickActionData()
        }
        val conversationId: String? = clickActionData?.conversationId
        val conversationType: String? = clickActionData?.conversationType
        val relevantForUserId: Int? = clickActionData?.relevantForUserId
        val myUserIdInt = settingsManager.getUserIdInt()
        // A null user id also discards, so missing data never counts as a match; for example, a
        // push for user 42 while signed in as 7 is dropped.
        if (relevantForUserId == null || relevantForUserId != myUserIdInt) {
            TytoLogger.e(
                tag = TytoModule.TytoModuleChat,
                logLine = "TytoChatFetchConversationByPushDataStep onEnter not valid data",
            )
            onDiscard()
            return
        }
        // getConversation needs both values, so a null, empty or whitespace-only id or type
        // discards the step.
        if (conversationId.isNullOrBlank() || conversationType.isNullOrBlank()) {
            TytoLogger.e(
                tag = TytoModule.TytoModuleChat,
                logLine = "TytoChatFetchConversationByPushDataStep onEnter not valid data",
            )
            onDiscard()
            return
        }
        dispatchUtilHandler.showProgress()
        val disposable = chatController.chatInteractor.getConversation(conversationId, conversationType)
            .subscribe(
                { conversationOptional ->
                    TytoLogger.i(
                        tag = TytoModule.TytoModuleChat,
                        logLine = "TytoChatFetchConversationByPushDataStep onEnter subscribe success",
                    )
                    dispatchUtilHandler.hideProgress()
                    // An empty Optional still produces a descriptor, one that wraps a null
                    // conversation, and the step still advances.
                    val conversation: Conversation? = conversationOptional.getOrNull()
                    conversationDescriptor = TytoChatConversationDescriptor(conversation = conversation)
                    onNext()
                },
                {
                    TytoLogger.e(
                        tag = TytoModule.TytoModuleChat,
                        logLine = "TytoChatFetchConversationByPushDataStep onEnter subscribe error:${it.message}",
                    )
                    dispatchUtilHandler.hideProgress()
                    // A failed fetch goes back instead of discarding, unlike the invalid-data
                    // paths above.
                    onBack()
                },
            )
        addDisposable(disposable)
    }
}
