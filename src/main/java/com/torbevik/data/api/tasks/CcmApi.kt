/*
 * Declares the Retrofit endpoints for the CCM flow, covering dashboard and settings, task surveys,
 * comments, patient requests, tasks and medication logging, opt-out, program image files,
 * onboarding and medical-condition cards. Each method returns an RxJava Single, which emits one
 * parsed response or an error and sends nothing until it is subscribed. Every endpoint carries
 * ErrorType(TytoHttpErrorData) and an EXTEND_SESSION_EXPIRATION header. That header is true
 * everywhere except downloadFile, which sets it to false, is the only method marked S3FileGet, and
 * takes a full URL instead of a relative path. The four image-file methods all address
 * programs/{programId}/imageUrls, and the last three also add the same role segment.
 */
package com.torbevik.data.api.tasks

import com.google.gson.JsonElement
import com.torbevik.data.api.S3FileGet
import com.torbevik.data.api.configuration.model.FeedsResponse
import com.torbevik.data.api.model.ErrorType
import com.torbevik.data.api.model.TytoHttpErrorData
import com.torbevik.data.api.tasks.model.CcmGetActionPlanResponse
import com.torbevik.data.api.tasks.model.CcmPostRequestPayload
import com.torbevik.data.api.tasks.model.CcmProgramGetSignedUrlForFileUploadPayload
import com.torbevik.data.api.tasks.model.CcmProgramGetSignedUrlForFileUploadResponse
import com.torbevik.data.api.tasks.model.CcmProgramPutFileUrlToRole
import com.torbevik.data.api.tasks.model.CcmRequestResponse
import com.torbevik.data.api.tasks.model.CcmSurveyResponse
import com.torbevik.data.api.tasks.model.CcmUpdateTaskPayload
import com.torbevik.data.api.tasks.model.CommentPayload
import com.torbevik.data.api.tasks.model.DashboardResponse
import com.torbevik.data.api.tasks.model.LogMedicationPayload
import com.torbevik.data.api.tasks.model.OnboardingSettings
import com.torbevik.data.api.tasks.model.OptOutPayload
import com.torbevik.data.api.tasks.model.ResourcePayload
import io.reactivex.Single
import kotlin.Unit
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Interface definition for the REST API that typically exposes available server endpoints when
 * using the CCM flow.
 */
interface CcmApi {

    /**
     * Fetches the dashboard for one patient, whose id is substituted into the path.
     */
    @GET("patients/{patientId}/ccmDashboard")
    @Headers("EXTEND_SESSION_EXPIRATION: true")
    @ErrorType(TytoHttpErrorData::class)
    fun getDashboard(@Path("patientId") patientId: Int): Single<DashboardResponse>

    /**
     * Parses the reply into the same DashboardResponse type that getDashboard uses, so the program
     * settings share that model.
     */
    @GET("patients/{patientId}/programSettings")
    @Headers("EXTEND_SESSION_EXPIRATION: true")
    @ErrorType(TytoHttpErrorData::class)
    fun getProgramSettings(@Path("patientId") patientId: Int): Single<DashboardResponse>

    /**
     * Loads the survey that belongs to a task, identified by its numeric taskId.
     */
    @GET("tasks/{taskId}/survey")
    @Headers("EXTEND_SESSION_EXPIRATION: true")
    @ErrorType(TytoHttpErrorData::class)
    fun getSurvey(@Path("taskId") taskId: Int): Single<CcmSurveyResponse>

    /**
     * Sends the CommentPayload as the request body, and Single<Unit> gives the caller only success
     * or failure, not any response content.
     */
    @POST("patients/{patientId}/comments")
    @Headers("EXTEND_SESSION_EXPIRATION: true")
    @ErrorType(TytoHttpErrorData::class)
    fun addComment(
            @Path("patientId") patientId: Int,
            @Body commentPayload: CommentPayload
    ): Single<Unit>

    /**
     * Lists all requests of a patient, decoded from a JSON array into a List.
     */
    @GET("patients/{patientId}/requests")
    @Headers("EXTEND_SESSION_EXPIRATION: true")
    @ErrorType(TytoHttpErrorData::class)
    fun getRequests(@Path("patientId") patientId: Int): Single<List<CcmRequestResponse>>

    /**
     * The request type is a path segment, so one payload class serves every type, and Retrofit
     * URL-encodes the type string before placing it in the path.
     */
    @POST("patients/{patientId}/requests/{type}")
    @Headers("EXTEND_SESSION_EXPIRATION: true")
    @ErrorType(TytoHttpErrorData::class)
    fun createRequest(
            @Path("patientId") patientId: Int,
            @Path("type") type: String,
            @Body payload: CcmPostRequestPayload
    ): Single<Unit>

    /**
     * Sends the same payload class used by createRequest to an existing request, addressed by both
     * the patient id and the request id.
     */
    @PUT("patients/{patientId}/requests/{requestId}")
    @Headers("EXTEND_SESSION_EXPIRATION: true")
    @ErrorType(TytoHttpErrorData::class)
    fun updateRequest(
            @Path("patientId") patientId: Int,
            @Path("requestId") requestId: Int,
            @Body payload: CcmPostRequestPayload
    ): Single<Unit>

    /**
     * Sends no body; the two path ids alone select the request to delete.
     */
    @DELETE("patients/{patientId}/requests/{requestId}")
    @Headers("EXTEND_SESSION_EXPIRATION: true")
    @ErrorType(TytoHttpErrorData::class)
    fun deleteRequest(
            @Path("patientId") patientId: Int,
            @Path("requestId") requestId: Int
    ): Single<Unit>

    /**
     * Uses POST with a body to select resources and returns raw JSON for each key, leaving each
     * value to be parsed by the caller.
     */
    @POST("resources/select")
    @Headers("EXTEND_SESSION_EXPIRATION: true")
    @ErrorType(TytoHttpErrorData::class)
    fun getResources(@Body body: ResourcePayload): Single<Map<String, JsonElement>>

    /**
     * Sends a CcmUpdateTaskPayload to the task addressed by taskId.
     */
    @PUT("tasks/{taskId}")
    @Headers("EXTEND_SESSION_EXPIRATION: true")
    @ErrorType(TytoHttpErrorData::class)
    fun updateTask(
        @Path("taskId") taskId: Int,
        @Body payload: CcmUpdateTaskPayload
    ): Single<Unit>

    /**
     * MEDICATION is fixed in the path, and action and snoozeMinutes go in the query string. For
     * example, taskId 42 with snoozeMinutes 10 gives
     * tasks/42/MEDICATION?action=<action>&snoozeMinutes=10, while a null snoozeMinutes drops that
     * pair entirely.
     */
    @PUT("tasks/{taskId}/MEDICATION")
    @Headers("EXTEND_SESSION_EXPIRATION: true")
    @ErrorType(TytoHttpErrorData::class)
    fun reportTaskAction(
            @Path("taskId") taskId: Int,
            @Query("action") action: String,
            @Query("snoozeMinutes") snoozeMinutes: Int?
    ): Single<Unit>

    /**
     * Posts to requests/tasks with no id in the path, so the body alone identifies what is logged.
     */
    @POST("requests/tasks")
    @Headers("EXTEND_SESSION_EXPIRATION: true")
    @ErrorType(TytoHttpErrorData::class)
    fun logAsNeededMedication(@Body payload: LogMedicationPayload): Single<Unit>

    /**
     * The path names users/current and carries no user id, so the request body and session decide
     * the target.
     */
    @PUT("users/current/programs/optOut")
    @Headers("EXTEND_SESSION_EXPIRATION: true")
    @ErrorType(TytoHttpErrorData::class)
    fun optOut(@Body body: OptOutPayload): Single<Unit>

    /**
     * Gets a signed URL that has permission to upload a file for the given [programId].
     */
    @POST("programs/{programId}/imageUrls")
    @Headers("EXTEND_SESSION_EXPIRATION: true")
    @ErrorType(TytoHttpErrorData::class)
    fun postSignedUrlForFileUpload(
            @Path("programId") programId: Int,
            @Body body: CcmProgramGetSignedUrlForFileUploadPayload
    ): Single<CcmProgramGetSignedUrlForFileUploadResponse?>

    /**
     * Add an image name and description to [role] property in server side of [programId].
     */
    @PUT("programs/{programId}/imageUrls/{role}")
    @Headers("EXTEND_SESSION_EXPIRATION: true")
    @ErrorType(TytoHttpErrorData::class)
    fun putProgramFileUrlToRole(
            @Path("programId") programId: Int,
            @Path("role") role: String,
            @Body body: CcmProgramPutFileUrlToRole
    ): Single<CcmProgramGetSignedUrlForFileUploadResponse>

    /**
     * Reads from the same programs/{programId}/imageUrls/{role} path that putProgramFileUrlToRole
     * writes to, decoded as CcmGetActionPlanResponse.
     */
    @GET("programs/{programId}/imageUrls/{role}")
    @Headers("EXTEND_SESSION_EXPIRATION: true")
    @ErrorType(TytoHttpErrorData::class)
    fun getActionPlan(
        @Path("programId") programId: Int,
        @Path("role") role: String
    ): Single<CcmGetActionPlanResponse>

    /**
     * Issues a DELETE on that same role path and uses only whether it succeeds.
     */
    @DELETE("programs/{programId}/imageUrls/{role}")
    @Headers("EXTEND_SESSION_EXPIRATION: true")
    @ErrorType(TytoHttpErrorData::class)
    fun deleteActionPlanFile(
        @Path("programId") programId: Int,
        @Path("role") role: String
    ): Single<Unit>

    /**
     * Fetches the onboarding settings for one program.
     */
    @GET("programs/{programId}/onboarding")
    @Headers("EXTEND_SESSION_EXPIRATION: true")
    @ErrorType(TytoHttpErrorData::class)
    fun getOnboardingSettings(
        @Path("programId") programId: Int
    ): Single<OnboardingSettings>

    /**
     * Sends neither a body nor a query, so the endpoint path alone carries the status change.
     */
    @PUT("programs/{programId}/onboarding/status")
    @Headers("EXTEND_SESSION_EXPIRATION: true")
    @ErrorType(TytoHttpErrorData::class)
    fun setOnboardingStatus(
        @Path("programId") programId: Int
    ): Single<Unit>

    @S3FileGet
    @Headers("EXTEND_SESSION_EXPIRATION: false")
    @ErrorType(TytoHttpErrorData::class)
    @GET
    fun downloadFile(@Url fileUrl: String): Single<Response<ResponseBody>>

    /**
     * When medicalConditionIdentifier is null, Retrofit omits the query parameter, and the reply
     * is a single FeedsCell nested in FeedsResponse.
     */
    @GET("medicalConditions/getStarted")
    @Headers("EXTEND_SESSION_EXPIRATION: true")
    @ErrorType(TytoHttpErrorData::class)
    fun getGetStartedCell(
        @Query("medicalConditionIdentifier") medicalConditionIdentifier: String?,
    ): Single<FeedsResponse.FeedsTab.FeedsCell>

    /**
     * medicalConditionId is a String path segment here, unlike the Int ids used by the patient,
     * task and program endpoints.
     */
    @PUT("medicalConditions/{medicalConditionId}/optin/status")
    @Headers("EXTEND_SESSION_EXPIRATION: true")
    @ErrorType(TytoHttpErrorData::class)
    fun hideOptInCard(@Path("medicalConditionId") medicalConditionId: String): Single<Unit>

    /**
     * Uses the same String id and PUT-without-body pattern as hideOptInCard, but targets the
     * onboarding status path.
     */
    @PUT("medicalConditions/{medicalConditionId}/onboarding/status")
    @Headers("EXTEND_SESSION_EXPIRATION: true")
    @ErrorType(TytoHttpErrorData::class)
    fun hideOnboardingCard(@Path("medicalConditionId") medicalConditionId: String): Single<Unit>
}
