/*
 * Declares patient data operations as RxJava Single calls, grouped around finding patients,
 * creating and editing their records and vitals, and patient-level requests such as consent, CCM
 * candidate handling and assistance. Calls returning Unit carry no data, so success is the only
 * signal and failures surface as the Single's error.
 */
package com.torbevik.data.repository.patient

import com.torbevik.data.api.patient.model.CreateClinicianPatientResponse
import com.torbevik.data.api.patient.model.CreatePatientResponse
import com.torbevik.data.api.patient.model.ExpectedMetricsResponse
import com.torbevik.data.api.patient.model.TytoServiceLineResponse
import com.torbevik.domain.models.CcmCandidate
import com.torbevik.domain.models.CcmOptInData
import com.torbevik.domain.models.ClinicianPendingVisit
import com.torbevik.domain.models.Patient
import com.torbevik.domain.models.PatientEntry
import com.torbevik.domain.models.PatientVitalsEntry

import io.reactivex.Single

interface PatientRepository {
    fun fetchPatients(): Single<List<Patient>>
    fun createPatient(patientEntry: PatientEntry): Single<CreatePatientResponse>
    fun createClinicianPatient(patientEntry: PatientEntry): Single<CreateClinicianPatientResponse>
    fun updatePatientVitals(patientVitalsEntry: PatientVitalsEntry): Single<Unit>
    /**
     * Unlike updatePatientVitals, this ties the vitals entry to a specific visit through its id.
     */
    fun updatePatientDataOnVisit(patientVitalsEntry: PatientVitalsEntry, visitId: Int): Single<Unit>
    fun updatePatient(patientEntry: PatientEntry): Single<Unit>
    fun getPatientById(patientId: Int): Single<Patient>
    fun getPendingVisits(): Single<List<ClinicianPendingVisit>>
    /**
     * The locationId is nullable, so a search can run without a location, and searchAll is passed
     * as a separate flag.
     */
    fun searchPatientsBySearchString(
        searchString: String,
        searchAll: Boolean,
        locationId: Int?
    ): Single<List<Patient>>

    fun getRecentPatients(
            locationId: Int?
    ): Single<List<Patient>>

    /**
     * Emits Unit on success, so a refusal can reach the caller only as an error.
     */
    fun checkIfCanCreatePatient(
        userId: Int,
        patientEntry: PatientEntry
    ): Single<Unit>

    fun getExpectedMetricById(
            patientId: Int,
            checkupType: String
    ): Single<List<ExpectedMetricsResponse>>

    fun deletePatient(patientId: Int): Single<Unit>

    fun searchPatientsByExternalId(externalId: String): Single<List<Patient>>

    /**
     * The medicalConditionId may be null, which leaves the condition unspecified.
     */
    fun getPatientServiceLines(
        patientId: Int,
        medicalConditionId: String?
    ): Single<List<TytoServiceLineResponse>>
    fun getCcmCandidates(medicalConditionId: String?): Single<List<CcmCandidate>>
    /**
     * Takes a whole list of patient ids and returns a list of opt-in records, and the code
     * argument may be null.
     */
    fun optInPatients(
        patientIds: List<Int>,
        medicalConditionId: String,
        code: String?
    ): Single<List<CcmOptInData>>

    /**
     * Both email and phone are nullable, so consent can be created with either one, both or
     * neither.
     */
    fun createPatientVisitConsent(patientId: Int, email: String?, phone: String?): Single<Unit>

    /**
     * The examId is nullable, so a request need not be linked to an exam.
     */
    fun submitAssistanceRequest(
        contact: String,
        message: String?,
        context: String,
        examId: Int?
    ): Single<Unit>
}
