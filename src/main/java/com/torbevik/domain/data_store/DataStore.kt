/*
 * Declares the shared state contract that conditions and extension functions read and change. It
 * covers host and session info, the current user and visit, patients, clinicians, devices, exams,
 * surveys and deep-link flow flags. Mutable properties are assigned directly, while collections
 * are reached through lookups keyed by integer ids, device uuids or string keys.
 */
package com.torbevik.domain.data_store

import com.torbevik.domain.models.CheckupTip
import com.torbevik.domain.models.Clinician
import com.torbevik.domain.models.ClinicianPendingVisit
import com.torbevik.domain.models.CustomFieldEntry
import com.torbevik.domain.models.DashboardSettings
import com.torbevik.domain.models.DeepLinkInfo
import com.torbevik.domain.models.Device
import com.torbevik.domain.models.Exam
import com.torbevik.domain.models.OrganizationAndLanguages
import com.torbevik.domain.models.PartnerOrganization
import com.torbevik.domain.models.Patient
import com.torbevik.domain.models.SessionInfo
import com.torbevik.domain.models.SurveyScreenModel
import com.torbevik.domain.models.User
import com.torbevik.domain.models.Visit
import com.torbevik.domain.models.epic.EpicContextInfo
import com.torbevik.domain.models.external_devices.ExternalDeviceFlows
import com.torbevik.ui.main.patient.PatientListState
import com.torbevik.ui.smart_intake.SmartIntakeLocalStorageData
import com.torbevik.ui.wizard.core.model.WizardScreen

import io.reactivex.Observable

interface DataStore {
    var host: String
    var languageCode: String?
    var sessionInfo: SessionInfo?
    var epicContextInfo: EpicContextInfo?
    var organizationAndLanguages: OrganizationAndLanguages?
    var lastPatientStatus: String?
    fun setLastClinicianIdAndName(lastClinicianId: Int, lastClinicianName: String)
    var applicationVersion: String?
    var dashboardSettings: DashboardSettings?
    var customFields: Map<String, List<CustomFieldEntry>>?
    var visit: Visit?
    var user: User?
    var deepLinkInfo: DeepLinkInfo?
    var lastAddedPatientId: Int?
    var isNeedToClearPatientListForProfMode: Boolean
    var userHasBloodOxygenAddon: Boolean

    var partnerOrganizations: List<PartnerOrganization>
    /**
     * The nullable result means callers must handle an id with no matching organization.
     */
    fun getPartnerOrganization(id: Int): PartnerOrganization?

    var patients: List<Patient>
    fun getPatient(patientId: Int): Patient?
    fun getPatientByExternalId(patientExternalId: String?): Patient?
    fun hasPatient(patientId: Int): Boolean
    fun clearPatients()
    fun addPatients(patients: List<Patient>)
    /**
     * replaceIfExists defaults to false, so a plain call does not ask to overwrite an existing
     * patient.
     */
    fun addPatient(
        patient: Patient,
        replaceIfExists: Boolean = false,
    )

    var assistingClinicianVisits: List<ClinicianPendingVisit>
    /**
     * This is an RxJava Observable, so callers can subscribe to the visit list instead of reading
     * assistingClinicianVisits once.
     */
    val assistingClinicianVisitsObservable: Observable<List<ClinicianPendingVisit>>

    fun clear()
    fun resetVisit()

    fun getClinician(id: Int): Clinician?
    fun getClinicianList(onlyAvailable: Boolean): List<Clinician>
    fun setClinicians(clinicians: List<Clinician>)

    /**
     * addDeviceObjectIfNeeded uses devices += on this read-only List type. That builds a new list
     * and calls the setter, rather than adding to the list in place.
     */
    var devices: List<Device>
    fun getDevice(uuid: String): Device?

    fun updateDevice(uuid: String, updateFn: ((Device) -> Unit)?): Boolean

    /**
     * This is read-only through the interface, so callers change exams through addExam, addExams
     * and removeExam.
     */
    val exams: List<Exam>
    fun getExam(examId: Int): Exam?
    fun addExam(exam: Exam)
    fun addExams(exams: List<Exam>)
    fun removeExam(examId: Int)
    /**
     * It is selected by id through setActiveExam and cannot be assigned directly.
     */
    val activeExam: Exam?
    fun setActiveExam(examId: Int)

    /**
     * The choice is read back through defaultDevice, which the battery condition uses when no
     * device is connected.
     */
    fun setDefaultDevice(uuid: String)

    fun addVisit(visit: Visit)
    fun addVisits(visits: List<Visit>)
    fun getVisit(visitId: Int): Visit?
    fun getExamsForVisit(visitId: Int): List<Exam>
    /**
     * This is read-only; visits are added through addVisit or addVisits.
     */
    val visits: List<Visit>

    fun isVisitAbortedByUser(visitId: Int): Boolean
    /**
     * Takes only a visit id and has no matching call to clear the flag.
     */
    fun setVisitAbortedByUser(visitId: Int)

    /**
     * Tips are keyed by a code string, and getCheckupTip reads them back under the same code.
     */
    fun saveCheckupTip(code: String, checkupTip: CheckupTip)
    fun getCheckupTip(code: String): CheckupTip?

    var lastAddedExternalPatientName: String?
    var smartIntakeData: MutableMap<Int, SmartIntakeLocalStorageData>

    var serverTimeOffset: Long?

    val deepLinkVisitExternalIdentifier: String?

    fun saveSurvey(key: String, surveyScreens: List<SurveyScreenModel>)
    /**
     * Pairs with saveSurvey on the same key, and the nullable result covers a key with nothing
     * saved.
     */
    fun getSurvey(key: String): List<SurveyScreenModel>?

    var wizards: MutableMap<String, List<WizardScreen>>

    /**
     * Accepts null, which getPatientListState can later return.
     */
    fun storePatientListState(state: PatientListState?)
    fun getPatientListState(): PatientListState?

    val isDLFlowPatientOffline: Boolean
    val isDLFlowPatientOnline: Boolean
    val isDLFlowSSO: Boolean
    val isDLFlowEmailLogin: Boolean
    val isDLFlowPatientSetup: Boolean
    val isDLFlowDeviceConnectivity: Boolean

    val patientCount: Int

    var shouldUpdateFeedsFallback: Boolean
    var lastActiveCcmPatientId: Int?

    val defaultDevice: Device?
    val deviceList: List<Device>
    var teladocDeeplinkFlow: String?

    var externalDevicesInstructions: Map<String, ExternalDeviceFlows?>?

    val isRpmUser: Boolean
}
