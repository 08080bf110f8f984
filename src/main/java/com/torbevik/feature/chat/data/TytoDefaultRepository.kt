/*
 * Implements TytoChatRepository by passing each call to TytoChatApi, wrapping plain arguments into
 * payload objects where an endpoint takes a body. Every returned Single goes through
 * applyDefaultNetworkSchedulers as its last step. Only searchChatUsers changes the result, mapping
 * responses to domain users.
 */
package com.torbevik.feature.chat.data

import com.torbevik.core.extensions.applyDefaultNetworkSchedulers
import com.torbevik.feature.chat.domain.TytoChatSearchUser
import io.reactivex.Single

class TytoDefaultRepository(
    private val api: TytoChatApi,
) : TytoChatRepository {

    override fun authorize(): Single<TytoChatAuthResponse> {
        return api.authorize()
            .applyDefaultNetworkSchedulers()
    }

    override fun createChat(
        groupName: String,
        userIds: List<Int>,
    ): Single<TytoChatCreateChatResponse> {
        return api.createChat(
            payload = TytoCreateChatPayload(
                groupName = groupName,
                userIds = userIds
            )
        ).applyDefaultNetworkSchedulers()
    }

    override fun getChatUser(userId: Int): Single<TytoChatGetChatUserResponse> {
        return api.getChatUser(userId)
            .applyDefaultNetworkSchedulers()
    }

    /**
     * Responses without an id or a name convert to null and mapNotNull drops them, so two hits
     * where one lacks a name yield a one-element list; this mapping runs before the schedulers are
     * applied.
     */
    override fun searchChatUsers(name: String): Single<List<TytoChatSearchUser>> {
        return api.searchChatUsers(
            payload = TytoChatSearchChatUsersPayload(name = name)
        )
            .map { users ->
                users.mapNotNull { it.toTytoChatSearchUser() }
            }
            .applyDefaultNetworkSchedulers()
    }

    override fun addMembersToGroup(
        chatId: String,
        userIds: List<Int>,
    ): Single<Unit> {
        return api.addMembersToGroup(
            chatId = chatId,
            payload = TytoAddMembersToGroupPayload(userIds = userIds),
        ).applyDefaultNetworkSchedulers()
    }

    override fun leaveChatGroup(chatId: String): Single<Unit> {
        return api.leaveChatGroup(chatId)
            .applyDefaultNetworkSchedulers()
    }
}
