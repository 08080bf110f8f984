/*
 * Declares pushback survey and token calls that authenticate with a lightAuthenticationToken
 * header passed to every method. Most calls name a task by the taskToken query: fetch its survey,
 * post the answers, report an answer action, or post a request. reportNewToken instead sends a
 * ReportTokenPayload body. All five send EXTEND_SESSION_EXPIRATION false. The interface is
 * internal, so only this module can call it.
 */
package com.torbevik.data.api.light_token

import com.torbevik.data.api.light_token.model.ReportTokenPayload
import com.torbevik.data.api.model.ErrorType
import com.torbevik.data.api.model.TytoHttpErrorData
import com.torbevik.data.api.survey.model.PostSurveyPayload
import com.torbevik.data.api.tasks.model.LightTokenSurveyResponse
import com.torbevik.data.repository.survey.CcmPostSurveyResponse
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

internal interface LightTokenApi {

    @ErrorType(TytoHttpErrorData::class)
    @GET("pushback/surveys")
    @Headers(
        "EXTEND_SESSION_EXPIRATION: false"
    )
    fun getSurvey(
        @Header("lightAuthenticationToken") lightAuthenticationToken: String,
        @Query("taskToken") taskToken: String
    ): Single<LightTokenSurveyResponse>

    @ErrorType(TytoHttpErrorData::class)
    @POST("pushback/surveys")
    @Headers(
        "EXTEND_SESSION_EXPIRATION: false"
    )
    /**
     * Uses the same path and taskToken as getSurvey, but POSTs a PostSurveyPayload body and
     * returns a CcmPostSurveyResponse.
     */
    fun postSurvey(
        @Header("lightAuthenticationToken") lightAuthenticationToken: String,
        @Query("taskToken") taskToken: String,
        @Body body: PostSurveyPayload
    ): Single<CcmPostSurveyResponse>

    @ErrorType(TytoHttpErrorData::class)
    @PUT("current/mobileToken")
    @Headers(
        "EXTEND_SESSION_EXPIRATION: false"
    )
    fun reportNewToken(
        @Header("lightAuthenticationToken") lightAuthenticationToken: String,
        @Body body: ReportTokenPayload
    ): Single<Unit>

    @ErrorType(TytoHttpErrorData::class)
    @PUT("pushback")
    @Headers(
        "EXTEND_SESSION_EXPIRATION: false"
    )
    /**
     * Retrofit leaves out a query parameter whose value is null. With snoozeMinutes = null, only
     * action and taskToken are sent; with 15, snoozeMinutes=15 is added to the query.
     */
    fun reportPushbackAnswer(
        @Header("lightAuthenticationToken") lightAuthenticationToken: String,
        @Query("action") action: String,
        @Query("taskToken") taskToken: String,
        @Query("snoozeMinutes") snoozeMinutes: Int?
    ): Single<Unit>

    @ErrorType(TytoHttpErrorData::class)
    @POST("pushback/request")
    @Headers(
        "EXTEND_SESSION_EXPIRATION: false"
    )
    fun updateRequest(
        @Header("lightAuthenticationToken") lightAuthenticationToken: String,
        @Query("taskToken") taskToken: String
    ): Single<Unit>
}
