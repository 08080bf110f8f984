/*
 * Shows the conversation members screen with back enabled and exposes the model's descriptor, or
 * null when the model or descriptor is absent.
 */
package com.torbevik.feature.chat.steps

import com.torbevik.feature.chat.domain.TytoChatConversationDescriptor
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchNavigationStep

class TytoChatConversationViewMembersStep : DispatchNavigationStep() {

  override fun onEnter(flowDirection: FlowDirection) {
    super.onEnter(flowDirection)
    dispatchUi("tyto://exam", "TYTO_CHAT_CONVERSATION_VIEW_MEMBERS_FRAGMENT")
  }

  override fun shouldEnableBackButton(): Boolean = true

  fun getConversationDescriptor(): TytoChatConversationDescriptor? = modelSafe?.getChatConversationDescriptor()
}
