/*
 * Declares the HTTP endpoints for patient records, visits, consents, service lines and
 * care-management opt-in as RxJava Single calls that Retrofit implements from the annotations.
 * Every method sends the EXTEND_SESSION_EXPIRATION: true header and names TytoHttpErrorData
 * through @ErrorType as its error type. Some calls return raw JsonElement or JsonArray that
 * callers must parse themselves, while others map straight onto typed models.
 */
package com.torbevik.data.api.patient

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.torbevik.data.api.model.ErrorType
import com.torbevik.data.api.model.TytoHttpErrorData
import com.torbevik.data.api.patient.model.CreateClinicianPatientResponse
import com.torbevik.data.api.patient.model.CreatePatientResponse
import com.torbevik.data.api.patient.model.CreatePatientVisitConsentPayload
import com.torbevik.data.api.patient.model.ExpectedMetricsResponse
import com.torbevik.data.api.patient.model.SubmitAssistanceRequestPayload
import com.torbevik.data.api.patient.model.TytoServiceLineResponse
import com.torbevik.data.api.tasks.model.OptInPayload
import com.torbevik.domain.models.CcmOptInData
import com.torbevik.domain.models.ClinicianPendingVisit
import com.torbevik.domain.models.PatientResult
import com.torbevik.domain.models.ProgramSettingsResult
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

// Retrofit rejects wildcard parameter types, so keep Map<String, Object> in the JVM signatures
@JvmSuppressWildcards
interface PatientApi {
    /**
     * The body is an untyped map, so the caller decides which fields are sent; the response's
     * patientId is nullable and must be checked.
     */
    @POST("users/current/patients")
    @Headers("EXTEND_SESSION_EXPIRATION: true")
    @ErrorType(TytoHttpErrorData::class)
    fun createPatient(@Body body: Map<String, Any?>): Single<CreatePatientResponse>

    /**
     * Returns unparsed JSON; callers turn it into patient objects.
     */
    @GET("users/current/patients")
    @Headers("EXTEND_SESSION_EXPIRATION: true")
    @ErrorType(TytoHttpErrorData::class)
    fun fetchPatients(): Single<JsonElement>

    /**
     * Sends the same kind of field map as createPatient, but under an explicit user id; the Unit
     * result means only success or failure carries meaning.
     */
    @POST("users/{id}/patients/valid")
    @Headers("EXTEND_SESSION_EXPIRATION: true")
    @ErrorType(TytoHttpErrorData::class)
    fun checkIfCanCreatePatient(@Path("id") userId: Int, @Body body: Map<String, Any?>): Single<Unit>

    /**
     * Creates the patient under the current organization rather than the current user, and the
     * response also carries an internalIdentifier.
     */
    @POST("organizations/current/patients")
    @Headers("EXTEND_SESSION_EXPIRATION: true")
    @ErrorType(TytoHttpErrorData::class)
    fun createClinicianPatient(@Body body: Map<String, Any?>): Single<CreateClinicianPatientResponse>

    @GET("patients/{id}")
    @Headers("EXTEND_SESSION_EXPIRATION: true")
    @ErrorType(TytoHttpErrorData::class)
    fun getPatientById(@Path("id") patientId: Int): Single<PatientResult>

    /**
     * Uses PUT with a field map, so only the keys placed in the map are sent.
     */
    @PUT("patients/{id}")
    @Headers("EXTEND_SESSION_EXPIRATION: true")
    @ErrorType(TytoHttpErrorData::class)
    fun updatePatient(@Path("id") patientId: Int, @Body body: Map<String, Any?>): Single<Unit>

    /**
     * A null locationId, the default, leaves the query parameter out entirely, so the server gets
     * no location filter.
     */
    @GET("clinicians/current/recentPatients")
    @Headers("EXTEND_SESSION_EXPIRATION: true")
    @ErrorType(TytoHttpErrorData::class)
    fun getRecentPatients(@Query("locationId") locationId: Int? = null): Single<JsonElement>

    @GET("visits/pending")
    @Headers("EXTEND_SESSION_EXPIRATION: true")
    @ErrorType(TytoHttpErrorData::class)
    fun getPendingVisits(): Single<List<ClinicianPendingVisit>>

    /**
     * Reads the patient's programSettings resource and maps it onto ProgramSettingsResult.
     */
    @GET("patients/{patientId}/programSettings")
    @Headers("EXTEND_SESSION_EXPIRATION: true")
    @ErrorType(TytoHttpErrorData::class)
    fun getPatientRecommendedAsthmaPrograms(@Path("patientId") patientId: Int): Single<ProgramSettingsResult>

    @GET("organizations/current/patients")
    @Headers("EXTEND_SESSION_EXPIRATION: true")
    @ErrorType(TytoHttpErrorData::class)
    fun searchPatients(
        @Query("search") searchBy: String?,
        @Query("name") name: String?,
        @Query("internalIdentifier") internalIdentifier: String?,
        @Query("limit") limit: Int?,
        @Query("locationId") locationId: Int?
    ): Single<JsonElement>

    @POST("support/requests")
    @Headers("EXTEND_SESSION_EXPIRATION: true")
    @ErrorType(TytoHttpErrorData::class)
    fun submitAssistanceRequest(@Body body: SubmitAssistanceRequestPayload): Single<Unit>

    /**
     * The path is scoped to the current user, so this only addresses patients reached through that
     * user.
     */
    @DELETE("users/current/patients/{id}")
    @Headers("EXTEND_SESSION_EXPIRATION: true")
    @ErrorType(TytoHttpErrorData::class)
    fun deletePatient(@Path("id") patientId: Int): Single<Unit>

    /**
     * The consent payload carries an optional phone and email.
     */
    @POST("patients/{patientId}/consents")
    @Headers("EXTEND_SESSION_EXPIRATION: true")
    @ErrorType(TytoHttpErrorData::class)
    fun createPatientVisitConsent(@Path("patientId") patientId: Int, @Body payload: CreatePatientVisitConsentPayload): Single<Unit>

    /**
     * Both query parameters are non-null, so patientId and checkupType are always sent.
     */
    @GET("patients/expectedMetric")
    @Headers("EXTEND_SESSION_EXPIRATION: true")
    @ErrorType(TytoHttpErrorData::class)
    fun getExpectedMetricById(
        @Query("patientId")
        patientId: Int,
        @Query("checkupType")
        checkupType: String
    ): Single<List<ExpectedMetricsResponse>>

    /**
     * A null medicalCondition omits the filter; results come back as an array rather than a list.
     */
    @GET("patients/{patientId}/serviceLines")
    @Headers("EXTEND_SESSION_EXPIRATION: true")
    @ErrorType(TytoHttpErrorData::class)
    fun getPatientServiceLines(
        @Path("patientId") patientId: Int,
        @Query("medicalCondition") medicalCondition: String?
    ): Single<Array<TytoServiceLineResponse>>

    /**
     * A null identifier sends the request without any filter; the result is raw JSON for the
     * caller to parse.
     */
    @GET("patients/candidates")
    @Headers("EXTEND_SESSION_EXPIRATION: true")
    @ErrorType(TytoHttpErrorData::class)
    fun getCcmCandidates(
        @Query("medicalConditionIdentifier") medicalConditionIdentifier: String?,
    ): Single<JsonArray>

    /**
     * The response lists one CcmOptInData entry per result the server returns for the opt-in
     * request.
     */
    @POST("patients/opt-in")
    @Headers("EXTEND_SESSION_EXPIRATION: true")
    @ErrorType(TytoHttpErrorData::class)
    fun optInPatients(
        @Body optInPayload: OptInPayload
    ): Single<List<CcmOptInData>>
}
