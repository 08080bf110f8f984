/*
 * Declares the Retrofit endpoints for clinicians, each returning an RxJava Single that emits one
 * parsed response or an error. Every method carries an ErrorType annotation naming
 * TytoHttpErrorData. Each sends an EXTEND_SESSION_EXPIRATION header. The two shift-handover reads
 * feed the mappers in ClinicianApiModels, and transferClinicianShift posts the chosen source and
 * target.
 */
package com.torbevik.data.api.clinician

import com.torbevik.data.api.clinician.model.ClinicianResponse
import com.torbevik.data.api.clinician.model.TytoCliniciansAssignableForTasksResponse
import com.torbevik.data.api.clinician.model.TytoTransferClinicianShiftPayload
import com.torbevik.data.api.clinician.model.TytoTransferClinicianShiftUserResponse
import com.torbevik.data.api.model.ErrorType
import com.torbevik.data.api.model.TytoHttpErrorData
import com.torbevik.feature.clinician_dashboard.data.api.TytoAssistingClinicianDashboardResponse
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface ClinicianApi {

    @GET("clinicians")
    @Headers("EXTEND_SESSION_EXPIRATION: true")
    @ErrorType(type = TytoHttpErrorData::class)
    fun getClinicians(
        @Query("patientId") patientId: Int,
        @Query("examId") examType: Int?,
        @Query("serviceLineId") serviceLineId: Int?
    ): Single<List<ClinicianResponse>>

    /**
     * Retrofit leaves null query values out of the URL, so a null includeOfflineClinicians,
     * examType or serviceLineId is simply not sent.
     */
    @GET("clinicians/available")
    @Headers("EXTEND_SESSION_EXPIRATION: true")
    @ErrorType(type = TytoHttpErrorData::class)
    fun getAvailableClinicians(
        @Query("patientId") patientId: Int,
        @Query("includeOfflineClinicians") includeOfflineClinicians: Boolean?,
        @Query("examId") examType: Int?,
        @Query("serviceLineId") serviceLineId: Int?
    ): Single<List<ClinicianResponse>>

    /**
     * Hits the same path as getAvailableClinicians but sends isTraining instead of
     * includeOfflineClinicians and no exam filter. Callers that omit onTrainingShift send
     * isTraining=true.
     */
    @GET("clinicians/available")
    @Headers("EXTEND_SESSION_EXPIRATION: true")
    @ErrorType(type = TytoHttpErrorData::class)
    fun getAvailableTrainingClinicians(
        @Query("patientId") patientId: Int,
        @Query("isTraining") onTrainingShift: Boolean = true,
        @Query("serviceLineId") serviceLineId: Int?
    ): Single<List<ClinicianResponse>>

    /**
     * The only call here that sends EXTEND_SESSION_EXPIRATION as false rather than true.
     */
    @GET("clinicians/assistingClinicianDashboard")
    @Headers("EXTEND_SESSION_EXPIRATION: false")
    @ErrorType(type = TytoHttpErrorData::class)
    fun getAssistingClinicianDashboard(
    ): Single<TytoAssistingClinicianDashboardResponse>

    /**
     * Entries are turned into handover users by toTytoShiftHandoverUser, which drops those without
     * a valid id or name.
     */
    @GET("clinicians/withIncompleteTasks")
    @Headers("EXTEND_SESSION_EXPIRATION: true")
    @ErrorType(type = TytoHttpErrorData::class)
    fun getCliniciansShiftsToTakeFrom(): Single<List<TytoTransferClinicianShiftUserResponse>>

    /**
     * Mapped by toTytoShiftHandoverTransfer, which supplies defaults for the nullable count and
     * list.
     */
    @GET("clinicians/assignableForTasks")
    @Headers("EXTEND_SESSION_EXPIRATION: true")
    @ErrorType(type = TytoHttpErrorData::class)
    fun getCliniciansShiftsToAssignTo(): Single<TytoCliniciansAssignableForTasksResponse>

    /**
     * Success emits Unit, so callers learn only that the transfer was accepted.
     */
    @POST("clinicians/assistingClinicianReplacements")
    @Headers("EXTEND_SESSION_EXPIRATION: true")
    @ErrorType(type = TytoHttpErrorData::class)
    fun transferClinicianShift(
        @Body request: TytoTransferClinicianShiftPayload,
    ): Single<Unit>
}
