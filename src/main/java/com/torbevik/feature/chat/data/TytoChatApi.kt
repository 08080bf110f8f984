/*
 * Declares the Retrofit endpoints for chat: getting a chat token, creating groups, looking up and
 * searching users, and adding members to or leaving a group. Every method returns an RxJava
 * Single, sends the EXTEND_SESSION_EXPIRATION header, and names TytoHttpErrorData as its error
 * type through ErrorType. TytoDefaultRepository calls these methods; it builds the body payloads
 * and applies schedulers to the results.
 */
package com.torbevik.feature.chat.data

import com.torbevik.data.api.model.ErrorType
import com.torbevik.data.api.model.TytoHttpErrorData
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

interface TytoChatApi {

    @Headers("EXTEND_SESSION_EXPIRATION: true")
    @POST("chat/tokens")
    @ErrorType(type = TytoHttpErrorData::class)
    fun authorize(): Single<TytoChatAuthResponse>

    @Headers("EXTEND_SESSION_EXPIRATION: true")
    @POST("chat/groups")
    @ErrorType(type = TytoHttpErrorData::class)
    fun createChat(
        @Body payload: TytoCreateChatPayload
    ): Single<TytoChatCreateChatResponse>

    /**
     * The Int user id is substituted into {id} in the request path.
     */
    @GET("chat/users/{id}")
    @Headers("EXTEND_SESSION_EXPIRATION: true")
    @ErrorType(type = TytoHttpErrorData::class)
    fun getChatUser(
        @Path("id") userId: Int
    ): Single<TytoChatGetChatUserResponse>

    @Headers("EXTEND_SESSION_EXPIRATION: true")
    @POST("chat/users/search")
    @ErrorType(type = TytoHttpErrorData::class)
    fun searchChatUsers(
        @Body payload: TytoChatSearchChatUsersPayload
    ): Single<List<TytoChatSearchUserResponse>>

    /**
     * chatId fills the URL path and the user ids go in the body; the Single carries Unit, not a
     * response model.
     */
    @Headers("EXTEND_SESSION_EXPIRATION: true")
    @POST("chat/groups/{chatId}/members")
    @ErrorType(type = TytoHttpErrorData::class)
    fun addMembersToGroup(
        @Path("chatId") chatId: String,
        @Body payload: TytoAddMembersToGroupPayload
    ): Single<Unit>

    @DELETE("chat/groups/{chatId}/members/current")
    @Headers("EXTEND_SESSION_EXPIRATION: true")
    @ErrorType(type = TytoHttpErrorData::class)
    fun leaveChatGroup(
        @Path("chatId") chatId: String
    ): Single<Unit>
}
