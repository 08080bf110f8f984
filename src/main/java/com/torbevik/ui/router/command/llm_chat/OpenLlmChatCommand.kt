/*
 * Builds a four-step chat flow with flowBuilder and, once runFlow invokes its callback, routes to
 * the main screen.
 */
package com.torbevik.ui.router.command.llm_chat

import com.torbevik.flows.core.flow.flowBuilder
import com.torbevik.ui.llm_chat.LLMChatFeedbackStep
import com.torbevik.ui.llm_chat.LLMDisclaimerStep
import com.torbevik.ui.llm_chat.LLMFaqStep
import com.torbevik.ui.llm_chat.LLMWebViewChatStep
import com.torbevik.ui.router.IActionDispatcher
import com.torbevik.ui.router.command.core.Command

class OpenLlmChatCommand(private val dispatcher: IActionDispatcher) : Command {

    override fun execute(params: Map<String, String>) {
        // Steps are added in the order listed here.
        flowBuilder {
            step { LLMDisclaimerStep() }
            step { LLMFaqStep() }
            step { LLMWebViewChatStep() }
            step { LLMChatFeedbackStep() }
        }.runFlow { model, _ ->
            dispatcher.dispatchUrl("tyto://main")
        }
    }
}
