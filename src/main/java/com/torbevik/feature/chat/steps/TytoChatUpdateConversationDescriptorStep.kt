/*
 * Refreshes the chat conversation descriptor that the flow model holds whenever this step is
 * entered. It reads the stored descriptor and asks the chat interactor for fresh copies of
 * whichever user, group and conversation it contains. It then zips the three results into a new
 * descriptor and hands that back to the model. Both the success path and the error path hide the
 * progress indicator and advance the flow, so a failed refresh never blocks the flow.
 */
package com.torbevik.feature.chat.steps

import com.beldetro.chat.models.Conversation
import com.beldetro.chat.models.Group
import com.beldetro.chat.models.User
import com.torbevik.core.extensions.createEmptySingle
import com.torbevik.feature.chat.domain.TytoChatController
import com.torbevik.feature.chat.domain.TytoChatConversationDescriptor
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchStep
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler

import io.reactivex.Single

import java.util.Optional

import javax.inject.Inject

import kotlin.jvm.optionals.getOrNull
import kotlin.text.removePrefix

class TytoChatUpdateConversationDescriptorStep() : DispatchStep() {

    @Inject
    lateinit var chatController: TytoChatController

    @Inject
    lateinit var dispatchUtilHandler: DispatchUtilHandler

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)

        val conversationDescriptor = modelSafe?.getChatConversationDescriptor()

        // With no descriptor there is nothing to refresh, so the step logs the case and advances
        // without touching the model.
        if (conversationDescriptor == null) {
            TytoLogger.e(TytoModule.TytoModuleChat, "TytoChatUpdateConversationDescriptorStep onEnter conversationDescriptor is null")
            onNext()
            return
        }

        val user = conversationDescriptor.user
        val group = conversationDescriptor.group
        val conversation = conversationDescriptor.conversation

        // Each absent part is replaced by a single that emits an empty Optional. Zip still gets
        // three sources, and that slot of the rebuilt descriptor stays null.
        val userSingle = if (user != null) {
            chatController.chatInteractor.getUser(user.uid)
        } else {
            createEmptySingle(Optional.empty<User>())
        }

        val groupSingle = if (group != null) {
            chatController.chatInteractor.getGroup(group.guid)
        } else {
            createEmptySingle(Optional.empty<Group>())
        }

        val conversationSingle = if (conversation != null) {
            // Strips a leading "group_" and then a leading "user_" before the lookup, so "user_7"
            // becomes "7". An id with neither prefix is passed unchanged.
            chatController.chatInteractor.getConversation(
                conversation.conversationId.removePrefix("group_").removePrefix("user_"),
                conversation.conversationType
            )
        } else {
            createEmptySingle(Optional.empty<Conversation>())
        }

        // Zip emits only after all three sources succeed. An error from any one of them goes to
        // the error callback, and the model's descriptor is left as it was.
        val disposable = Single.zip(
            userSingle,
            groupSingle,
            conversationSingle
        ) { userResult, groupResult, conversationResult ->
            TytoChatConversationDescriptor(
                user = userResult.getOrNull(),
                group = groupResult.getOrNull(),
                conversation = conversationResult.getOrNull()
            )
        }.subscribe({
            dispatchUtilHandler.hideProgress()
            TytoLogger.i(TytoModule.TytoModuleChat, "TytoChatUpdateConversationDescriptorStep onEnter chat update success")
            modelSafe?.addChatConversationDescriptor(it)
            onNext()
        }, {
            dispatchUtilHandler.hideProgress()
            TytoLogger.e(TytoModule.TytoModuleChat, "TytoChatUpdateConversationDescriptorStep onEnter chat update error:${it.message}")
            // Errors are only logged. The flow still moves on, carrying the old descriptor.
            onNext()
        })
        dispatchUtilHandler.showProgress()
        addDisposable(disposable)
    }
}
