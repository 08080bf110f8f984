/*
 * Declares the Retrofit endpoints for reading and submitting surveys, addressed by survey id,
 * public key, visit, consultation, encounter, program or medical-condition code. Every read
 * returns a raw Gson JsonElement for the caller to parse. Every submission except the taskId
 * overload returns Unit, so only success or failure comes back. Every call sends
 * EXTEND_SESSION_EXPIRATION:true and names TytoHttpErrorData as its @ErrorType.
 */
package com.torbevik.data.api.survey

import com.google.gson.JsonElement
import com.torbevik.data.api.model.ErrorType
import com.torbevik.data.api.model.TytoHttpErrorData
import com.torbevik.data.api.survey.model.GetSurveyPayload
import com.torbevik.data.api.survey.model.PostSurveyPayload
import com.torbevik.data.repository.survey.CcmPostSurveyResponse

import io.reactivex.Single

import kotlin.Unit

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface SurveyApi {

    @GET("surveys/{id}")
    @Headers("EXTEND_SESSION_EXPIRATION:true")
    @ErrorType(TytoHttpErrorData::class)
    fun getSurveyById(
        @Path("id") surveyId: Int
    ): Single<JsonElement>

    /**
     * Shares its path with postPNSurvey: this GET reads the survey, and that POST submits it.
     */
    @GET("public/surveys/{key}")
    @Headers("EXTEND_SESSION_EXPIRATION:true")
    @ErrorType(TytoHttpErrorData::class)
    fun getSurveyByKeyToken(
        @Path("key") key: String
    ): Single<JsonElement>

    @GET("visits/{id}/survey")
    @Headers("EXTEND_SESSION_EXPIRATION:true")
    @ErrorType(TytoHttpErrorData::class)
    fun fetchSurveyWithVisitId(@Path("id") visitId: Int): Single<JsonElement>

    @GET("teladoc/consultations/{id}/survey")
    @Headers("EXTEND_SESSION_EXPIRATION:true")
    @ErrorType(TytoHttpErrorData::class)
    fun fetchSurveyWithConsultationId(@Path("id") consultationId: Int): Single<JsonElement>

    /**
     * Encounter ids are strings here, unlike the Int visit and consultation ids.
     */
    @GET("encounters/{id}/survey")
    @Headers("EXTEND_SESSION_EXPIRATION:true")
    @ErrorType(TytoHttpErrorData::class)
    fun fetchSurveyWithEncounterId(@Path("id") encounterId: String): Single<JsonElement>

    /**
     * A read sent as a POST, where the GetSurveyPayload body selects the survey.
     */
    @POST("resources/select")
    @Headers("EXTEND_SESSION_EXPIRATION:true")
    @ErrorType(TytoHttpErrorData::class)
    fun fetchSurvey(
        @Body getSurveyPayload: GetSurveyPayload
    ): Single<JsonElement>

    /**
     * Submits to the same surveys/{id} path that getSurveyById reads.
     */
    @POST("surveys/{id}")
    @Headers("EXTEND_SESSION_EXPIRATION:true")
    @ErrorType(TytoHttpErrorData::class)
    fun postSurveyWithSurveyId(
        @Path("id") surveyId: Int,
        @Body postSurveyPayload: PostSurveyPayload
    ): Single<Unit>

    /**
     * Uses the same path as the taskId overload below, but expects no reply model.
     */
    @POST("users/current/surveys")
    @Headers("EXTEND_SESSION_EXPIRATION:true")
    @ErrorType(TytoHttpErrorData::class)
    fun postSurvey(
        @Body postSurveyPayload: PostSurveyPayload
    ): Single<Unit>

    @POST("programs/{programId}/surveys/{surveyKey}")
    @Headers("EXTEND_SESSION_EXPIRATION:true")
    @ErrorType(TytoHttpErrorData::class)
    fun postProgramSurvey(
        @Path("programId") programId: Int,
        @Path("surveyKey") surveyKey: String,
        @Body postSurveyPayload: PostSurveyPayload
    ): Single<Unit>

    /**
     * Kotlin picks this overload when a taskId is passed. Because taskId is non-null, it is always
     * appended as a query parameter, and the reply is parsed as CcmPostSurveyResponse.
     */
    @POST("users/current/surveys")
    @Headers("EXTEND_SESSION_EXPIRATION:true")
    @ErrorType(TytoHttpErrorData::class)
    fun postSurvey(
        @Body postSurveyPayload: PostSurveyPayload,
        @Query("taskId") taskId: Int
    ): Single<CcmPostSurveyResponse>

    @POST("medicalConditions/surveys/{code}")
    @Headers("EXTEND_SESSION_EXPIRATION:true")
    @ErrorType(TytoHttpErrorData::class)
    fun postMedicalConditionSurvey(
        @Path("code") surveyCode: String,
        @Body postSurveyPayload: PostSurveyPayload
    ): Single<Unit>

    /**
     * Posts to the public key path with no other identifier.
     */
    @POST("public/surveys/{key}")
    @Headers("EXTEND_SESSION_EXPIRATION:true")
    @ErrorType(TytoHttpErrorData::class)
    fun postPNSurvey(
        @Path("key") key: String,
        @Body postSurveyPayload: PostSurveyPayload
    ): Single<Unit>

}
