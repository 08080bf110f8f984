/*
 * Declares access to patient data. Properties expose the deep-link patient, the primary patient
 * and the patient list, and getPatient and getPatientByExternalId return a nullable Patient
 * directly. Server-facing operations return a Single: fetching, searching, creating, updating,
 * deleting, opting patients in, and reading service lines and expected metrics.
 */
package com.torbevik.domain.patient

import com.torbevik.data.api.patient.model.ExpectedMetricsResponse
import com.torbevik.data.api.patient.model.TytoServiceLineResponse
import com.torbevik.domain.models.CcmCandidate
import com.torbevik.domain.models.CcmOptInData
import com.torbevik.domain.models.ClinicianPendingVisit
import com.torbevik.domain.models.Patient
import com.torbevik.domain.models.PatientEntry
import com.torbevik.domain.models.PatientVitalsEntry

import io.reactivex.Single

/**
 * Manages patient data and patient-related requests.
 */
interface PatientManager {
    /**
     * deepLinkPatient and primaryPatient may be null.
     */
    val deepLinkPatient: Patient?
    val primaryPatient: Patient?
    val patients: List<Patient>

    fun savePatients(patients: List<Patient>)
    fun getPatientByIdForServer(patientId: Int): Single<Patient>
    fun fetchPatients(): Single<List<Patient>>
    fun getPatient(id: Int): Patient?
    fun getPatientByExternalId(id: String): Patient?
    fun canEditPatient(id: Int): Boolean
    fun getCcmCandidates(medicalConditionId: String?): Single<List<CcmCandidate>>
    /**
     * Unlike PatientController.selectPatient, this takes no forceSelect flag and returns a Boolean
     * outcome.
     */
    fun selectPatient(id: Int): Boolean
    fun hasPatient(id: Int): Boolean
    fun clearPatientsList()
    val recentPatients: Single<List<Patient>>
    val pendingVisits: Single<List<ClinicianPendingVisit>>
    fun searchPatientWithExternalId(id: String): Single<List<Patient>>
    fun searchPatientsBySearchString(searchString: String, searchAll: Boolean, locationId: Int?): Single<List<Patient>>
    /**
     * The Single is typed Any, so this interface does not fix the type of the emitted value.
     */
    fun createPatient(patientEntry: PatientEntry): Single<Any>
    fun optInPatients(patientIds: List<Int>, medicalConditionId: String, code: String?): Single<List<CcmOptInData>>
    /**
     * updateAlsoPrimaryIfNeeded defaults to false here and in updatePatientDataOnVisit, so callers
     * must opt in explicitly.
     */
    fun updatePatient(patientEntry: PatientEntry, updateAlsoPrimaryIfNeeded: Boolean = false): Single<Unit>
    fun updatePatientVitals(patientVitalsEntry: PatientVitalsEntry): Single<Unit>
    fun updatePatientDataOnVisit(patientVitalsEntry: PatientVitalsEntry, visitId: Int, updateAlsoPrimaryIfNeeded: Boolean = false): Single<Unit>
    fun getPatientServiceLines(patientId: Int, medicalConditionId: String?): Single<List<TytoServiceLineResponse>>
    fun getExpectedMetricById(patientId: Int, checkupType: String): Single<List<ExpectedMetricsResponse>>
    /**
     * Both ids are nullable, and the nullable result is returned directly rather than through a
     * Single.
     */
    fun getMedicalCondition(patientId: Int?, programId: Int?): String?
    fun deletePatient(patientId: Int): Single<Unit>
    /**
     * The message and examId may be null here, unlike in PatientController.
     */
    fun submitAssistanceRequest(contact: String, message: String?, context: String, examId: Int?): Single<Unit>
}
