/*
 * Holds the name for a new chat conversation. The name is kept in a field that is serialized to
 * the flow model under KEY_CHAT_NAME, and the flow can only move on once that name is non-blank.
 * The step runs only when the model already holds more than one selected search user. Back and
 * discard can go through an optional confirmation callback, which decides whether the parent
 * behaviour runs at all.
 */
package com.torbevik.feature.chat.steps

import com.torbevik.flows.core.model.FlowModel
import com.torbevik.flows.core.model.FlowModelImpl
import com.torbevik.flows.core.serializer.FlowSerialize
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.StepAction
import com.torbevik.flows.core.step.base.DispatchNavigationStep

/**
 * Step for naming new chat conversation.
 *
 * @param onLeaveConfirmation if not null - show confirmation needed for discarding
 */
class TytoChatNameStep(
    private val onLeaveConfirmation: ((
        model: FlowModel,
        action: StepAction,
        onConfirm: () -> Unit,
        onCancel: () -> Unit
    ) -> Unit)? = null
): DispatchNavigationStep() {

    @field:FlowSerialize(
        key = "KEY_CHAT_NAME",
        allowClear = true
    )
    var chatName: String? = null

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        dispatchUi(
            "tyto://exam",
            "TYTO_CHAT_NAME_FRAGMENT",
        )
    }

    override fun onNext() {
        // Null, empty and whitespace-only names all make onNext return without advancing, so the
        // flow stays on this step and nothing is reported back from here.
        if (chatName.isNullOrBlank()) {
            return
        }
        super.onNext()
    }

    override fun canUse(model: FlowModel, flowDirection: FlowDirection): Boolean {
        val chatUsers = model.getChatSearchUsers()
        // A missing user list counts as zero. Two selected users give 2 > 1 and the step is used;
        // one user or none skips the naming screen.
        return (chatUsers?.size ?: 0) > 1
    }

    override fun onBack() {
        if (onLeaveConfirmation == null) {
            super.onBack()
            return
        }
        // Without an attached model, a fresh FlowModelImpl is passed so the callback always
        // receives a model.
        val model = modelSafe ?: FlowModelImpl()
        // Only the onConfirm lambda calls super.onBack(); the cancel lambda is empty, so
        // cancelling leaves the flow on this step.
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
