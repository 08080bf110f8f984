/*
 * Shows the chat thread screen on entry and exposes the parent message from the flow model. It
 * returns null when no model is attached.
 */
package com.torbevik.feature.chat.steps

import com.beldetro.chat.models.BaseMessage
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchNavigationStep

class TytoChatThreadStep: DispatchNavigationStep() {

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        dispatchUi(
            "tyto://exam",
            "TYTO_CHAT_THREAD_FRAGMENT",
        )
    }

    // Get parent message if specified
    fun getParentMessage(): BaseMessage? {
        return modelSafe?.getParentMessage()
    }

}
