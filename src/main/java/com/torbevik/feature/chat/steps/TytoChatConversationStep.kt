/*
 * Hosts the chat conversation screen as a navigation step and launches child flows for a message
 * thread or for conversation details on top of it. On enter it dispatches its screen and then
 * reports the model's descriptor to the chat interactor. Only one child flow is held at a time:
 * each launch disposes the previous one first, and so does exit. When a child flow completes or is
 * dismissed, the conversation screen is dispatched again, while a discard or skip discards this
 * step too. The details flow writes its final descriptor back into this step's model.
 */
package com.torbevik.feature.chat.steps

import com.beldetro.chat.models.BaseMessage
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
import javax.inject.Inject

class TytoChatConversationStep : DispatchNavigationStep() {

  @Inject
  lateinit var chatController: TytoChatController

  /**
   * The only child flow this step keeps; both open methods stop it before replacing it.
   */
  private var currentConversationFlow: Flow? = null

  override fun onEnter(flowDirection: FlowDirection) {
    super.onEnter(flowDirection)
    dispatchCurrentStepScreen()
    // Set the current conversation only after dispatching the step screen
    getConversationDescriptor()?.let {
      // Emits to the interactor's onConversationOpened stream; nothing is emitted when the model
      // holds no descriptor.
      chatController.chatInteractor.onConversationOpened.onNext(it)
    }
  }

  override fun onExit() {
    super.onExit()
    // Disposes any open thread or details flow so it does not keep running after this step.
    stopCurrentConversationFlow()
  }

  /**
   * Null when the model is unavailable or holds no descriptor.
   */
  fun getConversationDescriptor(): TytoChatConversationDescriptor? = modelSafe?.getChatConversationDescriptor()

  fun openThread(message: BaseMessage) {
    stopCurrentConversationFlow()

    // The thread flow gets a fresh model holding only the parent message, so nothing from it is
    // copied back here.
    val model = FlowModelImpl().apply {
      addParentMessage(message)
    }

    currentConversationFlow = flowBuilder {
      step { TytoChatThreadStep() }
    }

    // COMPLETED or DISMISSED shows this screen again; DISCARDED or SKIPPED discards this step as
    // well.
    currentConversationFlow?.runFlow(model, uiContext) { _, reason ->
      when (reason) {
        FlowEndReason.COMPLETED,
        FlowEndReason.DISMISSED -> dispatchCurrentStepScreen()

        FlowEndReason.DISCARDED,
        FlowEndReason.SKIPPED -> onDiscard()
      }
    }
  }

  fun openConversationDetails() {
    val conversationDescriptor = getConversationDescriptor() ?: return
    // Details open only for descriptors that yield a group; otherwise the call returns here.
    conversationDescriptor.getGroup() ?: return

    // Stopping comes after both checks, so a rejected call leaves any running child flow
    // untouched.
    stopCurrentConversationFlow()

    val model = FlowModelImpl().apply {
      addChatConversationDescriptor(getConversationDescriptor())
    }

    currentConversationFlow = flowBuilder {
      step { TytoChatConversationDetailsStep() }
    }

    currentConversationFlow?.runFlow(model, uiContext) { _, reason ->
      when (reason) {
        FlowEndReason.COMPLETED,
        FlowEndReason.DISMISSED -> {
          // Get conversation descriptor from the details flow model and then set it to this step's model
          val chatConversationDescriptor = model.getChatConversationDescriptor()
          // Copied even when null, so this step's model reflects whatever the details flow ended
          // with.
          modelSafe?.addChatConversationDescriptor(chatConversationDescriptor)

          if (chatConversationDescriptor != null) {
            dispatchCurrentStepScreen()
          } else {
            // With no descriptor left there is no conversation to show, so the step goes back
            // instead.
            onBack()
          }
        }

        FlowEndReason.DISCARDED,
        FlowEndReason.SKIPPED -> onDiscard()
      }
    }
  }

  private fun dispatchCurrentStepScreen() {
    dispatchUi("tyto://exam", "TYTO_CHAT_CONVERSATION_FRAGMENT")
  }

  private fun stopCurrentConversationFlow() {
    currentConversationFlow?.safeDispose()
    // Clearing the field makes later calls do nothing until a new flow is started.
    currentConversationFlow = null
  }
}
