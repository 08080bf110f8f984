/*
 * Declares the Retrofit endpoints that send a user's academy progress, each returning an RxJava
 * Single<Unit> that yields no response data. All three send the session-extension header and name
 * TytoHttpErrorData as their error type through @ErrorType.
 */
package com.torbevik.data.api.academy

import com.torbevik.data.api.HeadersKeys
import com.torbevik.data.api.HeadersValues
import com.torbevik.data.api.academy.model.PersistAcademyStatePayload
import com.torbevik.data.api.academy.model.PersistAcademyStatusPayload
import com.torbevik.data.api.model.ErrorType
import com.torbevik.data.api.model.TytoHttpErrorData
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface AcademyApi {

    /**
     * PUTs the state string, wrapped in PersistAcademyStatePayload, to the path built from the
     * given user id.
     */
    @ErrorType(type = TytoHttpErrorData::class)
    @Headers("${HeadersKeys.extendSessionExpiration}: true")
    @PUT("users/{id}/academy/state")
    fun persistAcademySteps(@Path("id") userId: Int, @Body body: PersistAcademyStatePayload): Single<Unit>

    /**
     * Sends status and program together; the method name says state, while the path and payload
     * say status.
     */
    @ErrorType(type = TytoHttpErrorData::class)
    @Headers("${HeadersKeys.extendSessionExpiration}: true")
    @PUT("users/{id}/academy/status")
    fun updateAcademyState(@Path("id") userId: Int, @Body body: PersistAcademyStatusPayload): Single<Unit>

    /**
     * The body is passed as a ready-made String, so the Content-Type header labels it as UTF-8
     * JSON; the path targets the current user instead of an id.
     */
    @ErrorType(type = TytoHttpErrorData::class)
    @Headers(
        "${HeadersKeys.extendSessionExpiration}: true",
        "${HeadersKeys.contentType}: ${HeadersValues.applicationJson};charset=UTF-8"
    )
    @POST("users/current/trainings")
    fun updateAcademyTrainingState(@Body body: String): Single<Unit>
}
