/*
 * Lets the user search for and pick users for a new chat. The selection lives in the flow model
 * and is read and added to through modelSafe, so both accessors do nothing or return null while no
 * model is attached. onNext refuses to advance until at least one user is stored. Back and discard
 * can be gated by the optional confirmation callback, which passes onConfirm and onCancel lambdas
 * and leaves the step in place on cancel. processChatUsers defaults to handing the list to
 * createEmptySingle.
 */
package com.torbevik.feature.chat.steps

import com.torbevik.core.extensions.createEmptySingle
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.feature.chat.domain.TytoChatSearchUser
import com.torbevik.flows.core.model.FlowModel
import com.torbevik.flows.core.model.FlowModelImpl
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.StepAction
import com.torbevik.flows.core.step.base.DispatchNavigationStep
import io.reactivex.Single

/**
 * Step for searching & selecting chat users.
 *
 * @param processChatUsers operation for processing selected users (mapping, etc)
 *
 * @param onLeaveConfirmation if not null - show confirmation needed for discarding
 */
class TytoChatSelectUsersStep(
    val title: String,
    val buttonText: String,
    val analyticsScreenName: IAnalyticsScreenNames,
    private val onLeaveConfirmation: ((
        model: FlowModel,
        action: StepAction,
        onConfirm: () -> Unit,
        onCancel: () -> Unit
    ) -> Unit)? = null,
    val processChatUsers: (users: List<TytoChatSearchUser>) -> Single<List<TytoChatSearchUser>> = {
        createEmptySingle(it)
    },
): DispatchNavigationStep() {

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        dispatchUi(
            "tyto://exam",
            "TYTO_CHAT_SELECT_USERS_FRAGMENT",
        )
    }

    // Returns null when no model is attached, as well as whenever the model itself has no users
    // stored.
    fun getChatSearchUsers(): List<TytoChatSearchUser>? {
        return modelSafe?.getChatSearchUsers()
    }

    fun updateChatUsers(users: List<TytoChatSearchUser>) {
        // Writes through the model's addChatSearchUsers; without a model the call is skipped
        // silently and the users are not kept.
        modelSafe?.addChatSearchUsers(users)
    }

    override fun onNext() {
        val users = getChatSearchUsers()
        // Null and empty selections are treated alike: onNext returns early and the flow stays on
        // this step.
        if (users.isNullOrEmpty()) {
            return
        }
        super.onNext()
    }

    override fun onBack() {
        if (onLeaveConfirmation == null) {
            super.onBack()
            return
        }
        val model = modelSafe ?: FlowModelImpl()
        // The parent onBack runs only if the callback invokes onConfirm; cancel is a no-op.
        onLeaveConfirmation.invoke(
            model,
            StepAction.BACK,
            { super.onBack() },
            { }
        )
    }

    override fun onDiscard() {
        if (onLeaveConfirmation == null) {
            super.onDiscard()
            return
        }
        val model = modelSafe ?: FlowModelImpl()
        onLeaveConfirmation.invoke(
            model,
            StepAction.DISCARD,
            { super.onDiscard() },
            { }
        )
    }

    override fun shouldEnableBackButton() = true

}
