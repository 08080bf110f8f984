/*
 * Contract for the server-facing side of an online visit. It covers creating a visit, listing
 * clinicians, reading and updating visit and patient status, waiting for a clinician, sending data
 * to the CS, and finishing or cancelling. Most calls return RxJava Singles. Status results come
 * back as string-keyed maps of loosely typed values.
 */
package com.torbevik.domain.online

import com.torbevik.domain.flow.FlowManager
import com.torbevik.domain.models.BodySymptomEntry
import com.torbevik.domain.models.Clinician
import com.torbevik.domain.models.Exam
import com.torbevik.domain.models.NetworkModel
import com.torbevik.domain.models.UserVitals
import com.torbevik.domain.models.Visit
import io.reactivex.Single

interface OnlineSessionManager {
    /**
     * Only patientId, clinicianId, the online, virtual, stored, published, consent and training
     * flags are required. Every other field is nullable.
     */
    fun createVisit(
        patientId: Int,
        clinicianId: Int,
        isOnline: Boolean,
        isVirtual: Boolean,
        isStored: Boolean,
        isPublished: Boolean,
        userConsent: Boolean,
        isConsentIgnored: Boolean?,
        consentDate: String?,
        bodySymptoms: BodySymptomEntry?,
        examIds: List<Int>?,
        checkups: String?,
        symptoms: String?,
        symptomsInfo: String?,
        hasExternalSymptoms: Boolean?,
        geographicLocation: String?,
        userVitals: UserVitals?,
        isTraining: Boolean,
        notifyPhone: String?,
        conversationId: String?,
        visitLabel: String?
    ): Single<Visit>

    /**
     * resendExamsList is non-null, so callers with no exams pass an empty list.
     */
    fun getClinicianList(
        patientId: Int,
        onlyAvailable: Boolean,
        includeOffline: Boolean,
        resendExamsList: List<Int>
    ): Single<List<Clinician>>

    fun getClinician(id: Int): Clinician?
    fun refreshVisitStatus(): Single<Map<String, Any?>>
    /**
     * The three overloads differ by adding a consent date and then an explicit visit id.
     */
    fun updatePatientStatus(status: String): Single<Unit>
    fun updatePatientStatus(status: String, consentDate: String): Single<Unit>
    fun updatePatientStatus(visitId: Int, status: String, consentDate: String): Single<Unit>
    fun resetVisit()
    fun getActiveVisit(patientId: Int): Single<Map<String, Any?>>
    fun getVisitStatus(visitId: Int): Single<Map<String, Any?>>
    /**
     * The listener is nullable, as it is for waitForClinician.
     */
    fun listenToVisitStatus(listener: ((Map<String, Any?>) -> Unit)?)
    fun updateVisitNotes(): Single<Unit>
    fun getVisit(): Visit?
    fun getActiveExam(): Exam?
    fun updateVisitStatus()
    fun updateLocalVisitFromData(data: Map<String, Any?>)
    fun activeDeviceVideo()
    fun updateNotifications(): Single<Unit>
    fun stopWaitingForClinician()
    fun waitForClinician(listener: ((Map<String, Any?>) -> Unit)?)
    fun sendDataToCs(data: String)
    fun finishVisit(): Single<Map<String, Any?>>
    /**
     * The aborted-by-user mark is kept per visit id, and isVisitAbortedByUser reads it by the same
     * id.
     */
    fun setVisitAbortedByUser(visitId: Int)
    fun isVisitAbortedByUser(visitId: Int): Boolean
    fun updatedLocalNetworkConfiguration(networkModel: NetworkModel): Boolean
    fun cancelVisit(): Single<Unit>
    fun authPartnerOrganization(orgId: Int, examId: Int): Single<Unit>
    fun flowManager(): FlowManager
}
