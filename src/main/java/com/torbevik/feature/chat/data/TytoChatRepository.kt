/*
 * Contract the chat feature uses to reach the chat backend. It takes plain parameters, so callers
 * never build the request payload types themselves.
 */
package com.torbevik.feature.chat.data

import com.torbevik.feature.chat.domain.TytoChatSearchUser
import io.reactivex.Single

interface TytoChatRepository {

    fun authorize(): Single<TytoChatAuthResponse>

    fun createChat(
        groupName: String,
        userIds: List<Int>,
    ): Single<TytoChatCreateChatResponse>

    fun getChatUser(userId: Int): Single<TytoChatGetChatUserResponse>

    /**
     * Returns domain users, not raw responses, so invalid entries can be filtered out.
     */
    fun searchChatUsers(name: String): Single<List<TytoChatSearchUser>>

    fun addMembersToGroup(
        chatId: String,
        userIds: List<Int>,
    ): Single<Unit>

    fun leaveChatGroup(chatId: String): Single<Unit>
}
