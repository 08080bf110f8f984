/*
 * PatientManagerImpl puts a domain layer over PatientRepository. Remote calls return Singles, and
 * on success many of them write into DataStore (patients, partner organizations, pending clinician
 * visits) or publish a feed event. The synchronous getters only read DataStore, so they see only
 * what an earlier fetch, search or savePatients stored. The usePatientSearch privilege chooses
 * clinician or regular patient creation. It also decides whether fetched patients are added to the
 * store or replace it through savePatients.
 */
package com.torbevik.domain.patient

import com.torbevik.data.RxBus
import com.torbevik.data.api.patient.model.ExpectedMetricsResponse
import com.torbevik.data.api.patient.model.TytoServiceLineResponse
import com.torbevik.data.repository.patient.PatientRepository
import com.torbevik.domain.data_store.DataStore
import com.torbevik.domain.interfaces.TytoEvent
import com.torbevik.domain.models.CcmCandidate
import com.torbevik.domain.models.CcmOptInData
import com.torbevik.domain.models.ClinicianPendingVisit
import com.torbevik.domain.models.PartnerOrganization
import com.torbevik.domain.models.Patient
import com.torbevik.domain.models.PatientEntry
import com.torbevik.domain.models.PatientVitalsEntry
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.domain.user.UserManager
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.utils.isValidTytoServerId
import io.reactivex.Single

class PatientManagerImpl(private val userManager: UserManager, private val patientRepository: PatientRepository, private val settingsManager: SettingsManager, private val dataStore: DataStore) :
    PatientManager {
    /**
     * The identity map only widens either repository result to Single<Any>, so both branches share
     * one return type.
     */
    override fun createPatient(patientEntry: PatientEntry): Single<Any> {
        return if (settingsManager.getUserPrivileges().usePatientSearch) {
            patientRepository.createClinicianPatient(patientEntry).map { it }
        } else {
            patientRepository.createPatient(patientEntry).map { it }
        }
    }

    override fun deletePatient(patientId: Int): Single<Unit> {
        // UPDATE_FEEDS is published only after the delete succeeds; a failed delete emits its
        // error and no event.
        return patientRepository.deletePatient(patientId).doOnSuccess {
            RxBus.publishEvent(TytoEvent.UPDATE_FEEDS)
        }
    }

    override fun updatePatient(patientEntry: PatientEntry, updateAlsoPrimaryIfNeeded: Boolean): Single<Unit> {
        return patientRepository.updatePatient(patientEntry).doOnSuccess {
            // Only when the caller asks and the entry is primary does this subscribe to
            // getLoggedUser. That subscription runs on its own and only logs, so it neither delays
            // nor fails the returned Single.
            if (updateAlsoPrimaryIfNeeded && patientEntry.isPrimary) {
                userManager.getLoggedUser().subscribe(
                    {
                        TytoLogger.i(TytoModule.TytoModuleInfrastructure, "PatientManagerImpl - updatePatient. updating Primary")
                    },
                    { e ->
                        TytoLogger.i(TytoModule.TytoModuleInfrastructure, "PatientManagerImpl - updatePatient. updating Primary failed ${e.message}")
                    }
                )
            }
        }
    }

    override fun updatePatientVitals(patientVitalsEntry: PatientVitalsEntry): Single<Unit> {
        return patientRepository.updatePatientVitals(patientVitalsEntry).doOnSuccess {
            // After every successful vitals update this subscribes to getLoggedUser on its own,
            // with logging as its only use of the result.
            userManager.getLoggedUser().subscribe(
                {
                    TytoLogger.i(TytoModule.TytoModuleInfrastructure, "PatientManagerImpl - updatePatientVitals. updating")
                },
                { e ->
                    TytoLogger.i(TytoModule.TytoModuleInfrastructure, "PatientManagerImpl - updatePatientVitals. updating failed ${e.message}")
                }
            )
        }
    }

    override fun updatePatientDataOnVisit(patientVitalsEntry: PatientVitalsEntry, visitId: Int, updateAlsoPrimaryIfNeeded: Boolean): Single<Unit> {
        // After a successful visit update this subscribes to getLoggedUser whatever
        // updateAlsoPrimaryIfNeeded is, only logging the outcome.
        return patientRepository.updatePatientDataOnVisit(patientVitalsEntry, visitId).doOnSuccess {
            userManager.getLoggedUser().subscribe(
                {
                    TytoLogger.i(TytoModule.TytoModuleInfrastructure, "PatientManagerImpl - updatePatientDataOnVisit. updating")
                },
                { e ->
                    TytoLogger.i(TytoModule.TytoModuleInfrastructure, "PatientManagerImpl - updatePatientDataOnVisit. updating failed ${e.message}")
                }
            )
        }
    }

    override fun fetchPatients(): Single<List<Patient>> {
        return patientRepository.fetchPatients().map {
            // The cached patient list and organizations are replaced only for users without
            // patient search; otherwise the list is returned uncached.
            if (!settingsManager.getUserPrivileges().usePatientSearch) {
                savePatients(it)
            }
            return@map it
        }
    }

    override fun searchPatientWithExternalId(id: String): Single<List<Patient>> {
        return patientRepository.searchPatientsByExternalId(id).map {
            it.forEach { patient ->
                dataStore.addPatient(patient, true)
            }
            return@map it
        }
    }

    override fun getPatientByIdForServer(patientId: Int): Single<Patient> {
        return patientRepository.getPatientById(patientId).map {
            dataStore.addPatient(it, true)
            return@map (it)
        }
    }

    override fun searchPatientsBySearchString(searchString: String, searchAll: Boolean, locationId: Int?): Single<List<Patient>> {
        // With patient search the results are added to the store; without it, savePatients
        // replaces the whole cached list and the organizations.
        return patientRepository.searchPatientsBySearchString(searchString, searchAll, locationId).map {
            if (settingsManager.getUserPrivileges().usePatientSearch) {
                dataStore.addPatients(it)
            } else {
                savePatients(it)
            }
            return@map it
        }
    }

    override val recentPatients: Single<List<Patient>>
        get() {
            // Each read builds a new Single using the location id current at that moment.
            return patientRepository.getRecentPatients(settingsManager.getLocationId())
        }

    override val pendingVisits: Single<List<ClinicianPendingVisit>>
        get() {
            // Each successful fetch overwrites the stored assisting-clinician visits.
            return patientRepository.getPendingVisits().map {
                dataStore.assistingClinicianVisits = it
                return@map it
            }
        }

    override fun submitAssistanceRequest(contact: String, message: String?, context: String, examId: Int?): Single<Unit> {
        return patientRepository.submitAssistanceRequest(contact, message, context, examId)
    }

    override fun savePatients(patients: List<Patient>) {
        // Organizations are mutated in place: each gets its owning patient's serverId, and its
        // googlePlayUrl is blanked unless enableVisitRoutingViaApp is exactly true (null counts as
        // off).
        dataStore.patients = patients

        val organizations = ArrayList<PartnerOrganization>()
        patients.forEach { patient ->
            patient.organizations.forEach { organization ->
                organization.patientId = patient.serverId
                if (settingsManager.getGeneralParams().enableVisitRoutingViaApp != true) organization.googlePlayUrl = ""
                organizations.add(organization)
            }

            // setUserOrganizations and partnerOrganizations are written inside the per-patient
            // loop from the growing list. With patients P1 (org A) and P2 (org B), the first pass
            // stores from [A] and the second from [A, B], so the last pass holds every
            // organization. An empty patient list writes neither.
            settingsManager.setUserOrganizations(organizations)

            val organizationsToSave = ArrayList<PartnerOrganization>()
            organizations.forEach { organization ->
                val validOrganization = organization.name.isNotEmpty() &&
                    organization.imageSource.isNotEmpty() &&
                    organization.id.isValidTytoServerId() &&
                    organization.googlePlayUrl.isNotEmpty()

                // Kept organizations need offline integration plus non-empty name, image and Play
                // URL and a valid server id. Since the URL was blanked above when routing is off,
                // nothing is kept in that case.
                if (organization.isOfflineIntegrationEnabled && validOrganization) {
                    organizationsToSave.add(organization)
                }
            }
            dataStore.partnerOrganizations = organizationsToSave
        }

    }

    /**
     * Reads the cached list only; it is empty or stale until a fetch or search has stored
     * patients.
     */
    override val patients: List<Patient>
        get() {
            return dataStore.patients
        }

    override fun getPatient(id: Int): Patient? {
        return dataStore.getPatient(id)
    }

    override fun getPatientByExternalId(id: String): Patient? {
        return dataStore.getPatientByExternalId(id)
    }

    override fun hasPatient(id: Int): Boolean {
        return dataStore.hasPatient(id)
    }

    override fun canEditPatient(id: Int): Boolean {
        // No logged user means no edit. Without integration every patient is editable. With
        // integration, only a cached patient that is not approved is editable.
        val user = dataStore.user ?: return false

        if (!user.isIntegrationEnabled) return true

        val patient = dataStore.getPatient(id) ?: return false
        return !patient.isApproved
    }

    override fun selectPatient(id: Int): Boolean {
        // External exam creation mode blocks selection outright; otherwise selection just checks
        // that the patient is cached and records nothing.
        if (settingsManager.getUserPrivileges().isExternalExamCreationMode) return false
        return dataStore.getPatient(id) != null
    }

    override val deepLinkPatient: Patient?
        get() {
            // Null when there is no deep link info or its patient is not in the store.
            return dataStore.deepLinkInfo?.let {
                return getPatient(it.patientId)
            }
        }

    override val primaryPatient: Patient?
        get() {
            // The first cached patient flagged primary, or null if none is.
            return dataStore.patients.firstOrNull { it.isPrimary }
        }

    override fun clearPatientsList() {
        dataStore.clearPatients()
    }

    override fun getExpectedMetricById(patientId: Int, checkupType: String): Single<List<ExpectedMetricsResponse>> {
        return patientRepository.getExpectedMetricById(patientId, checkupType).map { it }
    }

    override fun optInPatients(patientIds: List<Int>, medicalConditionId: String, code: String?): Single<List<CcmOptInData>> {
        return patientRepository.optInPatients(patientIds, medicalConditionId, code)
    }

    override fun getPatientServiceLines(patientId: Int, medicalConditionId: String?): Single<List<TytoServiceLineResponse>> {
        return patientRepository.getPatientServiceLines(patientId, medicalConditionId)
    }

    /**
     * Null when patientId is null, the patient is not cached, no program has the given id, or the
     * matched program lacks a condition or external identifier.
     */
    override fun getMedicalCondition(patientId: Int?, programId: Int?): String? {
        return patientId?.let {
            getPatient(it)?.let { patient ->
                patient.ccmPrograms.firstOrNull { program ->
                    program.id == programId
                }
            }?.medicalCondition?.externalIdentifier
        }
    }

    override fun getCcmCandidates(medicalConditionId: String?): Single<List<CcmCandidate>> {
        return patientRepository.getCcmCandidates(medicalConditionId)
    }
}
