/*
 * Declares Retrofit endpoints for visits, Teladoc consultations, visit notes, sharing links and
 * Converge encounters. Each returns an RxJava Single that emits one parsed response or fails.
 * Relative paths resolve against the client's base URL, and ids are substituted into path
 * segments. Every method carries the TytoHttpErrorData error type, and every one except the S3
 * upload sends the EXTEND_SESSION_EXPIRATION header; the upload instead takes a full URL and an
 * explicit Content-Type. Several paths are shared by more than one verb, so the HTTP method, not
 * the path alone, selects the operation.
 */
package com.torbevik.data.api.visit

import com.torbevik.core.parser.AnyMapJson
import com.torbevik.data.api.S3FileUpload
import com.torbevik.data.api.model.ErrorType
import com.torbevik.data.api.model.TytoHttpErrorData
import com.torbevik.data.api.visit.model.AttendeeFromTS
import com.torbevik.data.api.visit.model.ConvergeEncounterPayload
import com.torbevik.data.api.visit.model.ConvergeIdentifiersPayload
import com.torbevik.data.api.visit.model.CreateDirectShareResponse
import com.torbevik.data.api.visit.model.CreateVisitPayload
import com.torbevik.data.api.visit.model.CurrentParticipantsPayload
import com.torbevik.data.api.visit.model.ExternalVisitNotesResponse
import com.torbevik.data.api.visit.model.PostAttachExamsPayload
import com.torbevik.data.api.visit.model.PostShareWithFriendPayload
import com.torbevik.data.api.visit.model.RecentUnseenNotesResponse
import com.torbevik.data.api.visit.model.UpdatePatientStatusPayload
import com.torbevik.data.api.visit.model.UpdatePatientVisitStatusPayload
import com.torbevik.data.api.visit.model.UpdateVisitStatusPayload
import com.torbevik.data.api.visit.model.VisitNotesResponse
import com.torbevik.data.api.visit.model.VisitShareCodeResponse
import com.torbevik.domain.models.Visit
import com.torbevik.flows.steps.visitIntake.CreatTeladocConsultationResponse
import com.torbevik.flows.steps.visitIntake.CreateTeladocConsultationPayload
import com.torbevik.flows.steps.visitIntake.GetTeladocConsultationResponse
import com.torbevik.flows.steps.visitIntake.ReportTeladocErrorPayload
import com.torbevik.flows.steps.visitIntake.UpdateTeladocConsultationPayload

import io.reactivex.Single

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Represents the endpoints related to visits.
 */
interface VisitApi {

    /**
     * Reads the visit status as an untyped JSON map; for example, visitId 42 becomes GET
     * visits/42/status.
     */
    @ErrorType(type = TytoHttpErrorData::class)
    @Headers("EXTEND_SESSION_EXPIRATION: true")
    @GET("visits/{id}/status")
    fun getVisitStatus(@Path("id") visitId: Int): Single<AnyMapJson>

    /**
     * Returns the participants body as a raw String and leaves any parsing to the caller.
     */
    @ErrorType(type = TytoHttpErrorData::class)
    @Headers("EXTEND_SESSION_EXPIRATION: true")
    @GET("visits/{id}/participants")
    fun getCurrentVideoPlatformParticipants(@Path("id") visitId: Int): Single<String>

    /**
     * Makes the same GET as the String variant, but parses the body into AttendeeFromTS records.
     */
    @ErrorType(type = TytoHttpErrorData::class)
    @Headers("EXTEND_SESSION_EXPIRATION: true")
    @GET("visits/{id}/participants")
    fun getCurrentVideoPlatformParticipantsWithResponseModel(@Path("id") visitId: Int): Single<List<AttendeeFromTS>>

    /**
     * Replaces the current participant record for the visit; the response body comes back unparsed
     * as a String.
     */
    @ErrorType(type = TytoHttpErrorData::class)
    @Headers("EXTEND_SESSION_EXPIRATION: true")
    @PUT("visits/{id}/participants/current")
    fun setCurrentVideoPlatformParticipant(@Path("id") visitId: Int,
                                           @Body body: CurrentParticipantsPayload): Single<String>


    /**
     * Posts a patient status payload to the same path that getVisitStatus reads; the reply is an
     * untyped map.
     */
    @ErrorType(type = TytoHttpErrorData::class)
    @Headers("EXTEND_SESSION_EXPIRATION: true")
    @POST("visits/{id}/status")
    fun postVisitStatus(
        @Path("id") visitId: Int,
        @Body body: UpdatePatientStatusPayload
    ): Single<AnyMapJson>

    @ErrorType(type = TytoHttpErrorData::class)
    @Headers("EXTEND_SESSION_EXPIRATION: true")
    @PUT("visits/{id}")
    fun updateVisitData(@Path("id") visitId: Int, @Body body: Map<String, @JvmSuppressWildcards Any>): Single<Unit>

    /**
     * Sends patientId as a query parameter, so 7 gives visits/active?patientId=7; each list
     * element is an untyped map.
     */
    @ErrorType(type = TytoHttpErrorData::class)
    @Headers("EXTEND_SESSION_EXPIRATION: true")
    @GET("visits/active")
    fun getActiveVisits(@Query("patientId") patientId: Int): Single<List<AnyMapJson>>


    /**
     * Sets the patient's status within the visit, at a path separate from visits/{id}/status.
     */
    @ErrorType(type = TytoHttpErrorData::class)
    @Headers("EXTEND_SESSION_EXPIRATION: true")
    @PUT("visits/{id}/patientStatus")
    fun updatePatientVisitStatus(@Path("id") visitId: Int, @Body body: UpdatePatientVisitStatusPayload): Single<Unit>

    /**
     * Unlike updateVisitData, the map's value type is nullable, so entries may carry null.
     */
    @ErrorType(type = TytoHttpErrorData::class)
    @Headers("EXTEND_SESSION_EXPIRATION: true")
    @PUT("visits/{id}/networkConfiguration")
    fun updateNetworkConfiguration(@Path("id") visitId: Int,  @Body body: Map<String, @JvmSuppressWildcards Any?>): Single<Unit>


    /**
     * Creates a visit and parses the reply directly into the domain Visit model.
     */
    @ErrorType(type = TytoHttpErrorData::class)
    @Headers("EXTEND_SESSION_EXPIRATION: true")
    @POST("visits")
    fun createVisit(
        @Body createVisitPayload: CreateVisitPayload
    ): Single<Visit>

    /*******************************************************************************************************************
     * Teladoc requests
     ******************************************************************************************************************/
    @ErrorType(type = TytoHttpErrorData::class)
    @Headers("EXTEND_SESSION_EXPIRATION: true")
    @POST("teladoc/consultations")
    fun createTeladocConsultation(@Body body: CreateTeladocConsultationPayload): Single<CreatTeladocConsultationResponse>

    /**
     * Reports a Teladoc error at a path that is not scoped to any visit or consultation id.
     */
    @ErrorType(type = TytoHttpErrorData::class)
    @Headers("EXTEND_SESSION_EXPIRATION: true")
    @POST("teladoc/errors")
    fun reportTeladocError(@Body body: ReportTeladocErrorPayload): Single<Unit>

    /**
     * Addresses the consultation by tytoConsultationId in the path; the payload carries the
     * changes.
     */
    @ErrorType(type = TytoHttpErrorData::class)
    @Headers("EXTEND_SESSION_EXPIRATION: true")
    @PUT("teladoc/consultations/{tytoConsultationId}")
    fun updateTeladocConsultation(@Path("tytoConsultationId") tytoConsultationId: Int, @Body body:UpdateTeladocConsultationPayload): Single<Unit>

    /**
     * Fetches one consultation by the same tytoConsultationId that the update call uses.
     */
    @ErrorType(type = TytoHttpErrorData::class)
    @Headers("EXTEND_SESSION_EXPIRATION: true")
    @GET("teladoc/consultations/{tytoConsultationId}")
    fun getTeladocConsultation(@Path("tytoConsultationId") tytoConsultationId: Int): Single<GetTeladocConsultationResponse>

    /**
     * Links exams to a visit; this path names its placeholder visitId rather than id.
     */
    @ErrorType(type = TytoHttpErrorData::class)
    @Headers("EXTEND_SESSION_EXPIRATION: true")
    @POST("visits/{visitId}/exams")
    fun attachExamsToVisit(@Path("visitId") visitId: Int,
                           @Body body: PostAttachExamsPayload): Single<Unit>

    /**
     * Posts a share-with-friend payload to the visit's links collection.
     */
    @ErrorType(type = TytoHttpErrorData::class)
    @Headers("EXTEND_SESSION_EXPIRATION: true")
    @POST("visits/{id}/links")
    fun postShareWithFriend(
        @Path("id") visitId: Int,
        @Body body: PostShareWithFriendPayload
    ): Single<Unit>

    /**
     * Fetches the externally sourced notes for one visit.
     */
    @ErrorType(type = TytoHttpErrorData::class)
    @GET("visits/{id}/externalNotes")
    @Headers("EXTEND_SESSION_EXPIRATION: true")
    fun getExternalVisitNotes(@Path("id") visitId: Int):Single<ExternalVisitNotesResponse>

    /**
     * Takes no parameters, so the result depends only on the server and the session.
     */
    @ErrorType(type = TytoHttpErrorData::class)
    @GET("visits/recentlyCompleted")
    @Headers("EXTEND_SESSION_EXPIRATION: true")
    fun getRecentUnseenVisitNotes():Single<RecentUnseenNotesResponse>

    /**
     * Fetches the notes of a single visit, parsed into VisitNotesResponse.
     */
    @ErrorType(type = TytoHttpErrorData::class)
    @GET("visits/{id}/notes")
    @Headers("EXTEND_SESSION_EXPIRATION: true")
    fun getVisitNotes(@Path("id") visitId: Int):Single<VisitNotesResponse>

    @ErrorType(type = TytoHttpErrorData::class)
    @PUT("visits/{id}/notes/readStatus")
    @Headers("EXTEND_SESSION_EXPIRATION: true")
    fun setReadStatusForNotes(@Path("id") visitId: Int): Single<Unit>

    //Send a file to S3
    @S3FileUpload
    @ErrorType(type = TytoHttpErrorData::class)
    @PUT
    fun putJsonToS3(@Url url: String, @Header("Content-Type") mime: String, @Body body: RequestBody): Single<Unit>


    /**
     * Like the read-status call, this PUT carries no body; the visit id in the path is the only
     * data sent.
     */
    @ErrorType(type = TytoHttpErrorData::class)
    @PUT("visits/{id}/transcription/disclosure")
    @Headers("EXTEND_SESSION_EXPIRATION: true")
    fun markTranscriptionDisclosureDisplayed(
        @Path("id") visitId: Int
    ): Single<Unit>


    /**
     * Addresses encounters by a String id, not an Int; the payload repeats encounterId alongside
     * the exam, patient and service line ids.
     */
    @ErrorType(type = TytoHttpErrorData::class)
    @Headers("EXTEND_SESSION_EXPIRATION: true")
    @PUT("convergeEncounters/{id}")
    fun updateConvergeEncounter(@Path("id")encounterId:String,
                                @Body body: ConvergeEncounterPayload): Single<AnyMapJson>

    /**
     * Updates the identifiers of the same String-addressed encounter; the reply is an untyped map.
     */
    @ErrorType(type = TytoHttpErrorData::class)
    @Headers("EXTEND_SESSION_EXPIRATION: true")
    @PUT("convergeEncounters/{id}/identifiers")
    fun updateConvergeIdentifiers(@Path("id")encounterId: String,
                                  @Body body: ConvergeIdentifiersPayload): Single<AnyMapJson>


    /********************************************************************************************************************
     *  Sharing
     ******************************************************************************************************************/
    @ErrorType(type = TytoHttpErrorData::class)
    @Headers("EXTEND_SESSION_EXPIRATION: true")
    @POST("visits/{id}/shareCode")
    fun getShareCodeByVisit(@Path("id") visitId:Int): Single<VisitShareCodeResponse>

    /**
     * Sends a POST with no body; the created link details come back in CreateDirectShareResponse.
     */
    @ErrorType(type = TytoHttpErrorData::class)
    @Headers("EXTEND_SESSION_EXPIRATION: true")
    @POST("visits/{id}/sharedLinks")
    fun createDirectShareLink(@Path("id") visitId:Int): Single<CreateDirectShareResponse>

    /**
     * Sends a PUT with a visit-level status payload to the status path that getVisitStatus reads
     * and postVisitStatus posts to; nothing is returned from the body.
     */
    @ErrorType(type = TytoHttpErrorData::class)
    @Headers("EXTEND_SESSION_EXPIRATION: true")
    @PUT("visits/{id}/status")
    fun updateVisitStatus(@Path("id") visitId: Int, @Body body: UpdateVisitStatusPayload): Single<Unit>

}
