/*
 * Typed get and add extensions on FlowModel, each pairing one key from TytoChatFlowKeys with its
 * value type. Through them, chat steps share the conversation descriptor, parent message, selected
 * users and push click data without casting at each call site. Every getter uses a nullable cast,
 * so a null value comes back as null and a value of another type throws ClassCastException.
 */
package com.torbevik.feature.chat.steps

import com.beldetro.chat.models.BaseMessage
import com.torbevik.feature.chat.domain.TytoChatConversationDescriptor
import com.torbevik.feature.chat.domain.TytoChatSearchUser
import com.torbevik.feature.chat.domain.core.push.TytoChatPushNotificationClickActionData
import com.torbevik.feature.chat.steps.TytoChatFlowKeys.KEY_CHAT_SEARCH_USERS
import com.torbevik.feature.chat.steps.TytoChatFlowKeys.KEY_COMET_CONVERSATION_DESCRIPTOR
import com.torbevik.feature.chat.steps.TytoChatFlowKeys.KEY_PARENT_MESSAGE
import com.torbevik.feature.chat.steps.TytoChatFlowKeys.KEY_TYTO_CHAT_PUSH_NOTIFICATION_CLICK_ACTION_DATA
import com.torbevik.flows.core.model.FlowModel

fun FlowModel.addChatConversationDescriptor(
    conversationDescriptor: TytoChatConversationDescriptor?,
) {
    add(KEY_COMET_CONVERSATION_DESCRIPTOR, conversationDescriptor)
}

fun FlowModel.getChatConversationDescriptor(): TytoChatConversationDescriptor? {
    // This key is also the one the serialized conversationDescriptor field of
    // TytoChatFetchConversationByPushDataStep carries.
    return get(KEY_COMET_CONVERSATION_DESCRIPTOR) as TytoChatConversationDescriptor?
}

fun FlowModel.addParentMessage(message: BaseMessage?) {
    add(KEY_PARENT_MESSAGE, message)
}

fun FlowModel.getParentMessage(): BaseMessage? {
    return get(KEY_PARENT_MESSAGE) as BaseMessage?
}

fun FlowModel.addChatSearchUsers(users: List<TytoChatSearchUser>?) {
    add(KEY_CHAT_SEARCH_USERS, users)
}

fun FlowModel.getChatSearchUsers(): List<TytoChatSearchUser>? {
    // The element type is erased at runtime, so the cast checks only for a List; wrong elements
    // fail later, where they are used.
    return get(KEY_CHAT_SEARCH_USERS) as List<TytoChatSearchUser>?
}

/**
 * TytoChatFetchConversationByPushDataStep.onEnter reads this to decide whether to load a
 * conversation.
 */
fun FlowModel.getTytoChatPushNotificationClickActionData(): TytoChatPushNotificationClickActionData? {
    return get(KEY_TYTO_CHAT_PUSH_NOTIFICATION_CLICK_ACTION_DATA) as TytoChatPushNotificationClickActionData?
}

fun FlowModel.addTytoChatPushNotificationClickActionData(
    data: TytoChatPushNotificationClickActionData?,
) {
    add(KEY_TYTO_CHAT_PUSH_NOTIFICATION_CLICK_ACTION_DATA, data)
}
