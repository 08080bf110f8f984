/*
 * Keeps the app's session data in memory behind the DataStore interface: patients, devices,
 * clinicians, exams, visits, surveys, checkup tips, deep link state and assorted flags. Patients
 * stay sorted with primary entries first, then by first and last name. Each device-list assignment
 * carries runtime fields over from devices with the same messaging identifier and then recomputes
 * the blood oxygen addon flag. Assisting clinician visits live in a BehaviorSubject, so observers
 * always get the latest list. Only the server URL and the last active CCM patient id go through
 * storageHelper; clear() wipes most session fields but leaves host, language, version, time offset
 * and the addon flag.
 */
package com.torbevik.domain.data_store

import com.torbevik.domain.interfaces.StorageHelper
import com.torbevik.domain.models.CheckupTip
import com.torbevik.domain.models.Clinician
import com.torbevik.domain.models.ClinicianAvailability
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
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.main.patient.PatientListState
import com.torbevik.ui.smart_intake.SmartIntakeLocalStorageData
import com.torbevik.ui.wizard.core.model.WizardScreen
import com.torbevik.utils.isValidTytoServerId

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class DataStoreImpl(val storageHelper: StorageHelper) : DataStore {

    /**
     * This is the fallback host; init replaces it when storageHelper reports a non-empty server
     * URL.
     */
    override var host: String = "app-cloud.example"

    override var sessionInfo: SessionInfo? = null
    override var user: User? = null
    override var deepLinkInfo: DeepLinkInfo? = null
    override var wizards: MutableMap<String, List<WizardScreen>> = mutableMapOf()
    override var languageCode: String? = null
    override var applicationVersion: String? = null
    override var organizationAndLanguages: OrganizationAndLanguages? = null
    /**
     * This starts at 0 rather than null, and clear() does not reset it.
     */
    override var serverTimeOffset: Long? = 0L
    override var lastAddedExternalPatientName: String? = null
    override var epicContextInfo: EpicContextInfo? = null
    override var externalDevicesInstructions: Map<String, ExternalDeviceFlows?>? = null
    override var teladocDeeplinkFlow: String? = null
    /**
     * Only storePatientListState and getPatientListState reach this field, and clear() sets it
     * back to null.
     */
    private var patientListState: PatientListState? = null
    override var shouldUpdateFeedsFallback: Boolean = false

    override var smartIntakeData: MutableMap<Int, SmartIntakeLocalStorageData> = mutableMapOf()

    /**
     * Every writer re-sorts this list with patientComparator, so readers can rely on its order.
     */
    private var innerPatients: MutableList<Patient> = mutableListOf()
    private var innerDevices: MutableList<Device> = mutableListOf()
    private var clinicians: MutableList<Clinician> = mutableListOf()
    override var visit: Visit? = null
    // exams and visits hand out the internal mutable lists, not copies.
    override var exams: MutableList<Exam> = mutableListOf()
        private set
    override var visits: MutableList<Visit> = mutableListOf()
        private set
    /**
     * Only the id is kept here, and activeExam looks it up on each read. It therefore yields null
     * once that exam is removed or the exams list is replaced.
     */
    private var activeExamId: Int? = null
    /**
     * Ids are only ever added here, and only clear() drops them, so a visit stays marked as
     * aborted for the whole session.
     */
    private var lastVisitsAbortedByUser: MutableSet<Int> = mutableSetOf()
    private var surveys: MutableMap<String, List<SurveyScreenModel>> = mutableMapOf()
    private var checkupTips: MutableMap<String, CheckupTip> = mutableMapOf()
    override var lastPatientStatus: String? = null
    override var isNeedToClearPatientListForProfMode: Boolean = false
    override var customFields: Map<String, List<CustomFieldEntry>>? = null
    override var partnerOrganizations: List<PartnerOrganization> = emptyList()
    /**
     * Because the subject starts with an empty list, a new subscriber gets an immediate emission
     * even before any visits are set.
     */
    private var assistingClinicianVisitsSubject: BehaviorSubject<List<ClinicianPendingVisit>> =
        BehaviorSubject.createDefault(emptyList())
    override var dashboardSettings: DashboardSettings? = null
    /**
     * Only the devices setter recomputes this flag, through refreshOximeterOwnership.
     */
    override var userHasBloodOxygenAddon: Boolean = false
    override var lastAddedPatientId: Int? = null

    init {
        storageHelper.serverUrl
            .takeIf { it.isNotEmpty() }
            ?.let { host = it }
    }

    /**
     * A primary patient always sorts before the other one. Otherwise names are compared
     * case-sensitively, first name then last name. For example, Ann Kim sorts before Ann Lee
     * because the first names tie at 0, and "bob" sorts after "Zed" because lowercase letters have
     * higher code points.
     */
    private val patientComparator = Comparator<Patient> { patient, other ->
        when {
            patient.isPrimary -> -1
            other.isPrimary -> 1
            else -> patient.firstName.compareTo(other.firstName).takeIf { it != 0 } ?: patient.lastName.compareTo(other.lastName)
        }
    }




























    override var patients: List<Patient>
        get() {
        // The getter returns a copy, so callers cannot change the stored list through it.
        return innerPatients.toList()
    }
        set(value) {
        // Sorting happens before distinctBy, and distinctBy keeps the first occurrence. So when
        // two entries share a serverId, the one that sorts earlier (a primary one, for instance)
        // survives.
        innerPatients = value
            .sortedWith(patientComparator)
            .distinctBy { it.serverId }
            .toMutableList()
    }


    override var devices: List<Device>
        get() {
        return innerDevices.toList()
    }
        set(value) {
        // The incoming Device objects are mutated in place. Any existing device whose messaging
        // identifier is missing from the new list is dropped when the list is replaced below.
        for (newDevice in value) {
            val existingDevice = innerDevices.find { it.messagingIdentifier == newDevice.messagingIdentifier }

            // Keep the runtime state already known for this device
            if (existingDevice != null) {
                newDevice.allowedUa = existingDevice.allowedUa
                newDevice.isAvailableOnSocket = existingDevice.isAvailableOnSocket
                newDevice.visitId = existingDevice.visitId
                newDevice.inExam = existingDevice.inExam
            }
        }

        innerDevices = value.toMutableList()

        // This call must come after the assignment, because it reads innerDevices.
        refreshOximeterOwnership()
    }





    override var assistingClinicianVisits: List<ClinicianPendingVisit>
        get() {
        // The fallback only applies if the subject holds no value; in the shown code it is created
        // with a default and only ever gets onNext.
        return assistingClinicianVisitsSubject.value ?: emptyList()
    }
        set(value) {
        // Every subscriber receives each assignment, including the empty list pushed by clear().
        assistingClinicianVisitsSubject.onNext(value)
    }

    override val assistingClinicianVisitsObservable: Observable<List<ClinicianPendingVisit>>
        get() {
        return assistingClinicianVisitsSubject
    }

    /**
     * getPatient also matches the deep link patient. If the id belongs only to that patient,
     * nothing is added without replaceIfExists. With replaceIfExists, remove finds nothing and the
     * patient is simply appended. The list is rebuilt and re-sorted on every change.
     */
    override fun addPatient(patient: Patient, replaceIfExists: Boolean) {
        val existingPatient = getPatient(patient.serverId)

        val updatedPatients = innerPatients.toMutableList()

        if (existingPatient == null) {
            updatedPatients.add(patient)
        } else if (replaceIfExists) {
            updatedPatients.remove(existingPatient)
            updatedPatients.add(patient)
        } else {
            return
        }

        innerPatients = updatedPatients.sortedWith(patientComparator).toMutableList()
    }

    /**
     * Known ids are skipped. Each new patient triggers a full re-sort inside addPatient.
     */
    override fun addPatients(patients: List<Patient>) {
        for (patient in patients) {
            if (getPatient(patient.serverId) == null) {
                addPatient(patient)
            }
        }
    }

    override fun getPatient(patientId: Int): Patient? {
        // When no stored patient matches, the patient carried by deepLinkInfo is returned if its
        // serverId matches.
        return innerPatients.find { it.serverId == patientId } ?: deepLinkInfo?.patient?.let {
            if (it.serverId == patientId) {
                it
            } else {
                null
            }
        }
    }

    override fun getPatientByExternalId(patientExternalId: String?): Patient? {
        // This searches a copy made by the patients getter. A null id matches any patient whose
        // internalId is null.
        return patients.find { it.internalId == patientExternalId } ?: deepLinkInfo?.patient?.let {
            if (it.internalId == patientExternalId) {
                it
            } else {
                null
            }
        }
    }

    override fun hasPatient(patientId: Int): Boolean {
        return getPatient(patientId) != null
    }

    /**
     * Unlike clear(), this empties only the patient list.
     */
    override fun clearPatients() {
        innerPatients.clear()
    }

    override val patientCount: Int
        get() {
        return innerPatients.size
    }

    override fun clear() {
        sessionInfo = null
        user = null
        innerPatients = mutableListOf()
        partnerOrganizations = emptyList()
        // This goes through the property setter, so observers of
        // assistingClinicianVisitsObservable receive an empty list.
        assistingClinicianVisits = emptyList()
        deepLinkInfo = null
        innerDevices = mutableListOf()
        // The wizards map is cleared in place, while the other collections are replaced with new
        // instances.
        wizards.clear()
        organizationAndLanguages = null
        isNeedToClearPatientListForProfMode = false
        clinicians = mutableListOf()
        visit = null
        exams = mutableListOf()
        visits = mutableListOf()
        activeExamId = null
        lastVisitsAbortedByUser = mutableSetOf()
        surveys = mutableMapOf()
        checkupTips = mutableMapOf()
        lastPatientStatus = null
        customFields = null
        lastAddedExternalPatientName = null
        dashboardSettings = null
        patientListState = null
        epicContextInfo = null
        externalDevicesInstructions = null
        shouldUpdateFeedsFallback = false
        lastAddedPatientId = null
        smartIntakeData = mutableMapOf()
    }

    override fun getPartnerOrganization(id: Int): PartnerOrganization? {
        return partnerOrganizations.find { it.id == id }
    }

    override val deviceList: List<Device>
        get() = devices

    /**
     * Returns false when there is no update function or no device with that uuid. The function
     * changes the stored Device itself, since getDevice returns the element held in innerDevices.
     */
    override fun updateDevice(uuid: String, updateFn: ((Device) -> Unit)?): Boolean {
        if (updateFn == null) {
            return false
        }

        val device = getDevice(uuid)

        if (device == null) {
            return false
        }

        updateFn(device)
        return true
    }

    override fun setDefaultDevice(uuid: String) {
        TytoLogger.d(TytoModule.TytoModuleGeneral, "DataStore.kt::setDefaultDevice(${uuid})")

        // Every device is rewritten here. An unknown uuid therefore leaves no device as default,
        // and devices sharing the uuid would all be marked default.
        for (it in innerDevices) {
            it.isDefault = it.uuid == uuid
        }
    }

    override val defaultDevice: Device?
        get() {
        return innerDevices.find { it.isDefault }
    }

    override fun getDevice(uuid: String): Device? {
        // An empty uuid never matches, even when a device has an empty uuid.
        return innerDevices.find { uuid.isNotEmpty() && it.uuid == uuid }
    }

    override fun setClinicians(clinicians: List<Clinician>) {
        this.clinicians = clinicians.toMutableList()
    }

    /**
     * With onlyAvailable false, the internal list itself is returned; with true, a new filtered
     * list is returned.
     */
    override fun getClinicianList(onlyAvailable: Boolean): List<Clinician> {
        return if (onlyAvailable) {
            clinicians.filter {
                it.availabilityStatus != ClinicianAvailability.NOT_AVAILABLE
            }
        } else {
            this.clinicians
        }
    }

    override fun getClinician(id: Int): Clinician? {
        return clinicians.find { it.serverId == id }
    }



    override fun resetVisit() {
        visit = null
        TytoLogger.d(TytoModule.TytoModuleOnlineVisit, "DataStore.kt::resetVisit()")
    }

    override fun addExam(exam: Exam) {
        // The last match with this serverId is removed and the new exam is appended, so a replaced
        // exam moves to the end of the list.
        val existingExam = exams.findLast { it.serverId == exam.serverId }

        existingExam?.let {
            exams.remove(it)
        }

        exams.add(exam)
    }

    override fun addExams(exams: List<Exam>) {
        for (exam in exams) {
            addExam(exam)
        }
    }

    override fun addVisit(visit: Visit) {
        // The last match with this serverId is removed and the new visit is appended, so a
        // replaced visit moves to the end of the list.
        val existingVisit = visits.findLast { it.serverId == visit.serverId }

        existingVisit?.let {
            visits.remove(it)
        }

        visits.add(visit)
    }

    override fun addVisits(visits: List<Visit>) {
        for (visit in visits) {
            addVisit(visit)
        }
    }



    override fun getExam(examId: Int): Exam? {
        return exams.find { it.serverId == examId }
    }

    override fun getExamsForVisit(visitId: Int): List<Exam> {
        // Ids that fail isValidTytoServerId short-circuit to an empty list without scanning the
        // exams.
        if (!visitId.isValidTytoServerId()) {
            return emptyList()
        }

        return exams.filter { it.visitId == visitId }
    }

    override fun removeExam(examId: Int) {
        // Only the last exam with this serverId is removed; earlier duplicates stay.
        val exam = exams.findLast { it.serverId == examId }

        exam?.let {
            exams.remove(it)
        }
    }

    override fun getVisit(visitId: Int): Visit? {
        return visits.find { it.serverId == visitId }
    }


    override fun setActiveExam(examId: Int) {
        activeExamId = examId
    }

    override val activeExam: Exam?
        get() {
        val activeExamId = activeExamId ?: return null
        return exams.find { it.serverId == activeExamId }
    }

    override fun setVisitAbortedByUser(visitId: Int) {
        lastVisitsAbortedByUser.add(visitId)
    }

    override fun isVisitAbortedByUser(visitId: Int): Boolean {
        return lastVisitsAbortedByUser.contains(visitId)
    }

    override fun saveSurvey(key: String, surveyScreens: List<SurveyScreenModel>) {
        surveys[key] = surveyScreens
    }

    override fun getSurvey(key: String): List<SurveyScreenModel>? {
        return surveys[key]
    }

    override fun saveCheckupTip(code: String, checkupTip: CheckupTip) {
        checkupTips[code] = checkupTip
    }

    override fun getCheckupTip(code: String): CheckupTip? {
        return checkupTips[code]
    }





    override val isDLFlowPatientOnline: Boolean
        get() {
        // All isDLFlow checks compare deepLinkInfo.flow against a fixed string and are false when
        // there is no deep link.
        return deepLinkInfo?.flow == "EXTERNAL_PATIENT_ONLINE"
    }

    override val isDLFlowPatientOffline: Boolean
        get() {
        return deepLinkInfo?.flow == "EXTERNAL_PATIENT_OFFLINE"
    }

    override val isDLFlowPatientSetup: Boolean
        get() {
        return deepLinkInfo?.flow == "EXTERNAL_PATIENT_SETUP"
    }

    override val isDLFlowSSO: Boolean
        get() {
        return deepLinkInfo?.flow == "SSO"
    }

    override val isDLFlowEmailLogin: Boolean
        get() {
        return deepLinkInfo?.flow == "EMAIL_LOGIN"
    }

    override val isDLFlowDeviceConnectivity: Boolean
        get() {
        return deepLinkInfo?.flow == "EXTERNAL_CONNECTIVITY"
    }

    override val deepLinkVisitExternalIdentifier: String?
        get() {
        // This yields an empty string rather than null both outside the two patient flows and when
        // the deep link has no visit identifier.
        return if (isDLFlowPatientOffline || isDLFlowPatientOnline) {
            deepLinkInfo?.visitIdentifier ?: ""
        } else {
            ""
        }
    }

    private fun refreshOximeterOwnership() {
        // The flag is reset first so that it ends up true only if at least one current device has
        // an oximeter.
        userHasBloodOxygenAddon = false

        for (device in innerDevices) {
            if (device.hasOximeter) {
                userHasBloodOxygenAddon = true
            }
        }
    }



    override val isRpmUser: Boolean
        get() {
        // This is true if any cached patient is an RPM user, and false when no patients are
        // cached.
        return patients.any { it.isRpmUser }
    }

    override var lastActiveCcmPatientId: Int?
        get() {
        // The value is stored per user serverId through storageHelper. Reads give null without a
        // user, and writes are ignored without one.
        return user?.let {
            storageHelper.getLastActiveCcmPatientId(it.serverId)
        }
    }
        set(patientId) {
        user?.let {
            storageHelper.setLastActiveCcmPatientId(it.serverId, patientId)
        }
    }


    override fun storePatientListState(state: PatientListState?) {
        patientListState = state
    }

    override fun getPatientListState(): PatientListState? {
        return patientListState
    }

    override fun setLastClinicianIdAndName(lastClinicianId: Int, lastClinicianName: String) {
        // This mutates the current User object and does nothing when no user is set.
        user?.previousOnlineProviderId = lastClinicianId
        user?.previousOnlineProviderName = lastClinicianName
    }




}
