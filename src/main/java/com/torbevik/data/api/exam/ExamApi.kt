/*
 * Declares the Retrofit endpoints for exams, attachments, patient session history, resources and
 * symptom checkups. Each returns an RxJava Single that makes the HTTP call when subscribed and
 * emits one parsed reply or an error. Relative paths resolve against the Retrofit base URL, with
 * {id}-style segments filled from @Path arguments. The three @Url methods take a complete address
 * instead. Every method carries the ErrorType annotation naming TytoHttpErrorData. All but the two
 * upload methods send an EXTEND_SESSION_EXPIRATION header, set to true everywhere except
 * getRemoteMeasurement.
 */
package com.torbevik.data.api.exam

import com.google.gson.JsonElement
import com.torbevik.data.api.IncreasedTimeout
import com.torbevik.data.api.S3FileGet
import com.torbevik.data.api.S3FileUpload
import com.torbevik.data.api.S3FileUploadCustomHeaders
import com.torbevik.data.api.exam.model.AttachmentResponse
import com.torbevik.data.api.exam.model.AuthPartnerOrganizationPayload
import com.torbevik.data.api.exam.model.ChangeExamPayload
import com.torbevik.data.api.exam.model.CreateAttachmentResponse
import com.torbevik.data.api.exam.model.CreateExamPayload
import com.torbevik.data.api.exam.model.CreateExamResponse
import com.torbevik.data.api.exam.model.GetExamResponse
import com.torbevik.data.api.exam.model.GetSignedUrlForFileUploadPayload
import com.torbevik.data.api.exam.model.GetSignedUrlForFileUploadResponse
import com.torbevik.data.api.exam.model.LogExamActivityPayload
import com.torbevik.data.api.exam.model.RecommendedCheckupsBySymptomsListPayload
import com.torbevik.data.api.exam.model.RecommendedCheckupsBySymptomsListResponse
import com.torbevik.data.api.exam.model.SendAttachmentAlgoResultsPayload
import com.torbevik.data.api.exam.model.SendPreSignedAttachmentMetaDataToServerResponse
import com.torbevik.data.api.exam.model.SessionsHistoryResponse
import com.torbevik.data.api.exam.model.SetExamStatusPayload
import com.torbevik.data.api.exam.model.SetExamStatusResponse
import com.torbevik.data.api.exam.model.UnidentifiedExamResponse
import com.torbevik.data.api.exam.model.UpdateAttachmentTagPayload
import com.torbevik.data.api.model.ErrorType
import com.torbevik.data.api.model.TytoHttpErrorData
import com.torbevik.data.api.tasks.model.ResourcePayload
import com.torbevik.domain.models.RemoteMeasurement

import io.reactivex.Single

import kotlin.Unit

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.PartMap
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface ExamApi {

    @ErrorType(type = TytoHttpErrorData::class)
    @Headers("EXTEND_SESSION_EXPIRATION: true")
    @POST("exams")
    fun createExam(@Body body: CreateExamPayload): Single<CreateExamResponse>

    /**
     * With Single<Unit>, callers learn only whether the request succeeded or failed; no reply
     * content is handed on.
     */
    @ErrorType(type = TytoHttpErrorData::class)
    @Headers("EXTEND_SESSION_EXPIRATION: true")
    @POST("attachments/{id}/algoResults")
    fun sendAttachmentAlgoResults(@Path("id") attachmentId: Int, @Body body: SendAttachmentAlgoResultsPayload): Single<Unit>

    @ErrorType(type = TytoHttpErrorData::class)
    @Headers("EXTEND_SESSION_EXPIRATION: true")
    @PUT("exams/{id}")
    fun changeExam(@Path("id") examId: Int, @Body body: ChangeExamPayload): Single<Unit>

    @ErrorType(type = TytoHttpErrorData::class)
    @Headers("EXTEND_SESSION_EXPIRATION: true")
    @PUT("exams/{id}/status")
    fun setExamStatus(@Path("id") examId: Int, @Body body: SetExamStatusPayload): Single<SetExamStatusResponse>

    @ErrorType(type = TytoHttpErrorData::class)
    @GET("clinicians/current/unidentifiedExams")
    @Headers("EXTEND_SESSION_EXPIRATION: true")
    fun getUnidentifiedExams(): Single<List<UnidentifiedExamResponse>>

    @ErrorType(type = TytoHttpErrorData::class)
    @Headers("EXTEND_SESSION_EXPIRATION: true")
    @POST("exams/{id}/attachmentUrls")
    fun getSignedUrlForFileUpload(
        @Path("id") examId: Int,
        @Body body: GetSignedUrlForFileUploadPayload,
    ): Single<GetSignedUrlForFileUploadResponse>

    @ErrorType(type = TytoHttpErrorData::class)
    @Headers("EXTEND_SESSION_EXPIRATION: true")
    @PUT("exams/{id}/attachmentUrls")
    fun sendPreSignedAttachmentMetaDataToServer(
        @Path("id") attachmentId: Int,
        @Body data: Map<String, @JvmSuppressWildcards Any>,
    ): Single<SendPreSignedAttachmentMetaDataToServerResponse>

    @ErrorType(type = TytoHttpErrorData::class)
    @Headers("EXTEND_SESSION_EXPIRATION: true")
    @POST("exams/{id}/consents")
    fun authPartnerOrganization(@Path("id") examId: Int, @Body body: AuthPartnerOrganizationPayload): Single<Unit>

    @ErrorType(type = TytoHttpErrorData::class)
    @Headers("EXTEND_SESSION_EXPIRATION: true")
    @PUT("attachments/{id}")
    fun updateAttachmentTag(@Path("id") attachmentId: Int, @Body body: UpdateAttachmentTagPayload): Single<Unit>

    @ErrorType(type = TytoHttpErrorData::class)
    @GET("exams/{id}")
    @Headers("EXTEND_SESSION_EXPIRATION: true")
    fun getExam(@Path("id") examId: Int): Single<GetExamResponse>

    @ErrorType(type = TytoHttpErrorData::class)
    @DELETE("exams/{id}")
    @Headers("EXTEND_SESSION_EXPIRATION: true")
    fun deleteExam(@Path("id") examId: Int, @Query("isExternal") isExternal: String? = null): Single<Unit>

    /**
     * The reply comes back as an unparsed JsonElement, so the caller must interpret its shape.
     */
    @ErrorType(type = TytoHttpErrorData::class)
    @Headers("EXTEND_SESSION_EXPIRATION: true")
    @POST("resources/select")
    fun getResources(@Body body: ResourcePayload): Single<JsonElement>

    @ErrorType(type = TytoHttpErrorData::class)
    @DELETE("exams/{examId}/attachments/{attachmentId}")
    @Headers("EXTEND_SESSION_EXPIRATION: true")
    fun deleteAttachment(
        @Path("examId") examId: Int,
        @Path("attachmentId") attachmentId: Int,
    ): Single<Unit>

    @ErrorType(type = TytoHttpErrorData::class)
    @GET("exams/{examId}/attachments")
    @Headers("EXTEND_SESSION_EXPIRATION: true")
    fun getAttachments(@Path("examId") examId: Int): Single<List<AttachmentResponse>>

    @ErrorType(type = TytoHttpErrorData::class)
    @Headers("EXTEND_SESSION_EXPIRATION: true")
    @POST("exams/{id}/statusLogs")
    fun logExamActivity(@Path("id") examId: Int, @Body body: LogExamActivityPayload): Single<Unit>

    /**
     * Both flags are always sent, encoded as true or false, for example
     * patients/7/detailed?includePendingExams=true&includeInProgressExams=false.
     */
    @ErrorType(type = TytoHttpErrorData::class)
    @GET("patients/{id}/detailed")
    @Headers("EXTEND_SESSION_EXPIRATION: true")
    fun getSessionsHistory(
        @Path("id") patientId: Int,
        @Query("includePendingExams") includePendingExams: Boolean,
        @Query("includeInProgressExams") includeInProgressExams: Boolean,
    ): Single<SessionsHistoryResponse>

    @ErrorType(type = TytoHttpErrorData::class)
    @Headers("EXTEND_SESSION_EXPIRATION: true")
    @POST("configuration/symptoms/checkups")
    fun getRecommendedCheckupsBySymptomsList(@Body body: RecommendedCheckupsBySymptomsListPayload): Single<RecommendedCheckupsBySymptomsListResponse>

    @IncreasedTimeout
    @ErrorType(type = TytoHttpErrorData::class)
    @Multipart
    @Headers("EXTEND_SESSION_EXPIRATION: true")
    @POST("exams/{id}/attachments")
    fun createAttachment(
        @Path("id") attachmentId: Int,
        @PartMap data: Map<String, @JvmSuppressWildcards RequestBody>
    ): Single<CreateAttachmentResponse>

    /**
     * The full URL bypasses the base URL, and the reply body is converted into a
     * RemoteMeasurement. Unlike the other endpoints, it sends EXTEND_SESSION_EXPIRATION as false.
     */
    @S3FileGet
    @ErrorType(type = TytoHttpErrorData::class)
    @Headers("EXTEND_SESSION_EXPIRATION: false")
    @GET
    fun getRemoteMeasurement(@Url url: String): Single<RemoteMeasurement>

    /**
     * Sends the raw body to the given full URL with the supplied Content-Type header and no
     * EXTEND_SESSION_EXPIRATION header.
     */
    @S3FileUpload
    @ErrorType(type = TytoHttpErrorData::class)
    @PUT
    fun putFileToS3(
        @Url url: String,
        @Header("Content-Type") mime: String,
        @Body file: RequestBody,
    ): Single<Unit>

    /**
     * Works like putFileToS3, but each map entry is sent as a header, so the caller must include
     * Content-Type and any other headers itself.
     */
    @S3FileUploadCustomHeaders
    @ErrorType(type = TytoHttpErrorData::class)
    @PUT
    fun putFileToS3WithCustomHeaders(
        @Url url: String,
        @HeaderMap header: Map<String, String>,
        @Body file: RequestBody,
    ): Single<Unit>
}
