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

/**
 * In-memory session cache. Only the host is seeded from storageHelper, and only the last active
 * CCM patient id is read from or written to storageHelper. Everything else lives only as long as
 * this instance.
 */
class DataStoreImpl(val storageHelper: StorageHelper) : DataStore {

    private var host = "app-cloud.example"

    private var sessionInfo: SessionInfo? = null
    private var user: User? = null
    private var deepLinkInfo: DeepLinkInfo? = null
    private var wizards: MutableMap<String, List<WizardScreen>> = mutableMapOf()
    private var languageCode: String? = null
    private var applicationVersion: String? = null
    private var organizationAndLanguages: OrganizationAndLanguages? = null
    /**
     * Starts at 0 rather than null, and clear does not reset it.
     */
    private var serverTimeOffset: Long? = 0L
    private var lastAddedExternalPatientName: String? = null
    private var epicContextInfo: EpicContextInfo? = null
    private var externalDevicesInstructions: Map<String, ExternalDeviceFlows>? = null
    private var teladocDeeplinkFlow: String? = null
    private var patientListState: PatientListState? = null
    private var shouldUpdateFeedsFallback = false

    private var smartIntakeData: MutableMap<Int, SmartIntakeLocalStorageData> = mutableMapOf()

    private var innerPatients: MutableList<Patient> = mutableListOf()
    private var innerDevices: MutableList<Device> = mutableListOf()
    private var clinicians: MutableList<Clinician> = mutableListOf()
    private var visit: Visit? = null
    private var exams: MutableList<Exam> = mutableListOf()
    private var visits: MutableList<Visit> = mutableListOf()
    private var activeExamId: Int? = null
    private var lastVisitsAbortedByUser: MutableSet<Int> = mutableSetOf()
    private var surveys: MutableMap<String, List<SurveyScreenModel>> = mutableMapOf()
    private var checkupTips: MutableMap<String, CheckupTip> = mutableMapOf()
    private var lastPatientStatus: String? = null
    private var isNeedToClearPatientListForProfMode: Boolean = false
    private var customFields: Map<String, List<CustomFieldEntry>>? = null
    private var partnerOrganizations: List<PartnerOrganization> = emptyList()
    private var assistingClinicianVisitsSubject: BehaviorSubject<List<ClinicianPendingVisit>> =
        BehaviorSubject.createDefault(emptyList())
    private var dashboardSettings: DashboardSettings? = null
    private var userHasBloodOxygenAddon: Boolean = false
    private var lastAddedPatientId: Int? = null

    /**
     * This must stay below the host declaration. Kotlin runs initializers and init blocks in
     * source order, so if it moved above, the default host would overwrite the stored URL. An
     * empty stored URL keeps the default.
     */
    init {
        storageHelper.serverUrl
            .takeIf { it.isNotEmpty() }
            ?.let(::setHost)
    }

    /**
     * Orders a primary patient before any other, then by firstName, then by lastName. For example,
     * "Ann Lee" sorts before "Ann Ray". String.compareTo is case-sensitive, so "Zoe" sorts before
     * "adam".
     */
    private val patientComparator = Comparator<Patient> { patient, other ->
        when {
            patient.isPrimary -> -1
            other.isPrimary -> 1
            else -> patient.firstName.compareTo(other.firstName).takeIf { it != 0 } ?: patient.lastName.compareTo(other.lastName)
        }
    }

    override fun getHost(): String  = host
    override fun setHost(host: String) { this.host = host }

    override fun getSessionInfo(): SessionInfo? = sessionInfo
    override fun setSessionInfo(sessionInfo: SessionInfo?) { this.sessionInfo = sessionInfo }

    override fun getUser(): User? = user
    override fun setUser(user: User?) { this.user = user }

    override fun getCustomFields(): Map<String, List<CustomFieldEntry>>? = customFields
    override fun setCustomFields(customFields: Map<String, List<CustomFieldEntry>>?) { this.customFields = customFields }

    override fun setDeepLinkInfo(value: DeepLinkInfo?) {
        this.deepLinkInfo = value
    }

    override fun getDeepLinkInfo(): DeepLinkInfo? {
        return deepLinkInfo
    }

    override fun getWizards(): MutableMap<String, List<WizardScreen>> {
        return wizards
    }

    override fun setWizards(wizards: MutableMap<String, List<WizardScreen>>) {
        this.wizards = wizards
    }


    override fun getLanguageCode(): String? {
        return languageCode
    }

    override fun setLanguageCode(languageCode: String?) {
        this.languageCode = languageCode
    }

    override fun getApplicationVersion(): String? {
        return applicationVersion
    }

    override fun setApplicationVersion(applicationVersion: String?) {
        this.applicationVersion = applicationVersion
    }

    override fun getOrganizationAndLanguages(): OrganizationAndLanguages? {
        return organizationAndLanguages
    }

    override fun setOrganizationAndLanguages(organizationAndLanguages: OrganizationAndLanguages?) {
        this.organizationAndLanguages = organizationAndLanguages
    }

    override fun getServerTimeOffset(): Long? {
        return serverTimeOffset
    }

    override fun setServerTimeOffset(serverTimeOffset: Long?) {
        this.serverTimeOffset = serverTimeOffset
    }

    override fun getLastAddedExternalPatientName(): String? {
        return lastAddedExternalPatientName
    }

    override fun setLastAddedExternalPatientName(lastAddedExternalPatientName: String?) {
        this.lastAddedExternalPatientName = lastAddedExternalPatientName
    }

    override fun getEpicContextInfo(): EpicContextInfo? {
        return epicContextInfo
    }

    override fun setEpicContextInfo(epicContextInfo: EpicContextInfo?) {
        this.epicContextInfo = epicContextInfo
    }

    override fun getExternalDevicesInstructions(): Map<String, ExternalDeviceFlows>? {
        return externalDevicesInstructions
    }

    override fun setExternalDevicesInstructions(externalDevicesInstructions: Map<String, ExternalDeviceFlows>?) {
        this.externalDevicesInstructions = externalDevicesInstructions
    }

    override fun getSmartIntakeData(): MutableMap<Int, SmartIntakeLocalStorageData> {
        return smartIntakeData
    }

    override fun setSmartIntakeData(smartIntakeData: MutableMap<Int, SmartIntakeLocalStorageData>) {
        this.smartIntakeData = smartIntakeData
    }

    override fun getTeladocDeeplinkFlow(): String? {
        return teladocDeeplinkFlow
    }

    override fun setTeladocDeeplinkFlow(teladocDeeplinkFlow: String?) {
        this.teladocDeeplinkFlow = teladocDeeplinkFlow
    }

    /**
     * Returns a copy, so callers cannot change the stored list.
     */
    override fun getPatients(): List<Patient> {
        return innerPatients.toList()
    }

    /**
     * The sort must run before distinctBy. distinctBy keeps the first element per serverId, so for
     * a duplicated id the copy that sorts first survives. For example, a primary copy wins over a
     * non-primary one.
     */
    override fun setPatients(value: List<Patient>) {
        innerPatients = value
            .sortedWith(patientComparator)
            .distinctBy { it.serverId }
            .toMutableList()
    }

    override fun getDevices(): List<Device> {
        return innerDevices.toList()
    }

    /**
     * The incoming Device objects are mutated. Runtime fields are copied from the stored device
     * with the same messagingIdentifier, while stored devices absent from value are dropped.
     */
    override fun setDevices(value: List<Device>) {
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

        // This runs after innerDevices is replaced so it sees the new list. It overwrites any
        // value given to setUserHasBloodOxygenAddon.
        refreshOximeterOwnership()
    }

    override fun getPartnerOrganizations(): List<PartnerOrganization> {
        return partnerOrganizations
    }

    override fun setPartnerOrganizations(partnerOrganizations: List<PartnerOrganization>) {
        this.partnerOrganizations = partnerOrganizations
    }

    override fun setAssistingClinicianVisits(value: List<ClinicianPendingVisit>) {
        assistingClinicianVisitsSubject.onNext(value)
    }

    override fun getAssistingClinicianVisits(): List<ClinicianPendingVisit> {
        // The subject starts with an empty list. The fallback covers a null value.
        return assistingClinicianVisitsSubject.value ?: emptyList()
    }

    override fun getAssistingClinicianVisitsObservable(): Observable<List<ClinicianPendingVisit>> {
        return assistingClinicianVisitsSubject
    }

    /**
     * getPatient also matches the deep-link patient, so a patient known only from the deep link
     * counts as existing. Such a patient is added to the list only when replaceIfExists is true,
     * and the remove below is then a no-op.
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

        // A new list is built and re-sorted on every add, so the primary patient stays first.
        // Unlike setPatients, no dedupe by serverId happens here.
        innerPatients = updatedPatients.sortedWith(patientComparator).toMutableList()
    }

    override fun addPatients(patients: List<Patient>) {
        for (patient in patients) {
            if (getPatient(patient.serverId) == null) {
                addPatient(patient)
            }
        }
    }

    /**
     * Falls back to the deep-link patient, which may not be in innerPatients.
     */
    override fun getPatient(patientId: Int): Patient? {
        return innerPatients.find { it.serverId == patientId } ?: getDeepLinkInfo()?.patient?.let {
            if (it.serverId == patientId) {
                it
            } else {
                null
            }
        }
    }

    /**
     * Compares the argument with internalId. It falls back to the deep-link patient in the same
     * way as getPatient.
     */
    override fun getPatientByExternalId(patientExternalId: String): Patient? {
        return getPatients().find { it.internalId == patientExternalId } ?: getDeepLinkInfo()?.patient?.let {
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

    override fun clearPatients() {
        innerPatients.clear()
    }

    override fun getPatientCount(): Int {
        return innerPatients.size
    }

    /**
     * Resets per-session state only. host, languageCode, applicationVersion, serverTimeOffset,
     * teladocDeeplinkFlow, externalDevice-independent userHasBloodOxygenAddon and the persisted
     * CCM patient id are kept.
     */
    override fun clear() {
        setSessionInfo(null)
        setUser(null)
        innerPatients = mutableListOf()
        setPartnerOrganizations(emptyList())
        // An empty list is emitted on the existing subject instead of replacing it, so current
        // subscribers are notified and stay subscribed.
        setAssistingClinicianVisits(emptyList())
        setDeepLinkInfo(null)
        innerDevices = mutableListOf()
        // Wizards are cleared in place, so a map reference returned earlier by getWizards also
        // becomes empty. Smart intake data is replaced instead, and old references keep their
        // entries.
        getWizards().clear()
        setOrganizationAndLanguages(null)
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
        setCustomFields(null)
        setLastAddedExternalPatientName(null)
        dashboardSettings = null
        patientListState = null
        setEpicContextInfo(null)
        setExternalDevicesInstructions(null)
        shouldUpdateFeedsFallback = false
        lastAddedPatientId = null
        setSmartIntakeData(mutableMapOf())
    }

    override fun getPartnerOrganization(id: Int): PartnerOrganization? {
        return getPartnerOrganizations().find { it.id == id }
    }

    override fun getDeviceList(): List<Device> = getDevices()

    /**
     * updateFn mutates the stored Device instance in place. Returns false when there is no
     * function or no matching device.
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

    /**
     * Afterwards at most the devices whose uuid equals the argument are default. An unknown uuid
     * leaves no default device.
     */
    override fun setDefaultDevice(uuid: String) {
        TytoLogger.d(TytoModule.TytoModuleGeneral, "DataStore.kt::setDefaultDevice(${uuid})")

        for (it in innerDevices) {
            it.isDefault = it.uuid == uuid
        }
    }

    override fun getDefaultDevice(): Device? {
        return innerDevices.find { it.isDefault }
    }

    override fun getDevice(uuid: String): Device? {
        // An empty uuid never matches, even a device whose uuid is empty.
        return innerDevices.find { uuid.isNotEmpty() && it.uuid == uuid }
    }

    override fun setClinicians(clinicians: List<Clinician>) {
        this.clinicians = clinicians.toMutableList()
    }

    override fun getClinicianList(onlyAvailable: Boolean): List<Clinician> {
        return if (onlyAvailable) {
            clinicians.filter {
                it.availabilityStatus != ClinicianAvailability.NOT_AVAILABLE
            }
        } else {
            // Returns the internal list itself, while the filtered branch returns a new list.
            this.clinicians
        }
    }

    override fun getClinician(id: Int): Clinician? {
        return clinicians.find { it.serverId == id }
    }

    override fun setVisit(visit: Visit) {
        this.visit = visit
    }

    override fun getVisit(): Visit? {
        return visit
    }

    override fun resetVisit() {
        visit = null
        TytoLogger.d(TytoModule.TytoModuleOnlineVisit, "DataStore.kt::resetVisit()")
    }

    /**
     * The old entry is removed and the new one appended, so an updated exam moves to the end of
     * the list.
     */
    override fun addExam(exam: Exam) {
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

    /**
     * Same replace-and-append rule as addExam, keyed by serverId.
     */
    override fun addVisit(visit: Visit) {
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

    override fun setDashboardSettings(settings: DashboardSettings) {
        dashboardSettings = settings
    }

    override fun getDashboardSettings(): DashboardSettings? {
        return dashboardSettings
    }

    override fun getExam(examId: Int): Exam? {
        return exams.find { it.serverId == examId }
    }

    override fun getExams(): List<Exam> {
        // Returns the internal mutable list, not a copy. The same holds for getVisits.
        return exams
    }

    override fun getExamsForVisit(visitId: Int): List<Exam> {
        // Ids rejected by isValidTytoServerId return empty without scanning the exams.
        if (!visitId.isValidTytoServerId()) {
            return emptyList()
        }

        return exams.filter { it.visitId == visitId }
    }

    override fun removeExam(examId: Int) {
        val exam = exams.findLast { it.serverId == examId }

        exam?.let {
            exams.remove(it)
        }
    }

    override fun getVisit(visitId: Int): Visit? {
        return visits.find { it.serverId == visitId }
    }

    override fun getVisits(): List<Visit> {
        return visits
    }

    override fun setActiveExam(examId: Int) {
        activeExamId = examId
    }

    override fun getActiveExam(): Exam? {
        // Copied to a local so the lambda sees a non-null Int. Returns null if the id is unset or
        // the exam was removed.
        val activeExamId = activeExamId ?: return null
        return exams.find { it.serverId == activeExamId }
    }

    override fun setVisitAbortedByUser(visitId: Int) {
        // Ids accumulate until clear; nothing else removes them.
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

    override fun setLastPatientStatus(lastPatientStatus: String?) {
        this.lastPatientStatus = lastPatientStatus
    }

    override fun getLastPatientStatus(): String? {
        return lastPatientStatus
    }

    override fun setNeedToClearPatientListForProfMode(value: Boolean) {
        isNeedToClearPatientListForProfMode = value
    }

    override fun isNeedToClearPatientListForProfMode(): Boolean {
        return isNeedToClearPatientListForProfMode
    }

    override fun isDLFlowPatientOnline(): Boolean {
        return getDeepLinkInfo()?.flow == "EXTERNAL_PATIENT_ONLINE"
    }

    override fun isDLFlowPatientOffline(): Boolean {
        return getDeepLinkInfo()?.flow == "EXTERNAL_PATIENT_OFFLINE"
    }

    override fun isDLFlowPatientSetup(): Boolean {
        return getDeepLinkInfo()?.flow == "EXTERNAL_PATIENT_SETUP"
    }

    override fun isDLFlowSSO(): Boolean {
        return getDeepLinkInfo()?.flow == "SSO"
    }

    override fun isDLFlowEmailLogin(): Boolean {
        return getDeepLinkInfo()?.flow == "EMAIL_LOGIN"
    }

    override fun isDLFlowDeviceConnectivity(): Boolean {
        return getDeepLinkInfo()?.flow == "EXTERNAL_CONNECTIVITY"
    }

    override fun getDeepLinkVisitExternalIdentifier(): String {
        // Only the external-patient online and offline flows yield an identifier. Any other flow,
        // or no deep link, gives an empty string.
        return if (isDLFlowPatientOffline() || isDLFlowPatientOnline()) {
            getDeepLinkInfo()?.visitIdentifier ?: ""
        } else {
            ""
        }
    }

    private fun refreshOximeterOwnership() {
        // Recomputed from scratch: true when any current device has an oximeter, and false for an
        // empty device list.
        userHasBloodOxygenAddon = false

        for (device in innerDevices) {
            if (device.hasOximeter) {
                userHasBloodOxygenAddon = true
            }
        }
    }

    override fun setUserHasBloodOxygenAddon(value: Boolean) {
        userHasBloodOxygenAddon = value
    }

    override fun getUserHasBloodOxygenAddon(): Boolean {
        return userHasBloodOxygenAddon
    }

    override fun isRpmUser(): Boolean {
        return getPatients().any { it.isRpmUser }
    }

    override fun getLastActiveCcmPatientId(): Int? {
        // Stored per user serverId. Returns null when no user is set.
        return getUser()?.let {
            storageHelper.getLastActiveCcmPatientId(it.serverId)
        }
    }

    override fun setLastActiveCcmPatientId(patientId: Int?) {
        // Silently does nothing when no user is set.
        getUser()?.let {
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
        // Writes into the current User object. This is a no-op without a user.
        getUser()?.previousOnlineProviderId = lastClinicianId
        getUser()?.previousOnlineProviderName = lastClinicianName
    }

    override fun getShouldUpdateFeedsFallback(): Boolean {
        return shouldUpdateFeedsFallback
    }

    override fun setShouldUpdateFeedsFallback(shouldUpdate: Boolean) {
        this.shouldUpdateFeedsFallback = shouldUpdate
    }

    override fun getLastAddedPatientId(): Int? = lastAddedPatientId

    override fun setLastAddedPatientId(patientId: Int?) {
        lastAddedPatientId = patientId
    }
}
