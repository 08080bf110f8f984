/*
 * Creates online visits on the server and keeps the current visit in the shared DataStore in step
 * with server status. Server status maps come from VisitRepository calls or PollManager callbacks.
 * They go through updateLocalVisitFromData or onVisitStatusChanged, which rewrite dataStore.visit
 * and the active exam, then reach the registered status callback. Most calls take the server id
 * from dataStore.visit and fall back to -1 when no visit is stored. A visit must be stored by
 * createVisit or updateLocalVisitFromData before waitForClinician or listenToVisitStatus, or
 * polling never starts.
 */
package com.torbevik.domain.online

import com.torbevik.core.extensions.createErrorSingle
import com.torbevik.core.extensions.safeExtract
import com.torbevik.core.extensions.toTytoServerDate
import com.torbevik.data.api.visit.model.CreateVisitPayload
import com.torbevik.data.repository.clinician.ClinicianRepository
import com.torbevik.data.repository.exam.ExamRepository
import com.torbevik.data.repository.visit.VisitRepository
import com.torbevik.device.TytoDeviceConferenceControlService
import com.torbevik.domain.VisitPriority
import com.torbevik.domain.data_store.DataStore
import com.torbevik.domain.device.DeviceManager
import com.torbevik.domain.device.requests.VisitStatusChangeRequestBuilder
import com.torbevik.domain.flow.FlowManager
import com.torbevik.domain.models.BodySymptomEntry
import com.torbevik.domain.models.Clinician
import com.torbevik.domain.models.Exam
import com.torbevik.domain.models.NetworkModel
import com.torbevik.domain.models.ObjectCreationSource
import com.torbevik.domain.models.UserVitals
import com.torbevik.domain.models.Visit
import com.torbevik.domain.models.VisitSummary
import com.torbevik.domain.models.visitStatus
import com.torbevik.domain.models.toConfigUpdateData
import com.torbevik.domain.online.poll.PollManager
import com.torbevik.domain.service_selection.TytoServiceLinesDataHolder
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.domain.user.UserManager
import com.torbevik.domain.visit.quick_visit.QuickOnlineVisitMode
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule.TytoModuleOnlineVisit
import com.torbevik.utils.isNotValidTytoServerId
import com.torbevik.utils.isValidTytoServerId
import io.reactivex.Single

class OnlineSessionManagerImpl(private val clinicianRepository: ClinicianRepository,
                               private val dataStore: DataStore,
                               private val visitRepository: VisitRepository,
                               private val settingsManager: SettingsManager,
                               private val deviceManager: DeviceManager,
                               private val userManager: UserManager,
                               private val examRepository: ExamRepository,
                               private val flowManager: FlowManager,
                               private val pollManager: PollManager,
                               private val tytoServiceLinesDataHolder: TytoServiceLinesDataHolder): OnlineSessionManager {
    
    /**
     * Set only when startListenToVisitStatus reaches its end. stopListenToVisitStatus uses it to
     * skip the PollManager stop call when no start completed.
     */
    private var isListening = false
    /**
     * Receives every status map with a non-empty status after the local visit is updated. It is
     * replaced on each start and cleared on stop.
     */
    private var visitStatusCallback: ((data: Map<String, Any?>) -> Unit)? = null
    
    companion object {
        /**
         * The wait-for-clinician poll runs every 8 seconds. The in-conference poll
         * (listenToVisitStatus) runs every 10 seconds.
         */
        private const val cWaitForClinicianPollIntervalMillis = 8000L
        private const val cConferencePollIntervalMillis = 10000L
    }

    //======================================================================================================================
    //visit flow
    //======================================================================================================================
    override fun getClinicianList(patientId: Int, onlyAvailable: Boolean, includeOffline: Boolean, resendExamsList: List<Int>): Single<List<Clinician>> {
        // Null when no service line is selected; it is passed on as-is.
        val serviceLineId = tytoServiceLinesDataHolder.getSelectedServiceLine()?.serviceLineInfo?.serviceLineId
        // The whole response is stored first and the list is then read back from DataStore, so the
        // onlyAvailable filter is applied by the store, not by the response.
        return clinicianRepository.fetchClinicians(patientId, onlyAvailable, includeOffline, resendExamsList, serviceLineId).map { result ->
            dataStore.setClinicians(result)
            dataStore.getClinicianList(onlyAvailable)
        }
    }

    override fun getClinician(id: Int): Clinician? {
        // Looks only in the local cache, so it returns null for clinicians not yet loaded by
        // getClinicianList.
        return dataStore.getClinician(id)
    }

    override fun createVisit(patientId: Int, clinicianId: Int, isOnline: Boolean, isVirtual: Boolean,
                             isStored: Boolean, isPublished: Boolean, userConsent: Boolean,
                             isConsentIgnored: Boolean?, consentDate: String?, bodySymptoms: BodySymptomEntry?,
                             examIds: List<Int>?, checkups: String?, symptoms: String?,
                             symptomsInfo: String?, hasExternalSymptoms: Boolean?, geographicLocation: String?,
                             userVitals: UserVitals?, isTraining: Boolean, notifyPhone: String?,
                             conversationId: String?, visitLabel: String?): Single<Visit> {
        val externalCheckerVendor = settingsManager.getSymptomsVendor()
        // Deep-link identifier. It is sent only for visits that are not stored (see the
        // externalIdentifier assignment below).
        var externalIdentifier = dataStore.deepLinkVisitExternalIdentifier

        val serviceLineId = tytoServiceLinesDataHolder.getSelectedServiceLine()?.serviceLineInfo?.serviceLineId
        var userId: Int? = null
        // An assisting clinician is sent only when the user has the patient-search privilege;
        // otherwise the field ends up null.
        if (settingsManager.getUserPrivileges().usePatientSearch) {
            userId = settingsManager.getLoggedClinicianId()
        }

        // isOnline is sent as a string and read back with toBoolean when the local visit is filled
        // in.
        val visitPayload = CreateVisitPayload(patientId, isOnline.toString(), userConsent, isVirtual, isStored,
                                    isPublished, isTraining, isConsentIgnored, notifyPhone = notifyPhone, serviceLineId = serviceLineId,
                                    conversationIdentifier = conversationId, visitLabel = visitLabel)

        visitPayload.consentDate = if (!consentDate.isNullOrEmpty()) consentDate else null
        // A clinician id that fails isValidTytoServerId is sent as null, not as the raw number.
        visitPayload.clinicianId = if (clinicianId.isValidTytoServerId()) clinicianId else null
        // Example: symptoms "x" with hasExternalSymptoms true sends true and no symptom text. With
        // false it sends false and the text. With null it sends null and no text. Empty symptoms
        // always send false and no text.
        visitPayload.hasExternalSymptoms = if (!symptoms.isNullOrEmpty()) hasExternalSymptoms else false
        visitPayload.symptoms = if (!symptoms.isNullOrEmpty() && hasExternalSymptoms == false) symptoms else null
        visitPayload.symptomsInfo = if (!symptomsInfo.isNullOrEmpty()) symptomsInfo else null
        visitPayload.recommendedCheckups = if (!checkups.isNullOrEmpty()) checkups else null
        visitPayload.patientLocation = if (!geographicLocation.isNullOrEmpty()) geographicLocation else null
        // An empty vendor string is sent as null.
        visitPayload.externalSymptomCheckerVendor = if (externalCheckerVendor.count() > 0) externalCheckerVendor else null
        visitPayload.examIds = examIds?.toList()
        visitPayload.assistingClinicianId = if (!userId.isValidTytoServerId()) null else userId
        visitPayload.isConsentShared = null
        visitPayload.externalIdentifier = if (!externalIdentifier.isNullOrEmpty() && !isStored) externalIdentifier else null

        // Height is sent only when its measurement system is known. Otherwise the three height
        // fields stay unset. Weight below follows the same rule.
        userVitals?.height?.let { height ->
            val isMetric = height.isMetric
            if (isMetric != null) {
                visitPayload.patientHeightMajor = height.major
                visitPayload.patientHeightMinor = height.minor
                visitPayload.patientHeightMeasurementSystem = if (isMetric) "METRIC" else "IMPERIAL"
            }
        }

        userVitals?.weight?.let { weight ->
            val isMetric = weight.isMetric
            if (isMetric != null) {
                visitPayload.patientWeightMajor = weight.major
                visitPayload.patientWeightMinor = weight.minor
                visitPayload.patientWeightMeasurementSystem = if (!isMetric) "IMPERIAL" else "METRIC"
            }
        }

        return visitRepository.createVisit(visitPayload).map { visit ->
            if (!isVirtual) {
                visit.patientId = visitPayload.patientId
                // A missing clinician or assisting clinician is stored as -1, the same sentinel
                // the rest of the class checks for.
                visit.clinicianId = visitPayload.clinicianId ?: -1
                visit.assistingClinicianId = visitPayload.assistingClinicianId ?: -1
                visit.isOnline = visitPayload.isOnline.toBoolean()
                val clinician = dataStore.getClinician(visit.clinicianId)
                clinician?.let { visit.clinicianName = clinician.title }

                dataStore.visit = visit
                // Marks the patient list for clearing and drops this patient's smart-intake data
                // once a real visit exists.
                dataStore.isNeedToClearPatientListForProfMode = true
                dataStore.smartIntakeData.remove(patientId)
            }

            val url = visit.symptomsUrl
            if (url != null && url.url != null) {
                val urlForUpload = visit.symptomsUrl?.url ?: ""
                // The upload is fire-and-forget. Its subscription is not part of the returned
                // Single, so the visit is emitted without waiting, and a failure is only logged.
                visitRepository.putJsonToS3(urlForUpload, symptoms ?: "").subscribe(
                    {
                        TytoLogger.i(TytoModuleOnlineVisit, "UPLOAD SYMPTOMS TO S3 PASSED")
                    },
                    { error ->
                        TytoLogger.e(TytoModuleOnlineVisit, "UPLOAD SYMPTOMS TO S3 FAILED ${error.message}", error)
                    }
                )
            }

            // Takes the id from the payload but the name from a cache lookup of visit.clinicianId.
            // updateUserForQuickVisit ignores the pair when the id is -1 or the name is empty.
            val clinicianId = visitPayload.clinicianId ?: -1
            val clinicianName = dataStore.getClinician(visit.clinicianId)?.title ?: ""
            updateUserForQuickVisit(clinicianId, clinicianName)

            // Runs for virtual and non-virtual visits alike.
            dataStore.addVisit(visit)
            visit
        }
    }
    //======================================================================================================================

    private fun updateUserForQuickVisit(clinicianId: Int, clinicianName: String) {
        // The last clinician is remembered only when three things all hold: the quick-create
        // privilege is on, the quick-visit mode is BY_USER, and both a real id and a non-empty
        // name are given.
        val isUserQuickCreateOnlineVisit = settingsManager.getUserParams().quickCreateVisitMode == QuickOnlineVisitMode.BY_USER
        if(settingsManager.getUserPrivileges().enableQuickCreateVisitWithLastProvider &&
                isUserQuickCreateOnlineVisit && clinicianId != -1 && clinicianName.count() > 0) {

            dataStore.setLastClinicianIdAndName(clinicianId, clinicianName)
        }
    }

    override fun updateLocalVisitFromData(data: Map<String, Any?>) {
        // An empty map leaves the stored visit and the active exam untouched.
        if(data.isEmpty()) return

        // Reuses the stored visit object if there is one. Every field below is overwritten, so a
        // key missing from data resets that field to -1, "" or false.
        val visit = dataStore.visit ?: Visit()

        visit.serverId = data["id"] as? Int ?: -1
        visit.patientId = data["patientId"] as? Int ?: -1
        visit.clinicianId = data["clinicianId"] as? Int ?: -1
        visit.clinicianName = data["clinicianName"] as? String ?: ""
        visit.statusReason = data["statusReason"] as? String ?: ""
        val statusDate = data["statusDate"] as? String ?: ""
        visit.date = statusDate.toTytoServerDate()

        val scheduledDate = data["scheduledDate"] as? String ?: ""
        visit.scheduledDate = scheduledDate.toTytoServerDate()

        val internalIdentifier = data["internalIdentifier"] as? String ?: ""
        visit.internalIdentifier = internalIdentifier

        val createdOnDate = data["createdOnDate"] as? String ?: ""
        visit.createdOnDate = createdOnDate.toTytoServerDate()

        // The session ids are read from the keys with the "2" suffix.
        visit.dataSessionId = data["dataSessionId2"] as? String ?: ""
        visit.videoSessionId = data["videoSessionId2"] as? String ?: ""
        visit.status = data["status"] as? String ?: ""
        visit.onlineStatus = data["onlineStatus"] as? String ?: ""
        visit.clinicianImageUrl = data["clinicianImageUrl"] as? String ?: ""
        visit.clinicianSex = data["clinicianSex"] as? String ?: ""
        visit.isTraining = data["isTraining"] as? Boolean ?: false

        // Each stream flag defaults to on. For example, UA_LOCAL_VIDEO = 0 gives sendVideoToCS
        // false, while an absent key or a non-Int value falls back to 1 and gives true.
        val streamConfiguration = data["streamConfiguration"] as? Map<String, Any?> ?: emptyMap()
        visit.sendVideoToCS = (streamConfiguration["UA_LOCAL_VIDEO"] as? Int ?: 1) > 0
        visit.sendAudioToCS = (streamConfiguration["UA_LOCAL_AUDIO"] as? Int ?: 1) > 0
        visit.receiveAudioFromCS = (streamConfiguration["CS_LOCAL_AUDIO"] as? Int ?: 1) > 0
        visit.receiveVideoFromCS = (streamConfiguration["CS_LOCAL_VIDEO"] as? Int ?: 1) > 0
        visit.receiveVideoFromTD = (streamConfiguration["TD_LOCAL_VIDEO_UA"] as? Int ?: 1) > 0

        // Only the presence of the key matters. A visit is device-only when isVideoActive is
        // absent, whatever its value.
        visit.isDeviceOnlyVisit = !data.containsKey("isVideoActive")

        visit.onlineExamId = data["examId"] as? Int ?: -1

        TytoLogger.d(TytoModuleOnlineVisit, "OnlineSessionManager::updateLocalVisitFromData() receiveAudioFromCS=${visit.receiveAudioFromCS}\n" +
                "receiveVideoFromCS=${visit.receiveVideoFromCS}\n" +
                "receiveVideoFromTD=${visit.receiveVideoFromTD}\n" +
                "sendAudioToCS=${visit.sendAudioToCS}\n" +
                "sendVideoToCS=${visit.sendVideoToCS}")

        dataStore.visit = visit

        // Runs after the visit is stored, so the active exam matches the visit just written.
        updateExam(data)
    }

    //======================================================================================================================

    override fun getVisit(): Visit? {
        return dataStore.visit
    }

    override fun updateVisitStatus() {
        // Asks PollManager to poll at once instead of waiting for the next interval.
        pollManager.updateVisitStatsNow()
    }

    override fun resetVisit(){
        dataStore.resetVisit()
    }

    //======================================================================================================================
    // exam

    override fun getActiveExam(): Exam? {
        return dataStore.activeExam
    }

    //======================================================================================================================
    //"alive" visit status flow
    //======================================================================================================================
    override fun waitForClinician(listener: ((data: Map<String, Any?> ) -> Unit)?) {
        TytoLogger.d(TytoModuleOnlineVisit, "OnlineSessionManagerImpl::waitForClinician()")
        startListenToVisitStatus(cWaitForClinicianPollIntervalMillis, listener)
    }

    override fun stopWaitingForClinician() {
        TytoLogger.d(TytoModuleOnlineVisit, "OnlineSessionManagerImpl::stopWaitingForClinician()")
        stopListenToVisitStatus()
    }

    override fun cancelVisit(): Single<Unit> {
        val visit = dataStore.visit
        // With no stored visit, -1 is sent. The local visit is reset only on success, so a failed
        // cancel keeps it.
        return visitRepository.updateVisitStatus(visit?.serverId ?: -1, "CANCELLED").doOnSuccess {
            resetVisit()
        }
    }

    override fun refreshVisitStatus(): Single<Map<String, Any?>> {
        val visit = dataStore.visit
        TytoLogger.i(TytoModuleOnlineVisit, "OnlineSessionManagerImpl refreshVisitStatus visitId:${visit?.serverId.toString()}")
        // Unlike the other calls, this one errors out when there is no visit. On success the map
        // first passes through onVisitStatusChanged, so the local visit and the callback are
        // updated before it is emitted.
        return if (visit == null) Single.error(Throwable("No visit found")) else {
            visitRepository.getVisitStatus(visit.serverId, true).map {
                onVisitStatusChanged(it)
                it
            }
        }
    }

    override fun listenToVisitStatus(listener: ((data: Map<String, Any?> ) -> Unit)?) {
        startListenToVisitStatus(cConferencePollIntervalMillis, listener)
    }

    override fun finishVisit(): Single<Map<String, Any?>> {
        val visit = dataStore.visit
        // Only reads the status; no local state is changed.
        return visitRepository.getVisitStatus(visit?.serverId ?: -1)
    }

    override fun updateVisitNotes(): Single<Unit> {
        val visit = dataStore.visit
        // The returned notes are folded into the stored visit's summary.
        return visitRepository.getVisitNotes(visit?.serverId ?: -1).map {
            onUpdateVisitNotes(it)
        }
    }

    override fun updatePatientStatus(status: String): Single<Unit> {
        // The empty consent date is left out of the message sent to the conference service.
        return updatePatientStatus(status, "")
    }

    override fun updatePatientStatus(status: String, consentDate: String): Single<Unit> {
        val visit = dataStore.visit
        val visitId = visit?.serverId
        // An invalid id ends here with an error Single and no request is made.
        if (visitId.isNotValidTytoServerId()) {
            TytoLogger.e(TytoModuleOnlineVisit, "OnlineSessionManagerImpl - updatePatientStatus data store visit id is not valid visitId:${visitId}")
            val tempErr = Throwable("Not sending request - visit id is not valid visitId:${visitId}")
            return createErrorSingle(tempErr)
        }
        return updatePatientStatus(visitId ?: -1, status, consentDate)
    }

    override fun updatePatientStatus(visitId: Int, status: String, consentDate: String): Single<Unit> {

        TytoLogger.w(TytoModuleOnlineVisit, "OnlineSessionManager.kt::updatePatientStatus() status:${status} | consentDate:${consentDate}")
        // On success the device manager is updated first and then the conference service is told.
        // On failure only a log line is written.
        return visitRepository.updatePatientVisitStatus(visitId, status, consentDate)
            .doOnSuccess {
                TytoLogger.e(TytoModuleOnlineVisit, "OnlineSessionManager::updatePatientStatus() successCb Patient visit ${visitId} updated to ${status}")

                deviceManager.updateVisitStatus(status, visitId)

                val builder = VisitStatusChangeRequestBuilder()
                builder.setPatientStatus(status)

                // A consent date is added to the message only when it is non-empty.
                if (consentDate.count() > 0) {
                    builder.setConsentDate(consentDate)
                }

                sendDataToCs(builder.build())
            }.doOnError {
                TytoLogger.e(TytoModuleOnlineVisit, "OnlineSessionManager::updatePatientStatus() failCb Failed to update Visit $visitId status")
            }
    }

    override fun getActiveVisit(patientId: Int): Single<Map<String, Any?>> {

        TytoLogger.w(TytoModuleOnlineVisit, "OnlineSessionManager::getActiveVisit() now calling active Visit")
        return visitRepository.getActiveVisit(patientId)
    }

    override fun getVisitStatus(visitId: Int): Single<Map<String, Any?>> {
        return visitRepository.getVisitStatus(visitId)
    }

    override fun updateNotifications(): Single<Unit> {
        return userManager.updateUserNotifications()
    }

    override fun updatedLocalNetworkConfiguration(networkModel: NetworkModel): Boolean {
        // Changes only the local stream flags, with no server call. A fresh Visit is stored if
        // none exists, and the method always returns true.
        val visit = dataStore.visit ?: Visit()
        visit.sendVideoToCS = networkModel.sendVideoToCS
        visit.sendAudioToCS = networkModel.sendAudioToCS
        visit.receiveAudioFromCS = networkModel.receiveAudioFromCS
        visit.receiveVideoFromCS = networkModel.receiveVideoFromCS
        visit.receiveVideoFromTD = networkModel.receiveVideoFromTD 

        dataStore.visit = visit

        return true 
    }

    override fun activeDeviceVideo() {
        val visit = dataStore.visit ?: Visit()
        visit.receiveVideoFromTD = true
        dataStore.visit = visit
        // After turning on the local flag, the full stream configuration is pushed to the server.
        // The result is dropped and errors go to an empty handler.
        updatedRemoteNetworkConfiguration(visit.toConfigUpdateData()).subscribe({}, {})
    }

    override fun sendDataToCs(data: String) {
        // When no conference client exists, the message is dropped without notice.
        val client = TytoDeviceConferenceControlService.instance.getConferenceClient()
        client?.sendMessageToCs(data)
    }

    override fun setVisitAbortedByUser(visitId: Int) {
        settingsManager.setVisitAbortedByUser(visitId)
    }

    override fun isVisitAbortedByUser(visitId: Int): Boolean {
        return settingsManager.isVisitAbortedByUser(visitId)
    }

    override fun authPartnerOrganization(orgId: Int, examId: Int): Single<Unit> {
        // The repository takes examId first, then orgId.
        return examRepository.authPartnerOrganization(examId, orgId)
    }

    override fun flowManager(): FlowManager {
        return flowManager
    }

    //======================================================================================================================
    //======================================================================================================================
    //======================================================================================================================
    //internal
    //======================================================================================================================
    private fun onUpdateVisitNotes(visitSummary: VisitSummary) {
        val localVisit = dataStore.visit
        // hasNotes is true if either the discussion or the recommendations are non-empty. The
        // summary is attached only when a visit is stored; otherwise it is discarded.
        visitSummary.hasNotes = !visitSummary.discussion.isNullOrEmpty() || !visitSummary.recommendations.isNullOrEmpty()
        localVisit?.apply {
            localVisit.visitSummary = visitSummary
        }
    }

    private fun updateExam(data: Map<String, Any?>) {
        // Only a valid exam id goes on. The cached exam is reused when present, updated as a
        // server-created online exam, and made the active exam.
        val examId = data["examId"] as? Int ?: -1
        if(!examId.isValidTytoServerId()) return

        var exam = dataStore.getExam(examId)

        if(exam == null) exam = Exam()

        exam.serverId = examId
        exam.visitId = data["id"] as? Int ?: -1
        exam.creationSource = ObjectCreationSource.Server
        exam.isOnline = true
        exam.patientId = data["patientId"] as? Int ?: -1

        dataStore.addExam(exam)
        dataStore.setActiveExam(exam.serverId)
    }

    private fun updatedRemoteNetworkConfiguration(data: Map<String, Any?>): Single<Unit> {
        val visit = dataStore.visit
        // With no stored visit, the configuration is sent for id -1.
        return visitRepository.updateNetworkConfiguration(visit?.serverId ?: -1, data)
    }

    private fun startListenToVisitStatus(intervalMillis: Long, visitListener: ((data: Map<String, Any?> ) -> Unit)?) {
        TytoLogger.d(TytoModuleOnlineVisit, "OnlineSessionManagerImpl::startListenToVisitStatus")
        try {
            // The callback is replaced before the null check, so passing null clears it and stops
            // any polling.
            visitStatusCallback = visitListener

            if (visitListener == null) {
                stopListenToVisitStatus()
                return
            }

            // Without a stored visit there is nothing to poll, and listening is not marked as started
            val visit = dataStore.visit ?: return
            // this.toString() is the poll key. stopListenToVisitStatus passes the same key, so
            // start and stop refer to the same registration.
            pollManager.startPollVisitStatus(visit.serverId, intervalMillis, this.toString(), fun(data: Map<String, Any?>) {
                TytoLogger.d(TytoModuleOnlineVisit, "OnlineSessionManagerImpl::startListenToVisitStatus callback data 1")
                onVisitStatusChanged(data)
            })

        } catch (error: Exception) {
            TytoLogger.e(TytoModuleOnlineVisit, "OnlineSessionManager::startListenToVisitStatus() Failed to start polling Visit status: ${error.message}")
        }
        // Reached after a successful start or after a caught exception. The early returns above
        // skip it.
        isListening = true
    }

    private fun stopListenToVisitStatus() {
        TytoLogger.d(TytoModuleOnlineVisit, "OnlineSessionManagerImpl::stopListenToVisitStatus")
        // Does nothing unless a previous start reached its end.
        if (isListening) {
            try {
                visitStatusCallback = null
                pollManager.stopPollVisitStatusForCallback(this.toString())
            } catch (error: Exception) {
                TytoLogger.e(TytoModuleOnlineVisit, "OnlineSessionManagerImpl::stopListenToVisitStatus() Failed to stop polling Visit status - unknown error")
            }
            isListening = false
        }
    }

    private fun onVisitStatusChanged(data: Map<String, Any?>) {
        TytoLogger.d(TytoModuleOnlineVisit, "OnlineSessionManagerImpl::onVisitStatusChanged")
        val status = data.visitStatus
        val clinicianName = data["clinicianName"] as? String ?: ""
        val statusReason = data["statusReason"] as? String ?: ""
        val onlineStatus = data["onlineStatus"] as? String ?: ""
        val examId = data["examId"] as? Int ?: -1

        // A map with no status is ignored completely: the visit is not touched and the callback is
        // not invoked.
        if (status.isEmpty()) return

        val visit = dataStore.visit
        visit?.apply {

            // The clinician name is filled in only when missing. The exam id is taken only while
            // the stored one is invalid, so the first valid server value is kept.
            if (visit.clinicianName.isEmpty() && clinicianName.count() > 0) {
                visit.clinicianName = clinicianName
            }
            if (visit.onlineExamId.isNotValidTytoServerId()) {
                visit.onlineExamId = examId
            }
            visit.status = status
            visit.statusReason = statusReason
            visit.onlineStatus = onlineStatus
            val delay = data["delay"] as? Int ?: 0
            // Any positive delay value marks the visit as delayed; a missing or non-Int value
            // counts as 0.
            visit.delay = delay > 0

            // Only the ACTIVE status refreshes the session ids and the active exam; other statuses
            // keep the earlier values.
            when (status) {
                "ACTIVE" -> {
                    visit.dataSessionId = data["dataSessionId2"] as? String ?: ""
                    visit.videoSessionId = data["videoSessionId2"] as? String ?: ""
                    updateExam(data)
                }
            }

            // A missing or non-Int priority passes null to VisitPriority.fromInt.
            visit.priority = VisitPriority.fromInt(data["priority"] as? Int)

            dataStore.visit = visit
            }

        TytoLogger.d(TytoModuleOnlineVisit, "OnlineSessionManagerImpl::onVisitStatusChanged visitStatusCallback(data)")
        // Invoked even when no visit is stored, as long as the status was non-empty.
        visitStatusCallback?.invoke(data)
    }
}
