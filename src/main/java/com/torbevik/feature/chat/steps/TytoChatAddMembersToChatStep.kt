/*
 * Adds the users picked earlier in a flow to the current chat group, and does all of its work when
 * the step is entered. It takes the group from the flow model's conversation descriptor and the
 * users from chatSearchUsers. If either is missing, it logs the problem and goes back. Otherwise
 * it shows progress and sends the users' ids to the repository. On success it moves forward; on
 * failure it shows the HTTP error and goes back once that error is dismissed.
 */
package com.torbevik.feature.chat.steps

import com.torbevik.data.api.model.getTytoHttpErrorData
import com.torbevik.feature.chat.data.TytoChatRepository
import com.torbevik.feature.chat.domain.TytoChatConversationDescriptor
import com.torbevik.feature.chat.domain.TytoChatSearchUser
import com.torbevik.feature.chat.domain.getGroup
import com.torbevik.flows.core.serializer.FlowSerialize
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchStep
import com.torbevik.flows.core.step.base.showError
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler
import javax.inject.Inject

class TytoChatAddMembersToChatStep : DispatchStep() {

    @Inject
    lateinit var chatRepository: TytoChatRepository

    @Inject
    lateinit var dispatchUtilHandler: DispatchUtilHandler

    /**
     * Read from the flow under this key. If it is null or empty, onEnter goes back before any
     * network call is made.
     */
    @FlowSerialize(key = "KEY_CHAT_SEARCH_USERS", serialize = false, allowClear = false)
    var chatSearchUsers: List<TytoChatSearchUser>? = null

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        val group = getConversationDescriptor()?.getGroup()
        if (group == null) {
            TytoLogger.e(TytoModule.TytoModuleChat, "TytoChatAddMembersToChatStep onEnter group is null")
            onBack()
            return
        }
        val searchUsers = chatSearchUsers
        if (searchUsers.isNullOrEmpty()) {
            TytoLogger.e(TytoModule.TytoModuleChat, "TytoChatAddMembersToChatStep onEnter chatSearchUsers empty or null")
            onBack()
            return
        }
        // Both subscribe callbacks call hideProgress, so every path after this line clears the
        // progress indicator.
        dispatchUtilHandler.showProgress()
        val addGroupMembersSingle = chatRepository
            .addMembersToGroup(group.guid, searchUsers.map { it.id })
            .subscribe({
                TytoLogger.i(TytoModule.TytoModuleChat, "TytoChatAddMembersToChatStep onEnter subscribe success")
                dispatchUtilHandler.hideProgress()
                onNext()
            }, {
                TytoLogger.e(TytoModule.TytoModuleChat, "TytoChatAddMembersToChatStep onEnter subscribe error:${it.message}")
                dispatchUtilHandler.hideProgress()
                // onBack is passed as the error's callback, so the step stays where it is until
                // the error has been shown.
                showError(it.getTytoHttpErrorData()) { onBack() }
            })
        // The subscription is handed to the step through addDisposable rather than being left
        // unowned.
        addDisposable(addGroupMembersSingle)
    }

    /**
     * Returns null when modelSafe is null or holds no descriptor, which onEnter treats as a
     * missing group.
     */
    private fun getConversationDescriptor(): TytoChatConversationDescriptor? {
        return modelSafe?.getChatConversationDescriptor()
    }
}
