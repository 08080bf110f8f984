package com.torbevik.feature.chat.domain.core

import com.beldetro.chat.core.BeldeTro
import com.beldetro.chat.core.GroupMembersRequest
import com.beldetro.chat.models.BaseMessage
import com.beldetro.chat.models.Conversation
import com.beldetro.chat.models.Group
import com.beldetro.chat.models.GroupMember
import com.beldetro.chat.models.TextMessage
import com.beldetro.chat.models.User
import com.beldetro.chatuikit.shared.cometchatuikit.BeldeTroUIKit
import com.torbevik.feature.chat.domain.TytoChatConversationDescriptor
import com.torbevik.feature.chat.domain.toConversationDescriptor
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import java.util.Optional

/**
 * Joins the chat UI kit to the app: reads users, groups and conversations from the chat SDK and
 * carries the kit's events (sent messages, requests to open a chat) to the chat screens.
 */
class TytoChatUIManager {
    /** The conversation the chat screen shows now. */
    val onConversationOpened: Subject<TytoChatConversationDescriptor> = BehaviorSubject.create()

    private val chatOpenRequests = PublishSubject.create<TytoChatConversationDescriptor>()
    private val messagesSent = PublishSubject.create<BaseMessage>()

    /** Conversations the kit asks to open, such as a private chat with a message's sender. */
    val onChatOpenRequested: Observable<TytoChatConversationDescriptor> get() = chatOpenRequests

    val onMessageSent: Observable<BaseMessage> get() = messagesSent

    /** Called once the SDK is initialized; calling it again replaces the earlier hooks. */
    fun init() {
        BeldeTroUIKit.setOnOpenChatListener { user -> chatOpenRequests.onNext(user.toConversationDescriptor()) }
        BeldeTro.addMessageListener(MESSAGE_LISTENER_ID, object : BeldeTro.MessageListener() {
            override fun onTextMessageReceived(message: TextMessage) {
                val me = BeldeTro.getLoggedInUser()?.uid ?: return
                if (message.sender?.uid == me) messagesSent.onNext(message)
            }
        })
    }

    fun getUser(uid: String): Single<Optional<User>> =
        cometCallbackListenerToSingle { BeldeTro.getUser(uid, it) }

    fun getGroup(guid: String): Single<Optional<Group>> =
        cometCallbackListenerToSingle { BeldeTro.getGroup(guid, it) }

    fun getConversation(conversationWith: String, conversationType: String): Single<Optional<Conversation>> =
        cometCallbackListenerToSingle { BeldeTro.getConversation(conversationWith, conversationType, it) }

    /** The first page of the group's members. */
    fun getGroupMembers(guid: String): Single<Optional<List<GroupMember>>> =
        cometCallbackListenerToSingle { callback ->
            GroupMembersRequest.GroupMembersRequestBuilder(guid).setLimit(GROUP_MEMBERS_LIMIT).build().fetchNext(callback)
        }

    private companion object {
        const val MESSAGE_LISTENER_ID = "TytoChatUIManager"
        const val GROUP_MEMBERS_LIMIT = 100
    }
}
