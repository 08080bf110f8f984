/*
 * Declares the calls the patient-facing layer makes for patient lists, selection, creation,
 * editing and deletion, search, pending and assisting-clinician visits, tutorials, user
 * preferences and locations. Plain getters return values directly. Most calls that create, update,
 * delete or fetch data return a Single instead. Several calls mirror PatientManager but differ in
 * return type or parameters, so values must be adapted when one calls the other.
 */
package com.torbevik.domain.patient

import com.torbevik.domain.models.ClinicianPendingVisit
import com.torbevik.domain.models.Patient
import com.torbevik.domain.models.PatientEntry
import com.torbevik.domain.models.PatientVitalsEntry
import com.torbevik.domain.models.Tutorial
import com.torbevik.domain.models.UserEntry
import com.torbevik.domain.models.UserPreferenceType
import com.torbevik.domain.models.UserPreferences
import com.torbevik.flows.core.model.FlowModel

import io.reactivex.Single

interface PatientController {

    fun getPatientList(): List<PatientEntry>

    fun getDeepLinkPatient(): PatientEntry?
    fun getPrimaryPatient(): PatientEntry?
    fun getPatient(id: Int): Patient?
    fun getPatientEntry(id: Int): PatientEntry?
    fun getActiveLocation(): Int
    fun getUserPreferences(): UserPreferences
    fun getLocations(): List<String>

    fun skipResume()

    fun canEditUser(): Boolean
    fun canAddPatient(): Boolean
    fun onUserUpdated()
    fun selectPatient(id: Int, forceSelect: Boolean)
    fun selectPatientSmartCheckup(id: Int)
    fun resumeVisit(patientId: Int)
    fun returnToPatientsList()
    /**
     * Callers that omit replaceIfExists pass true.
     */
    fun addPatient(patient: Patient, replaceIfExists: Boolean = true)
    fun createPatients(patients: List<PatientEntry>): Single<Unit>
    /**
     * Unlike PatientManager.updatePatient, which yields Unit, this yields the PatientEntry itself.
     */
    fun updatePatient(patientEntry: PatientEntry): Single<PatientEntry>
    fun updatePatients(patients: List<PatientEntry>): Single<Unit>
    fun deletePatientsWithIds(patientsIds: List<Int>): Single<Unit>
    fun addPatientToStore(internalIdentifier: String, entry: PatientEntry)
    fun refreshPatientsList(): Single<Unit>
    fun refreshRecentPatients(): Single<List<PatientEntry>>
    /**
     * Takes an isInstant flag that PatientManager's search lacks. It has no location id, which
     * PatientManager's search takes as a nullable parameter.
     */
    fun searchPatientsBySearchString(
        searchString: String,
        isInstant: Boolean,
        searchAll: Boolean
    ): Single<List<PatientEntry>>

    fun tryStartPairingScreen(): Boolean
    fun lastLoginDate(): String
    fun startQuickCreateVisitFlow(patient: PatientEntry)
    fun openMainScreen()
    fun setActiveLocation(position: Int)
    /**
     * returnUrl defaults to an empty string here and in onPatientUpdated and onPatientDeleted, so
     * callers may leave it out.
     */
    fun onPatientCreated(returnUrl: String = "")
    fun onPatientUpdated(patientId: Int, returnUrl: String = "")
    fun onPatientDeleted(returnUrl: String = "")
    /**
     * Yields the PatientVitalsEntry, whereas PatientManager.updatePatientVitals yields only Unit.
     */
    fun updatePatientVitals(
        patientVitalsEntry: PatientVitalsEntry,
    ): Single<PatientVitalsEntry>

    fun updatePatientDataOnVisit(
        patientVitalsEntry: PatientVitalsEntry,
        visitId: Int
    ): Single<PatientVitalsEntry>

    fun setIsEditMode(isEditMode: Boolean)

    fun getCachedUser(): UserEntry?

    fun storeAddedPatient(id: String, patient: PatientEntry)

    /**
     * Both halves of the pair are nullable, so callers must handle either one being absent.
     */
    fun getRecentlyAddedPatient(): Pair<String?, PatientEntry?>

    fun getMaxAgeInstructionText(): String

    fun clearPatientsList()

    fun getPracticeTutorials(): List<Tutorial>

    fun updateUserPreferences(userPreferences: UserPreferenceType, value: Int): Single<Unit>

    fun getTutorials(): List<Tutorial>

    fun setAsDefaultNotificationHandler()

    fun setPNDefaultHandler()

    fun enter()

    fun getLoggedUser(): Single<UserEntry>

    fun setUserObserver(observer: () -> Unit)

    fun resumePatientPendingVisit(
        patientId: Int,
        pendingVisitId: Int,
        withProgress: Boolean,
        isVisitActive: Boolean
    ): Single<Unit>

    fun updatePendingVisits(): Single<List<ClinicianPendingVisit>>

    fun checkAssistingClinicianVisits()

    fun getRecentPatients(): List<PatientEntry>

    /**
     * The order here is contact, context, message, but PatientManager.submitAssistanceRequest
     * takes contact, message, context, with a nullable message and examId. Arguments must be
     * reordered when passing from one to the other.
     */
    fun submitAssistanceRequest(
        contact: String,
        context: String,
        message: String,
        examId: Int
    ): Single<Unit>

    fun openPrivacyPage(flowModel: FlowModel?)

    fun updatePrivacySellInfo(isFromDontSellMyInfoPlace: Boolean, isDontSell: Boolean)

    fun isNeedToClearPatientListForProfMode(): Boolean
}
