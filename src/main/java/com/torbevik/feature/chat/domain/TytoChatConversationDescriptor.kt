package com.torbevik.feature.chat.domain

import com.beldetro.chat.models.Conversation
import com.beldetro.chat.models.Group
import com.beldetro.chat.models.User

/**
 * Names the conversation a chat screen shows: a user, a group, or a conversation with either.
 */
data class TytoChatConversationDescriptor(
    val user: User? = null,
    val group: Group? = null,
    val conversation: Conversation? = null,
)

/** The user of the conversation, given directly or as the conversation's partner. */
fun TytoChatConversationDescriptor.getUser(): User? =
    user ?: conversation?.conversationWith as? User

/** The group of the conversation, given directly or as the conversation's partner. */
fun TytoChatConversationDescriptor.getGroup(): Group? =
    group ?: conversation?.conversationWith as? Group

fun Conversation.toConversationDescriptor() = TytoChatConversationDescriptor(
    user = conversationWith as? User,
    group = conversationWith as? Group,
    conversation = this,
)

fun User.toConversationDescriptor() = TytoChatConversationDescriptor(user = this)

fun Group.toConversationDescriptor() = TytoChatConversationDescriptor(group = this)
