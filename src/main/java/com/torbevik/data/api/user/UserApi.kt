/*
 * Declares the Retrofit endpoints for the signed-in user and account: profile, patient merges,
 * history, providers, private clinicians, shared visit links, payers, the AI agent and device
 * pairing. Each call returns an RxJava Single that emits one converted body or an error. Every
 * method sends a fixed EXTEND_SESSION_EXPIRATION header and carries an ErrorType annotation naming
 * TytoHttpErrorData. The header is false only for public registration, user creation,
 * notifications and geolocation. Most paths target the current user or account, while a few take
 * an explicit id, and no call depends on another having run first.
 */
package com.torbevik.data.api.user

import com.google.gson.JsonElement
import com.torbevik.data.api.model.ErrorType
import com.torbevik.data.api.model.TytoHttpErrorData
import com.torbevik.data.api.user.model.AccountsProvidersResponse
import com.torbevik.data.api.user.model.AiAgentResponse
import com.torbevik.data.api.user.model.AssociatePatientsMergePayload
import com.torbevik.data.api.user.model.CreateChatConversationPayload
import com.torbevik.data.api.user.model.CreatePrivateClinicianResponse
import com.torbevik.data.api.user.model.DeleteUserResponse
import com.torbevik.data.api.user.model.MergeCurrentAccountPayload
import com.torbevik.data.api.user.model.PatientsHistoryResponse
import com.torbevik.data.api.user.model.PrivateClinicianPayload
import com.torbevik.data.api.user.model.PutUserGeolocationPayload
import com.torbevik.data.api.user.model.SmartIntakeChatResponse
import com.torbevik.data.api.user.model.TeladocPayer
import com.torbevik.data.api.user.model.TeladocUserEligibilityResponse
import com.torbevik.data.api.user.model.UserNotificationsResponse
import com.torbevik.data.api.user.model.UserParamPayload
import com.torbevik.data.api.user.model.UserPrivacySellInfo
import com.torbevik.data.api.user.model.UserResponse
import com.torbevik.domain.models.Parameters
import com.torbevik.domain.models.PrivateClinicianResponse
import com.torbevik.domain.models.SharedExamResponse
import com.torbevik.ui.teladoc.InsuranceInputModel
import com.torbevik.web_rtc.google_webrtc.data.MessagingTokenResult
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface UserApi {
    @GET("users/current")
    @Headers("EXTEND_SESSION_EXPIRATION: true")
    @ErrorType(type = TytoHttpErrorData::class)
    fun getCurrentUser(): Single<UserResponse>

    /**
     * The body is a free-form map of field names to values, and JvmSuppressWildcards keeps the
     * value type as plain Object in the JVM signature instead of a wildcard.
     */
    @PUT("users/current")
    @Headers("EXTEND_SESSION_EXPIRATION: true")
    @ErrorType(type = TytoHttpErrorData::class)
    fun updateUser(@Body body: Map<String, @JvmSuppressWildcards Any?>): Single<Unit>

    /**
     * Sits under the public path and does not extend the session, since no user exists yet when
     * this runs.
     */
    @POST("public/patients")
    @Headers("EXTEND_SESSION_EXPIRATION: false")
    @ErrorType(type = TytoHttpErrorData::class)
    fun createUser(@Body body: Map<String, @JvmSuppressWildcards Any?>): Single<Unit>

    @Headers("EXTEND_SESSION_EXPIRATION: true")
    @POST("accounts/current/patients/merges")
    @ErrorType(type = TytoHttpErrorData::class)
    fun associatePatientsMerge(@Body body: AssociatePatientsMergePayload): Single<Unit>

    /**
     * Has no body, so the server decides the new merge status from the current account alone.
     */
    @Headers("EXTEND_SESSION_EXPIRATION: true")
    @PUT("accounts/current/patientsMergeStatus")
    @ErrorType(type = TytoHttpErrorData::class)
    fun updateAssociateMergePatientsStatus(): Single<Unit>

    /**
     * Both flags default to true for Kotlin callers, and passing null drops that query parameter
     * from the URL, because Retrofit omits null query values.
     */
    @GET("users/current/patients/history")
    @Headers("EXTEND_SESSION_EXPIRATION: true")
    @ErrorType(type = TytoHttpErrorData::class)
    fun getPatientsHistory(
        @Query("includeConvergeEncounters") includeConvergeEncounters: Boolean? = true,
        @Query("includeTeladocConsultations") includeTeladocConsultations: Boolean? = true
    ):
            Single<List<PatientsHistoryResponse>>

    @GET("accounts/current/providers")
    @Headers("EXTEND_SESSION_EXPIRATION: true")
    @ErrorType(type = TytoHttpErrorData::class)
    fun getAccountsProviders(): Single<List<AccountsProvidersResponse>>

    @Headers("EXTEND_SESSION_EXPIRATION: false")
    @GET("users/current/notifications")
    @ErrorType(type = TytoHttpErrorData::class)
    fun getUserNotifications(): Single<UserNotificationsResponse>

    /**
     * Retrofit URL-encodes clinicianId before putting it into the path, and the same id path is
     * also used by deletePrivateClinician.
     */
    @PUT("users/current/privateClinicians/{clinicianId}")
    @Headers("EXTEND_SESSION_EXPIRATION: true")
    @ErrorType(type = TytoHttpErrorData::class)
    fun updatePrivateClinician(
        @Path("clinicianId") clinicianId: String, @Body body: PrivateClinicianPayload
    ): Single<Unit>

    /**
     * Posts to the collection path with no id, and the response carries whatever the server
     * assigns to the new clinician.
     */
    @POST("users/current/privateClinicians")
    @Headers("EXTEND_SESSION_EXPIRATION: true")
    @ErrorType(type = TytoHttpErrorData::class)
    fun createPrivateClinician(@Body body: PrivateClinicianPayload): Single<CreatePrivateClinicianResponse>

    @GET("users/current/privateClinicians")
    @Headers("EXTEND_SESSION_EXPIRATION: true")
    @ErrorType(type = TytoHttpErrorData::class)
    fun getPrivateClinicians(): Single<List<PrivateClinicianResponse>>

    @DELETE("users/current/privateClinicians/{clinicianId}")
    @Headers("EXTEND_SESSION_EXPIRATION: true")
    @ErrorType(type = TytoHttpErrorData::class)
    fun deletePrivateClinician(
        @Path("clinicianId") clinicianId: String
    ): Single<Unit>

    /**
     * Targets the given userId rather than the current user.
     */
    @Headers("EXTEND_SESSION_EXPIRATION: true")
    @POST("users/{userId}/chatConversations")
    @ErrorType(type = TytoHttpErrorData::class)
    fun createChatConversation(
        @Path("userId") userId: Int, @Body body: CreateChatConversationPayload
    ): Single<Unit>

    @Headers("EXTEND_SESSION_EXPIRATION: true")
    @POST("accounts/current/merges")
    @ErrorType(type = TytoHttpErrorData::class)
    fun mergeCurrentAccount(@Body body: MergeCurrentAccountPayload): Single<Unit>

    /**
     * A PUT with no body: the Epic context string in the path is the only input.
     */
    @Headers("EXTEND_SESSION_EXPIRATION: true")
    @PUT("epic/provider/contexts/{epicContext}")
    @ErrorType(type = TytoHttpErrorData::class)
    fun mergeEpicAccount(@Path("epicContext") epicContext: String): Single<Unit>

    @DELETE("users/current")
    @Headers("EXTEND_SESSION_EXPIRATION: true")
    @ErrorType(type = TytoHttpErrorData::class)
    fun deleteUser(): Single<DeleteUserResponse>

    @GET("users/current/messaging")
    @Headers("EXTEND_SESSION_EXPIRATION: true")
    @ErrorType(type = TytoHttpErrorData::class)
    fun getMessagingToken(): Single<MessagingTokenResult>

    /**
     * The parameter key goes into the path and its value into the body, so each key is updated by
     * its own request.
     */
    @Headers("EXTEND_SESSION_EXPIRATION: true")
    @PUT("users/current/parameters/{key}")
    @ErrorType(type = TytoHttpErrorData::class)
    fun updateUserParam(@Path("key") key: String, @Body body: UserParamPayload): Single<Unit>

    @GET("users/current/visitLinks")
    @Headers("EXTEND_SESSION_EXPIRATION: true")
    @ErrorType(type = TytoHttpErrorData::class)
    fun getAllSharedExams(): Single<List<SharedExamResponse>>

    /**
     * Removes every shared visit link at once, since the path names no single link.
     */
    @DELETE("users/current/visitLinks")
    @Headers("EXTEND_SESSION_EXPIRATION: true")
    @ErrorType(type = TytoHttpErrorData::class)
    fun deleteAllSharedLinks(): Single<Unit>

    @GET("users/current/roles/current/parameters")
    @Headers("EXTEND_SESSION_EXPIRATION: true")
    @ErrorType(type = TytoHttpErrorData::class)
    fun getUpdatedUserParams(): Single<Parameters>

    /**
     * Payers are listed per service line id, not per user.
     */
    @GET("serviceLines/{serviceLineId}/payers")
    @Headers("EXTEND_SESSION_EXPIRATION: true")
    @ErrorType(type = TytoHttpErrorData::class)
    fun getTeladocPayers(@Path("serviceLineId") serviceLineId: Int):
            Single<List<TeladocPayer>>

    @POST("teladoc/users/current/enrollment")
    @Headers("EXTEND_SESSION_EXPIRATION: true")
    @ErrorType(type = TytoHttpErrorData::class)
    fun postTeladocUserEnrollment(@Body body: InsuranceInputModel):
            Single<TeladocUserEligibilityResponse>

    /**
     * Hits the same PUT users/current endpoint as updateUser, but with a typed body instead of a
     * free-form map.
     */
    @PUT("users/current")
    @Headers("EXTEND_SESSION_EXPIRATION: true")
    @ErrorType(type = TytoHttpErrorData::class)
    fun updateUserPrivacySellInformation(@Body body: UserPrivacySellInfo): Single<Unit>

    /**
     * Fetches the same users/current resource as getCurrentUser, but as untyped JSON, so the
     * caller picks out the checkup fields itself.
     */
    @Headers("EXTEND_SESSION_EXPIRATION: true")
    @GET("users/current")
    @ErrorType(type = TytoHttpErrorData::class)
    fun getRecommendedCheckupsList(): Single<JsonElement>

    @PUT("sets/current/geoLocation")
    @Headers("EXTEND_SESSION_EXPIRATION: false")
    @ErrorType(type = TytoHttpErrorData::class)
    fun putUserGeolocation(@Body body: PutUserGeolocationPayload): Single<Unit>

    /**
     * Public lookup that does not extend the session, and the code is URL-encoded into the path.
     */
    @ErrorType(type = TytoHttpErrorData::class)
    @GET("public/registrationCodes/{code}")
    @Headers("EXTEND_SESSION_EXPIRATION: false")
    fun validateOrganizationCode(@Path("code") code: String): Single<String>

    /**
     * flowType is a required query parameter, and the same AiAgentResponse type is both sent and
     * returned.
     */
    @ErrorType(type = TytoHttpErrorData::class)
    @Headers("EXTEND_SESSION_EXPIRATION: true")
    @POST("users/current/aiAgent")
    fun postAiAgentResult(@Query("flowType") flowType: String, @Body body: AiAgentResponse): Single<AiAgentResponse>

    /**
     * flowType and patientId default to null, so a plain call sends neither query parameter.
     */
    @ErrorType(type = TytoHttpErrorData::class)
    @GET("users/{accountId}/aiAgent")
    @Headers("EXTEND_SESSION_EXPIRATION: true")
    fun getChatUrl(
        @Path("accountId") accountId: Int,
        @Query("flowType") flowType: String? = null,
        @Query("patientId") patientId: Int? = null
    ): Single<SmartIntakeChatResponse>

    /**
     * Placed on the method, JvmSuppressWildcards also covers the Map body, whose Kotlin type
     * forbids null values.
     */
    @ErrorType(type = TytoHttpErrorData::class)
    @JvmSuppressWildcards
    @POST("users/current/externalDevices")
    @Headers("EXTEND_SESSION_EXPIRATION: true")
    fun updateExternalDevicePairing(@Body body: Map<String, Any>): Single<Unit>

}
