/*
 * Retrofit endpoints for the current user's content messages, each returning an RxJava Single.
 * They fetch the message list, dismiss one message at a caller-supplied URL, and mark messages
 * read. Every call sends the EXTEND_SESSION_EXPIRATION header and names TytoHttpErrorData as its
 * error type.
 */
package com.torbevik.data.api.message

import com.torbevik.data.api.message.model.MessagesResponse
import com.torbevik.data.api.model.ErrorType
import com.torbevik.data.api.model.TytoHttpErrorData
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.PUT
import retrofit2.http.Url

interface MessageApi {

    @ErrorType(type = TytoHttpErrorData::class)
    @GET("users/current/content/messages")
    @Headers("EXTEND_SESSION_EXPIRATION: true")
    fun getMessages(): Single<MessagesResponse>

    @ErrorType(type = TytoHttpErrorData::class)
    @Headers("EXTEND_SESSION_EXPIRATION: true")
    @PUT
    fun deleteMessage(@Url url: String): Single<Unit>

    @ErrorType(type = TytoHttpErrorData::class)
    @Headers("EXTEND_SESSION_EXPIRATION: true")
    @PUT("users/current/content/messages/read")
    fun markMessagesRead(): Single<Unit>
}
