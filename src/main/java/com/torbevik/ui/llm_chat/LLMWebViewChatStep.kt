/*
 * Holds the question chosen on the FAQ screen and, on entry, dispatches the web view chat screen.
 */
package com.torbevik.ui.llm_chat

import com.torbevik.flows.core.serializer.FlowSerialize
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchNavigationStep
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler

import javax.inject.Inject

class LLMWebViewChatStep : DispatchNavigationStep() {
    @Inject lateinit var dispatchUtilHandler: DispatchUtilHandler

    /**
     * Uses the same key the FAQ presenter writes, so the web view presenter can pass the chosen
     * question to the chat. Starts as null.
     */
    @FlowSerialize(key = "LLM_QUESTION_CHOOSEN")
    var llmFaqSelected: String? = null

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        TytoLogger.i(TytoModule.TytoModuleGeneral, "${this::class.simpleName} onEnter()")
        dispatchUi("tyto://exam", "LLM_CHAT_WEBVIEW_SCREEN")
    }
}
