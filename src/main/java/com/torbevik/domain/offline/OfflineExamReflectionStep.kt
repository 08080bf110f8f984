/*
 * Mirrors an exam that runs on the device. Upload states from checkupManager become status
 * entries, are merged with the attachments fetched from the server, and are pushed to the UI
 * through a stored callback. startExamReflection runs from onEnter in the foreground. It resets
 * state, loads server attachments and registers network and status listeners under MY_KEY. Each
 * exit path calls stopDeviceStatusUpdates first. attachmentStatuses, keyed by record id, carries
 * the user's deletions, which later device updates and merges respect. The top-level functions
 * convert between upload states, entries, attachments and status strings.
 */
package com.torbevik.domain.offline

import com.torbevik.domain.models.Attachment
import com.torbevik.domain.models.AttachmentUploadStateEntry
import com.torbevik.domain.models.AttachmentUploadStatusEntry
import com.torbevik.domain.models.AttachmentsUploadState
import com.torbevik.domain.models.UploadStatus
import com.torbevik.domain.models.attachmentUploadMimeTypeFromString
import java.util.Date
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.data.api.survey.model.PostSurveyPayload
import com.torbevik.domain.academy.AcademyManager
import com.torbevik.domain.checkup.CheckupManager
import com.torbevik.domain.data_store.DataStore
import com.torbevik.domain.device.DeviceManager
import com.torbevik.domain.exam.ExamManager
import com.torbevik.domain.exam.getExamObject
import com.torbevik.domain.flow.FlowManager
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.help.HelpManager
import com.torbevik.domain.insights.Insights
import com.torbevik.domain.insights.InsightsFactory
import com.torbevik.domain.interfaces.AnalyticsEventsManager
import com.torbevik.domain.models.AttachmentEntry
import com.torbevik.domain.models.Exam
import com.torbevik.domain.models.Patient
import com.torbevik.domain.models.RecommendedCheckup
import com.torbevik.domain.models.TdNetworkMode
import com.torbevik.domain.models.User
import com.torbevik.domain.models.emptyAttachmentList
import com.torbevik.domain.models.emptyExamsMap
import com.torbevik.domain.models.toAttachment
import com.torbevik.domain.models.toEntry
import com.torbevik.domain.network_latency.NetworkLatencyManager
import com.torbevik.domain.patient.PatientController
import com.torbevik.domain.patient.PatientManager
import com.torbevik.domain.service_controller.ServiceController
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.domain.state_holder.StateHolder
import com.torbevik.domain.state_holder.StateKey
import com.torbevik.domain.survey.SurveyManager
import com.torbevik.domain.user.UserManager
import com.torbevik.flows.core.flow.FlowEndReason
import com.torbevik.flows.core.flow.TytoRunFlowData
import com.torbevik.flows.core.flow.flowBuilder
import com.torbevik.flows.core.serializer.FlowSerialize
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.feature.getExamIds
import com.torbevik.flows.feature.survey.PreVisitExamExitReasons
import com.torbevik.flows.feature.survey.SurveyUtils
import com.torbevik.flows.steps.DialogStepAction
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.receiver.NetworkChangeReceiver
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.ui.ccm.dashboard.isBluetoothCheckup
import com.torbevik.ui.device.AlgoData
import com.torbevik.ui.device.CheckupData
import com.torbevik.ui.device.CheckupType
import com.torbevik.ui.device.CheckupViewType
import com.torbevik.ui.device.UnGuidedPartEntry
import com.torbevik.ui.device.checkupViewTypeToCheckupType
import com.torbevik.ui.device.toCheckupType
import com.torbevik.ui.exam.attachments.PreviewAttachmentStep
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.hideProgress
import com.torbevik.ui.helper.showProgress
import com.torbevik.ui.offline_exam.SkipOfflineBottomSheetDialogFragment
import com.torbevik.ui.router.ActivityMonitor
import com.torbevik.ui.router.ContextProvider
import com.torbevik.ui.wheezes.InsightsButtonState
import com.torbevik.utils.getStackTraceStringFromThrowable
import com.torbevik.utils.isValidTytoServerId
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Builds a UI status entry from a device upload state. The server id and preview URL come from the
 * upload response and are empty strings until a response exists.
 */
fun convertAttachmentUploadStateToEntry(attachmentsUploadState: AttachmentsUploadState):
        AttachmentUploadStateEntry =
    with(attachmentsUploadState) {
        val internalId: String
        val attachmentUrl: String
        val response = uploadHttpResponse
        if (response != null) {
            internalId = response.attachmentServerId.toString()
            attachmentUrl = response.previewUrl
        } else {
            internalId = ""
            attachmentUrl = ""
        }
        AttachmentUploadStateEntry(
            internalId,
            recordInfo.id,
            recordInfo.examId,
            recordInfo.timestamp,
            attachmentUrl,
            checkupType = recordInfo.checkupType.toString(),
            uploadStatus = uploadStatusToAttachmentUploadStatus(uploadStatus),
            type = attachmentUploadMimeTypeFromString(recordInfo.extension),
            deleted = deleted,
            tag = recordInfo.bodyPartTag)
    }

/**
 * Builds an Attachment from a device upload state. Waiting, in progress and retry count as
 * uploading, and Error also sets wasFinishedWithError. When an upload response exists, its error
 * flag overrides that value, and its server id and preview URL are copied.
 */
fun convertAttachmentUploadStateToAttachment(state: AttachmentsUploadState): Attachment =
    Attachment().apply {
        isExternalExam = false
        deviceId = state.recordInfo.id
        deviceIdentifier = state.recordInfo.deviceId
        checkupType = state.recordInfo.checkupType.toString()
        checkupStep = state.recordInfo.checkupStep.toString()
        fileExtension = state.recordInfo.extension

        creationDate = Date(state.recordInfo.timestamp)
        bodyPartTag = state.recordInfo.bodyPartTag
        when (state.uploadStatus) {
            UploadStatus.WaitingForUpload, UploadStatus.InProgress, UploadStatus.OnRetry -> {
                inUpload = true
            }

            UploadStatus.Finished -> {
                inUpload = false
            }

            UploadStatus.Error -> {
                inUpload = false
                wasFinishedWithError = true
            }
        }

        state.uploadHttpResponse?.let { response ->
            attachmentId = response.attachmentServerId.toInt()
            url = response.previewUrl
            wasFinishedWithError = response.error
        }

        totalAttachmentSize = state.totalSize
        totalSizeUploaded = state.uploaded
    }

/**
 * One-to-one mapping of the five upload statuses.
 */
fun uploadStatusToAttachmentUploadStatus(status: UploadStatus): AttachmentUploadStatusEntry {
    return when (status) {
        UploadStatus.WaitingForUpload -> AttachmentUploadStatusEntry.WAITING_FOR_UPLOAD
        UploadStatus.InProgress -> AttachmentUploadStatusEntry.IN_PROGRESS
        UploadStatus.OnRetry -> AttachmentUploadStatusEntry.ON_RETRY
        UploadStatus.Finished -> AttachmentUploadStatusEntry.FINISHED
        UploadStatus.Error -> AttachmentUploadStatusEntry.ERROR
    }
}

/**
 * Pairs with uploadStatusFromString, so every status survives a round trip through its string.
 */
internal fun uploadStatusToString(status: UploadStatus): String {
    return when (status) {
        UploadStatus.WaitingForUpload -> "WAITING_FOR_UPLOAD"
        UploadStatus.InProgress -> "IN_PROGRESS"
        UploadStatus.OnRetry -> "ON_RETRY"
        UploadStatus.Finished -> "FINISHED"
        UploadStatus.Error -> "ERROR"
    }
}

/**
 * Any string not listed, including one with different letter case, becomes Error.
 */
internal fun uploadStatusFromString(status: String): UploadStatus {
    return when (status) {
        "WAITING_FOR_UPLOAD" -> UploadStatus.WaitingForUpload
        "ON_RETRY" -> UploadStatus.OnRetry
        "IN_PROGRESS" -> UploadStatus.InProgress
        "ERROR" -> UploadStatus.Error
        "FINISHED" -> UploadStatus.Finished
        else -> UploadStatus.Error
    }
}

/**
 * The controller for operations in the OfflineExamReflectionFragment.
 */
open class OfflineExamReflectionStep: PreviewAttachmentStep() {
    /**
     * Back navigation never returns to this step.
     */
    override fun canGoBackToThisWithBackButton() = false

    @Inject
    lateinit var contextProvider: ContextProvider

    @Inject
    lateinit var examManager: ExamManager

    @Inject
    lateinit var deviceManager: DeviceManager

    @Inject
    lateinit var checkupManager: CheckupManager

    @Inject
    lateinit var dataStore: DataStore

    @Inject
    lateinit var userManager: UserManager

    @Inject
    lateinit var helpManager: HelpManager

    @Inject
    lateinit var patientsController: PatientController

    @Inject
    lateinit var stateHolder: StateHolder

    @Inject
    lateinit var settingsManager: SettingsManager

    @Inject
    lateinit var insightsFactory: InsightsFactory

    @Inject
    lateinit var patientManager: PatientManager

    @Inject
    lateinit var flowManager: FlowManager

    @Inject
    lateinit var activityMonitor: ActivityMonitor

    @Inject
    lateinit var surveyManager: SurveyManager

    @Inject
    lateinit var networkLatencyManager: NetworkLatencyManager

    @Inject
    lateinit var serviceController: ServiceController

    /**
     * When false, sendAttachmentsToCallback still does all its bookkeeping but skips the final UI
     * callback. stopDeviceStatusUpdates and setUiUpdateState set it.
     */
    private var allowUiUpdate = true
    /**
     * Set by listenForTdConnectivityStatus and given every change of network mode; cleared when
     * updates stop.
     */
    private var tdNetworkStatusResponder: ((event: TdNetworkMode) -> Unit)? = null
    /**
     * The latest raw upload state for each record id, used by mergeAttachmentsAndUploadStates to
     * rebuild attachments.
     */
    private val attachmentsUploadStates = HashMap<String, AttachmentsUploadState>()
    /**
     * Status entries for each record id, from device updates and from server attachments with a
     * device id. The deleted flag set here keeps removed attachments out of merges and UI lists.
     */
    private val attachmentStatuses = HashMap<String, AttachmentUploadStateEntry>()
    /**
     * The last attachment list sent to the UI; sendAttachmentsToCallback replaces it and merges
     * edit it in place.
     */
    private var attachmentEntries = ArrayList<Attachment>()
    private var attachmentEntriesCallback: ((attachmentEntries: List<AttachmentEntry>) -> Unit)? = null

    override val selectedAttachments = ArrayList<AttachmentEntry>()

    @FlowSerialize(key = "FlowModelConsts_is_training")
    private var isTrainingFlow: Boolean? = null

    @FlowSerialize(key = "FlowModelConsts_EXAM_HOME_MONITORING_MODE")
    var homeMonitoringMode: Boolean? = false

    /**
     * When true, the exit survey is skipped in uaBackClicked and shouldDiscard.
     */
    @FlowSerialize(key = "SHOULD_DISMISS_EXIT_SURVEY")
    private var shouldDismissExitSurvey: Boolean? = null

    @Inject
    lateinit var analyticsReporter: AnalyticsEventsManager

    @Inject
    lateinit var academyManager: AcademyManager

    @Inject
    lateinit var dispatchUtilHandler: DispatchUtilHandler

    private var insights: Insights = Insights.NoInsights

    @Inject
    lateinit var dialogRegistry: DialogStepRegistry

    /**
     * True while the skip-exam dialog is open; isSkipExamDialogActive reads it.
     */
    private var skipExamDialogShown = false

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)

        // In the background no reflection starts and no listeners are registered.
        if (!serviceController.isInBackground()) {
            startExamReflection()

            if (stateHolder.getState(StateKey.IsTrainingFlow)) {
                analyticsReporter.addFlowState("isWelcomeVisit", "true")
            }
        }

        // Professional unguided users get insights, built after the wheeze flag has been put into
        // the model.
        if (settingsManager.isProUnguidedUser()) {
            insights = insightsFactory.constructInsights(
                model.apply { add("FlowModelConsts_IS_WHEEZE_DETECTED", true) }
            )
        }
    }

    /**
     * All maps and lists are emptied so a re-entered step starts without the records of an earlier
     * run.
     */
    private fun startExamReflection() {
        attachmentsUploadStates.clear()
        attachmentStatuses.clear()
        attachmentEntries.clear()
        skipExamDialogShown = false

        loadActualAttachmentsForExam()

        val externalOnlyOfflineExam = model.get("FlowModelConsts_EXTERNAL_ONLY_OFFLINE_EXAM", false)
        val isExamWithNoDevice = !settingsManager.getDeviceRelatedMessagesEnabled() &&
                                 !deviceManager.isDeviceConnected

        // External-only exams, and exams with neither device messages nor a connected device, have
        // nothing to mirror and move on at once.
        if (externalOnlyOfflineExam || isExamWithNoDevice) {
            onNext()
            return
        }

        // start listeners
        val tdFragmentTag =
            if (settingsManager.getUserPrivileges().skipGuidedFlow
                && settingsManager.getUserPrivileges().usePatientSearch
            ) "EXAM_TD_PROF_REFLECTION_FRAGMENT"
            else "EXAM_TD_REFLECTION_FRAGMENT"
        dispatchUi("tyto://exam", tdFragmentTag)
        // Each network mode goes to the UI responder. Mode NON shows the connection lost dialog,
        // and any other mode dismisses it.
        networkLatencyManager.addTdConnectivityStatusListener(MY_KEY) { event ->
            TytoLogger.d(TytoModule.TytoModuleOfflineVisit,"OfflineExamReflectionController.kt startExamReflection() DeviceStateListener DeviceConnectionQuality - $event")
            tdNetworkStatusResponder?.invoke(event)
            if (event == TdNetworkMode.NON) {
                showConnectionLostAlert()
            } else {
                hideConnectionLostAlert()
            }
        }
        checkupManager.addToAttachmentStatus(
            onAttachmentStatus = { status ->
                onAttachmentsState(status)
            },
            owner = MY_KEY
        )
    }

    /**
     * Stores each raw state and replaces its status entry. A deleted flag already set on the old
     * entry is copied to the new one, so a device update cannot bring back an attachment the user
     * removed.
     */
    private fun onAttachmentsState(attachmentUploadStates: List<AttachmentsUploadState>) {
        TytoLogger.d(TytoModule.TytoModuleGeneral, "OfflineExamReflectionController.kt onAttachmentsState()")

        for (states in attachmentUploadStates) {
            val outputStatus = convertAttachmentUploadStateToEntry(states)
            attachmentsUploadStates[states.recordInfo.id] = states

            val deletedAttachment = getAttachmentStatusByRecordId(outputStatus.recordId)?.deleted ?: false
            if (deletedAttachment) {
                outputStatus.deleted = deletedAttachment
            }

            insetAttachmentUploadStateEntryToAttachmentsUploadStates(outputStatus)
        }

        sendAttachmentsToUI()
    }

    override val selectedPatient: Patient?
        get() {
            val patientId = model.get("patient_id", -1)
            return patientManager.getPatient(patientId)
        }

    /**
     * Null when viewing recommended checkups is not allowed for the user.
     */
    open fun getRecommendedCheckupsList(): MutableList<RecommendedCheckup>? {
        if (!settingsManager.getUserPrivileges().enableViewRecommendedCheckups) {
            return null
        }

        return modelSafe?.get<MutableList<RecommendedCheckup>>("FlowModelConsts_SYMPTOMS_RECOMMENDED_CHECKUPS")
    }

    /**
     * The current mode is delivered immediately, then each later change through
     * tdNetworkStatusResponder.
     */
    fun listenForTdConnectivityStatus(callback: (event: TdNetworkMode) -> Unit) {
        callback(networkLatencyManager.currentTdNetworkMode)
        this.tdNetworkStatusResponder = callback
    }

    /**
     * Registered under MY_KEY, so stopDeviceStatusUpdates removes it again.
     */
    fun listenToCheckupStatus(callback: (checkupViewType: CheckupViewType, status: String, CheckupData?) -> Unit) {
        checkupManager.addCheckupStatus(false, callback, MY_KEY)
    }

    fun listenToAlgoData(callback: (data: AlgoData) -> Unit) {
        checkupManager.addAlgoData(callback, MY_KEY)
    }

    /**
     * The smart checkup subclass overrides this and ends the device exam instead.
     */
    open fun connectionLostAlertPressed() {
        discardOfflineExam()
    }

    /**
     * Handles back from the exam screen. Analytics are always reported. success runs directly when
     * the survey is off, already seen, in training, or dismissed by the model flag. Otherwise the
     * survey is marked seen, and the sheet calls success after a blank answer or after the answer
     * is posted. Without a FragmentActivity, success runs at once.
     */
    open fun uaBackClicked(success: () -> Unit) {
        reportPrevisitExitFlowAnalytics()
        val didSeeSurvey = stateHolder.getState(StateKey.didSeeOfflineExitSurvey)
        if (!SurveyUtils.surveyEnabled(settingsManager, modelSafe)
            || didSeeSurvey
            || isTrainingFlow == true
            || shouldDismissExitSurvey == true) {
            success()
            return
        } else {
            stateHolder.setState(StateKey.didSeeOfflineExitSurvey, true)
        }

        val fragment = SkipOfflineBottomSheetDialogFragment.newInstance({
                when {
                    it.isNotBlank() -> postSkipSurvey(
                        selectedChoiceSurveyId = it,
                        success = {
                            success()
                        })
                    else -> success()
                }
            }, canDismissSurvey = true
        )

        (NetworkChangeReceiver.contextProvider?.activityContext as? FragmentActivity)?.supportFragmentManager?.let {
            fragment.show(it, fragment::class.simpleName)
        } ?: run {
            success()
        }
    }

    /**
     * Reports the exit with the first exam's server id and the current attachments.
     */
    private fun reportPrevisitExitFlowAnalytics() {
        val model = modelSafe
        val exams = model?.get<MutableMap<Int, Exam>?>("FlowModelConsts_EXAMS_DIC") ?: emptyExamsMap()
        val attachments = model?.get<MutableList<Attachment>?>("FlowModelConsts_CURRENT_ATTACHMENTS") ?: emptyAttachmentList()
        val exam = exams.entries.firstOrNull()

        val map = SurveyUtils.getAnalyticsForExam(
            examId = exam?.value?.serverId.toString(),
            attachments = attachments,
            screenName = AnalyticsScreenNames.OFFLINE_EXAM_RC_ANALYZING,
            reason = PreVisitExamExitReasons.OfflineExamBackFromUA
        )

        analyticsReporter.analyticsSystemEvent(
            categoryName = AnalyticsCategoryNames.OFFLINE_FLOW,
            actionName = AnalyticsActionNames.PREVISIT_EXIT_FLOW,
            screenName = null,
            extraParams = map.toMap()
        )
    }

    /**
     * Leaves the offline exam. The discard route points at the feeds tab when feeds are enabled,
     * listeners stop, and shouldDiscard decides about the exit survey.
     */
    fun discardOfflineExam() {
        stateHolder.setIsInOfflineExam(false)
        modelSafe?.add(
            "discard_url",
            if (settingsManager.areFeedsEnabled()) "tyto://main?active_feeds_tab=feedTab"
            else "tyto://main"
        )

        // stop all listeners
        stopDeviceStatusUpdates()

        shouldDiscard()
    }

    /**
     * Ignored while the app is in the background. Otherwise it takes the same path as
     * discardOfflineExam, but without clearing the offline-exam state.
     */
    fun examWasFinishedInTd() {
        if (serviceController.isInBackground())
            return

        model.add(
            "discard_url",
            if (settingsManager.areFeedsEnabled()) "tyto://main?active_feeds_tab=feedTab"
            else "tyto://main"
        )
        stopDeviceStatusUpdates()
        shouldDiscard()
    }

    /**
     * Discards directly when the survey is skipped. Otherwise it marks the survey seen, reports
     * the exit, and shows a sheet that cannot be dismissed. A blank answer discards; a chosen
     * reason is posted, and postSkipSurvey then discards because success is null.
     */
    private fun shouldDiscard() {
        val didSeeSurvey = stateHolder.getState(StateKey.didSeeOfflineExitSurvey)
        if (!SurveyUtils.surveyEnabled(settingsManager, modelSafe)
            || didSeeSurvey
            || isTrainingFlow == true
            || shouldDismissExitSurvey == true) {
            onDiscard()
            return
        } else {
            stateHolder.setState(StateKey.didSeeOfflineExitSurvey, true)
        }

        val model = modelSafe
        val exams = model?.get<MutableMap<Int, Exam>?>("FlowModelConsts_EXAMS_DIC") ?: emptyExamsMap()
        val attachments = model?.get<MutableList<Attachment>?>("FlowModelConsts_CURRENT_ATTACHMENTS")
            ?: emptyAttachmentList()
        val exam = exams.entries.firstOrNull()

        val map = SurveyUtils.getAnalyticsForExam(
            examId = exam?.value?.serverId.toString(),
            attachments = attachments,
            screenName = AnalyticsScreenNames.OFFLINE_EXAM_RC_ANALYZING,
            reason = PreVisitExamExitReasons.OfflineExamBackFromTD
        )

        analyticsReporter.analyticsSystemEvent(
            categoryName = AnalyticsCategoryNames.OFFLINE_FLOW,
            actionName = AnalyticsActionNames.PREVISIT_EXIT_FLOW,
            screenName = null,
            extraParams = map.toMap()
        )

        val fragment = SkipOfflineBottomSheetDialogFragment.newInstance({
                    when {
                        it.isNotBlank() -> postSkipSurvey(
                            selectedChoiceSurveyId = it,
                            success = null
                        )
                        else -> onDiscard()
                    }
                }, canDismissSurvey = false
                )
        fragment.show(
            ((contextProvider.activityContext) as FragmentActivity).supportFragmentManager,
            fragment::class.simpleName
        )
    }

    /**
     * Posts the reason with the lowest exam id. success?.invoke() returns Unit, so onDiscard runs
     * only when success is null. Both outcomes hide the progress.
     */
    private fun postSkipSurvey(selectedChoiceSurveyId: String, success: (() -> Unit)?) {
        dispatchUtilHandler.showProgress()
        val id = "SKIP_OFFLINE_EXAM_HOME_SURVEY_" + selectedChoiceSurveyId
        addDisposable(surveyManager.postSurvey(
            payload = PostSurveyPayload(
                type = "SKIP_OFFLINE_EXAM_HOME_SURVEY",
                data = listOf(
                    mapOf(
                        "code" to "SKIP_OFFLINE_EXAM_HOME_SURVEY",
                        "id" to id,
                        "type" to "singleChoiceText",
                        "value" to id
                    )
                ),
                isSurveySkipped = false,
                examId = modelSafe?.getExamIds()?.minOrNull()
            )
        )
        .subscribe(
            {
                reportSelectedImpression(id)

                if (selectedChoiceSurveyId == "SKIP_OFFLINE_SURVEY_TECHNICAL_ISSUES_MODE" ||
                    selectedChoiceSurveyId == "SKIP_OFFLINE_SURVEY_EXAM_TOO_HARD_MODE") {
                    // These two choices also file an assistance request before continuing.
                    reportSaveAndExitConfirm(id) {
                        success?.invoke() ?: onDiscard()
                    }
                } else {
                    success?.invoke() ?: onDiscard()
                }
                dispatchUtilHandler.hideProgress()
            }, {
                TytoLogger.e(
                    TytoModule.TytoModuleGeneral,
                    "OnboardingOrientationHubPresenter.kt postSkipSurvey() failed - ${it.message}"
                )
                dispatchUtilHandler.hideProgress()
                success?.invoke() ?: onDiscard()
            }
        ))
    }

    private fun reportSelectedImpression(selectedChoice: String) {
        val map= mutableMapOf<AnalyticsExtraParamNames, String>()
        map[AnalyticsExtraParamNames.SELECTED] = selectedChoice
        analyticsReporter.analyticsSystemEvent(
            categoryName = AnalyticsCategoryNames.OFFLINE_FLOW,
            actionName = AnalyticsActionNames.PREVISIT_EXIT_FLOW_ANSWER,
            screenName = AnalyticsScreenNames.OFFLINE_EXAM_RC_ANALYZING,
            extraParams = map.toMap(),
        )
    }

    /**
     * Continues through success whether the request succeeds or fails.
     */
    private fun reportSaveAndExitConfirm(selectedChoice: String, success: () -> Unit) {
        addDisposable(patientsController.submitAssistanceRequest(
            contact = "UserPhone=${dataStore.user?.phone}, UserEmail=${dataStore.user?.email}",
            context = "SKIP_OFFLINE_EXAM_HOME_SURVEY",
            message = "On ${AnalyticsScreenNames.OFFLINE_EXAM_RC_ANALYZING.value.uppercase()}, User selected - $selectedChoice",
            examId = 0,
        )
        .subscribe(
            {
                TytoLogger.e(
                    TytoModule.TytoModuleLogin,
                    "AttachmentPresenter.kt reportSaveAndExitConfirm::sendSupportReport PASS"
                )
                success()
            },
            {
                TytoLogger.e(
                    TytoModule.TytoModuleLogin,
                    "AttachmentPresenter.kt reportSaveAndExitConfirm::sendSupportReport fail"
                )
                success()
            }
        ))
    }

    /**
     * Ignored while the app runs in the background.
     */
    fun proceedToExamReview() {
        if (serviceController.isInBackground())
            return

        onNext()
    }

    fun getAttachmentStatusByRecordId(id: String): AttachmentUploadStateEntry? {
        return attachmentStatuses[id]
    }

    /**
     * Returns the entries of one exam and checkup type that are not deleted; examId is compared
     * with the string from the device record.
     */
    fun getAttachmentStatusesByExamIdAndCheckupType(examId: String,
                                                    checkupType: String): List<AttachmentUploadStateEntry> {

            return attachmentStatuses.values.filter {
                it.examId == examId &&
                it.checkupType == checkupType &&
                !it.deleted
            }
    }

    /**
     * Deletes on the server only when the mapped exam id and the parsed server id are both valid;
     * otherwise the entry is left untouched. Either server outcome marks the entry deleted and
     * refreshes the UI.
     */
    fun deleteAttachment(attachment: AttachmentUploadStateEntry) {

        val examIdAfterMap = deviceManager.mapDeviceExamIdToServerExamId(attachment.examId)
        val attachmentServerId = attachment.id.toIntOrNull() ?: -1
        val attachmentRecordId = attachment.recordId

        // We need Valid Exam ID AND Valid Attachment ID to do it on server too
        if (examIdAfterMap.isValidTytoServerId() && attachmentServerId.isValidTytoServerId()) {
            addDisposable(examManager.deleteAttachment(examIdAfterMap, attachmentRecordId, attachmentServerId)
                .subscribe({
                    handleDeleteAttachmentRequest(attachmentRecordId)
                }, {
                    handleDeleteAttachmentRequest(attachmentRecordId)
                }))
        }
    }

    /**
     * Looks up by server id, the entry's id, not by record id.
     */
    fun deleteAttachmentById(id: String) {

        val attachmentUploadStateEntry = attachmentStatuses.values.firstOrNull {
            it.id == id
        }

        if (attachmentUploadStateEntry != null) {
            deleteAttachment(attachmentUploadStateEntry)
        }
    }

    /**
     * With patient search and the unguided flow, id is a device id and the attachment needs a
     * server id above 0. Otherwise id is read as the server id: the server is updated first, then
     * the status entry's tag and the device record through checkupManager. Server errors are
     * ignored in both branches.
     */
    override fun updateTag(id: String, tag: String) {
        if (settingsManager.getUserPrivileges().usePatientSearch &&
            settingsManager.getUserPrivileges().skipGuidedFlow) {
            attachmentEntries.firstOrNull { it.deviceId == id && it.attachmentId > 0 }?.apply {
                bodyPartTag = tag
                addDisposable(examManager.updateAttachmentTag(attachmentId = attachmentId, tag = tag)
                    .subscribe({  }, {  }))
            } ?: TytoLogger.e(TytoModule.TytoModuleOfflineVisit, "OfflineExamReflectionFlowController updateTag()" +
                    " Failed to find attachment to update tag.")
        } else {
            val halAttachmentId = id.toIntOrNull() ?: -1
            if (halAttachmentId.isValidTytoServerId()) {
                addDisposable(examManager.updateAttachmentTag(attachmentId = halAttachmentId, tag = tag)
                    .subscribe({ }, { }))
                attachmentStatuses.values.firstOrNull { it.id == id }?.apply {
                    this.tag = tag
                    checkupManager.updateAttachmentTag(recordId, tag)
                } ?: TytoLogger.e(
                    TytoModule.TytoModuleOfflineVisit,
                    "OfflineExamReflectionFlowController updateTag()" +
                            " Failed to find attachment to update tag."
                )
            }
        }
    }

    /**
     * Autoplays the tutorial for a checkup unless one of the early returns applies. The video name
     * is empty when there is no unseen video, and the let block then returns from tryAutoContinue.
     */
    fun tryAutoContinue(checkupTypeString: String) {
        val checkupType = checkupTypeString.toCheckupType()
        //User skip tutorials, or academy is active
        if (settingsManager.getUserPrivileges().skipTutorials || academyManager.getIsAcademyActive()) {
            return
        }

        //home monitoring doesn't need a tutorial for the OFF checkup
        if (checkupType == CheckupType.OFF && homeMonitoringMode == true) {
            return
        }

        // do not play tutorial for not using netoscope if app admin setting user as practice mode
        if (!settingsManager.getUserPrivileges().usePatientSearch &&
            settingsManager.getUserPrivileges().enablePracticeMode &&
            !settingsManager.isOfflineEnabled() &&
            checkupType == CheckupType.OFF) {
            return
        }

        // in the unguided flow only the OFF checkup gets a tutorial
        if (settingsManager.getUserPrivileges().usePatientSearch &&
            settingsManager.getUserPrivileges().skipGuidedFlow &&
            checkupType != CheckupType.OFF) {
            return
        }

        if (stateHolder.getState(StateKey.CcmAsthmaHub)) {
            return
        }

        val autoPlayVideoName = getTutorialVideoName(checkupType).let {
            if(it.isNotEmpty()) it else return
        }

        val videoType = settingsManager.getVideoTypeByCheckupType(checkupType)
        // Marked as seen right after playback starts, so the video autoplays once.
        if (videoType != null && settingsManager.shouldAutoPlayVideoByVideoType(videoType)) {
            playTutorial(videoName = autoPlayVideoName)
            addDisposable(userManager.updateSeenVideoByVideoType(videoType, true)
                .subscribe({  }, {  }))
        }
    }

    fun help(checkupType: String) {
        modelSafe?.getExamObject()?.let {
            helpManager.help(checkupType, it.serverId)
        }
    }

    fun uvulaDetectionDelay(): Float {
        return settingsManager.getUserParams().uvulaDetectionDelay
    }

    fun earDrumDetectionDelay(): Float {
        return settingsManager.getUserParams().earDetectionDelay
    }

    fun getCachedUser(): User? {
        return userManager.getCachedUser()
    }

    /**
     * Fetches the attachments of every exam id in parallel and sends the combined list once the
     * last response arrives, success or failure. For three exams where one fetch fails, the
     * callback gets the attachments of the other two. Each attachment is tagged with its exam id
     * and treated as uploaded without error. With no exam ids an empty list is sent immediately.
     */
    fun getAttachmentsAsync(callback: (attachments: List<AttachmentEntry>) -> Unit) {
        TytoLogger.d(TytoModule.TytoModuleOfflineVisit, "OfflineExamReflectionController getAttachmentsAsync()")
        attachmentEntriesCallback = callback

        // Guards counter and allAttachments, which the responses update.
        val lock = Object()
        val examIds = getExamIds()

        val allAttachments = ArrayList<Attachment>()

        if (examIds.isEmpty()) {
            sendAttachmentsToCallback(allAttachments, callback)
            return
        }

        var counter = examIds.count()
        examIds.forEach { examId ->
            val attachmentsSingle = examManager.getExamAttachments(examId)

            addDisposable(attachmentsSingle
                .subscribe(
                    { attachments ->
                        synchronized (lock) {
                            counter--

                            attachments.forEach {
                                it.examId = examId
                                it.inUpload = false
                                it.wasFinishedWithError = false
                            }

                            allAttachments.addAll(attachments)
                            if (counter == 0) {
                                sendAttachmentsToCallback(allAttachments, callback)
                            }
                        }
                    },
                    {
                        synchronized(lock) {
                            counter--
                            if (counter == 0) {
                                sendAttachmentsToCallback(allAttachments, callback)
                            }
                        }
                    }
                ))
        }
    }

    private fun getExamIds(): List<Int> {
        return modelSafe?.getExamIds() ?: emptyList()
    }

    open fun shouldShowRecommendationScreen(): Boolean {
        return true
    }

    /**
     * Runs insights on a model clone that carries the merged latest attachments.
     * FlowModelConsts_REFRESH_EXAMS tells the flow whether an analysis is running. The reflection
     * screen is shown again when the flow ends.
     */
    fun runInsightsFlow() {
        modelSafe?.clone()?.let {
            val attachments = ArrayList<Attachment>().apply {
                getLatestAttachments().forEach {
                    add(it.toAttachment())
                }
            }

            it.add("FlowModelConsts_CURRENT_ATTACHMENTS", attachments)
            it.add("FlowModelConsts_REFRESH_EXAMS", insights.isAnalyzing())
            insights.runInsightsFlow(
                TytoRunFlowData(
                    model = it,
                    callback = { _, _ ->
                        dispatchUi("tyto://exam", "EXAM_TD_PROF_REFLECTION_FRAGMENT")
                    },
                    uiContext = uiContext
                )
            )
        }
    }

    /**
     * Deletes through the delete-attachment flow when the entry has a valid server id. On
     * completion the status entry is marked deleted, so merges skip it. The list is refreshed
     * whatever the end reason, and nothing happens when no entry matches.
     */
    fun removeAttachment(attachmentEntry: AttachmentEntry) {
        attachmentEntries.firstOrNull { it.deviceId == attachmentEntry.id && it.attachmentId.isValidTytoServerId() }?.let {
            dispatcher.showProgress()

            model.add("FlowModelConsts_DELETE_ATTACHMENT_ID", it)
            flowBuilder {
                step { flowManager.getDeleteAttachmentStep() }
            }.runFlow(model) { _, flowEndReason ->
                    if (flowEndReason == FlowEndReason.COMPLETED) {
                        val id = getAttachmentStatusByRecordId(it.deviceId)?.recordId
                        if (id != null) {
                            attachmentStatuses[id]?.deleted = true
                        }
                    }
                    dispatcher.hideProgress()
                    sendAttachmentsToUI()
            }
        }
    }

    /**
     * Starts one delete flow per SKIN attachment, each on its own cloned model, and refreshes the
     * UI once all have ended. The status entries are marked deleted right after the flows start,
     * whatever their results.
     */
    fun removeAllSkinAttachments() {
        val skinAttachmentsCount = attachmentEntries.count { it.checkupType == "SKIN" }
        if (skinAttachmentsCount == 0) {
           return
        }

        val lock = Object()
        // Counts the ended flows under lock; the UI refresh waits until the count reaches the
        // number of SKIN attachments.
        var counter = 0
        val attachmentIds = ArrayList<String>()

        dispatcher.showProgress()

        attachmentEntries.forEach { attachment ->
            if (attachment.checkupType == "SKIN") {
                attachmentIds.add(attachment.deviceId)

                val deleteModel = model.clone()
                deleteModel.add("FlowModelConsts_DELETE_ATTACHMENT_ID", attachment)
                flowBuilder {
                    step { flowManager.getDeleteAttachmentStep() }
                }.runFlow(deleteModel) { _, _ ->
                    synchronized(lock) {
                        counter++
                        if (counter == skinAttachmentsCount) {
                            sendAttachmentsToUI()
                            dispatcher.hideProgress()
                        }
                    }
                }
            }
        }

        attachmentIds.forEach { recordId ->
            val id = getAttachmentStatusByRecordId(recordId)?.recordId
            if (id != null) {
                attachmentStatuses[id]?.deleted = true
            }

        }
    }

    /**
     * The preview opens only when at least one SKIN attachment exists.
     */
    fun selectAllSkinAttachments() {
        selectedAttachments.clear()
        selectedAttachments.addAll(attachmentEntries.filter { it.checkupType == "SKIN" }.map { it.toEntry() })
        if (selectedAttachments.isEmpty())
            return

        dispatchScreen("tyto://exam?extra_screen=ATTACHMENTS_PREVIEW_REFLECTION")
    }

    /**
     * Same filter as in AttachmentsStep: non-previewable values, and audio without the playback
     * privilege, are skipped.
     */
    fun selectAttachments(items: List<AttachmentEntry>) {
        selectedAttachments.clear()
        items.forEach {
            if (it.checkupType == "TEMPERATURE"
                || it.checkupType == "OXIMETER_SATURATION"
                || it.checkupType == "OXIMETER_HEART_RATE"
                || (it.checkupType.isAudioPlayBackCheckupType()
                        && !settingsManager.getUserPrivileges().enableAudioPlayback)) {
                return@forEach
            }

            selectedAttachments.add(it)
        }

        if (selectedAttachments.isEmpty())
            return

        dispatchScreen("tyto://exam?extra_screen=ATTACHMENTS_PREVIEW_REFLECTION")
    }

    /**
     * Server attachments plus entries built from upload states that are not yet matched; the merge
     * also updates attachmentEntries in place. SKIN entries then get their count and shared
     * status.
     */
    fun getLatestAttachments(): List<AttachmentEntry> {
        TytoLogger.d(TytoModule.TytoModuleExams, "OfflineExamReflectionController getLatestAttachments() " +
                "attachmentEntries.size(): ${attachmentEntries.size}")
        val allAttachments = ArrayList<AttachmentEntry>()
        allAttachments.addAll(attachmentEntries.map { it.toEntry() })
        val imageWasAddedFromUploadStatus =
            mergeAttachmentsAndUploadStates(attachmentStatuses, attachmentEntries, allAttachments)
        updateImageAttachmentsCount(allAttachments, imageWasAddedFromUploadStatus)
        return allAttachments
    }

    override fun closeAttachmentPreview() {
        selectedAttachments.clear()
        dispatchUi("tyto://exam", "EXAM_TD_PROF_REFLECTION_FRAGMENT")
    }

    /**
     * resultListener gets false right away when no entry with a valid server id matches; otherwise
     * it gets whether the delete flow completed.
     */
    override fun removeAttachmentById(id: String, resultListener: (success: Boolean) -> Unit) {
        var handled = false
        attachmentEntries.firstOrNull {
            it.deviceId == id && it.attachmentId.isValidTytoServerId()
        }?.let {
            handled = true
            dispatcher.showProgress()

            model.add("FlowModelConsts_DELETE_ATTACHMENT_ID", it)
            flowBuilder {
                step { flowManager.getDeleteAttachmentStep() }
            }.runFlow(model) { _, flowEndReason ->
                if (flowEndReason == FlowEndReason.COMPLETED) {
                    val recordId = getAttachmentStatusByRecordId(it.deviceId)?.recordId
                    if (recordId != null) {
                        attachmentStatuses[recordId]?.deleted = true
                    }
                    resultListener.invoke(true)
                } else {
                    resultListener.invoke(false)
                }
                dispatcher.hideProgress()
                sendAttachmentsToUI()
            }
        }

        if (!handled) {
            resultListener.invoke(false)
        }
    }

    fun getBodyUGPartEntries(resource: String, checkupType: CheckupViewType): MutableList<UnGuidedPartEntry> {
        return checkupManager.getUGPartEntriesForCheckUp(resource, checkupViewTypeToCheckupType(checkupType)).toMutableList()
    }

    fun playOfflineUnguidedTutorial() {
        val pathName = settingsManager.getOfflineUnguidedTutorialVideoName()
        playTutorial(pathName)
    }

    fun lastCheckupViewType(): CheckupViewType {
        return checkupManager.lastCheckupViewType()
    }

    fun lastCheckupStatusJson(): String {
        return checkupManager.lastCheckupStatusJson()
    }

    fun clearState() {
        stopDeviceStatusUpdates()
    }

    /**
     * setUiUpdateState(false) keeps lists from reaching the UI while the bookkeeping goes on.
     */
    fun setUiUpdateState(allowUpdate: Boolean) {
        allowUiUpdate = allowUpdate
    }

    /**
     * Every exit path stops the listeners and clears state before the flow moves on.
     */
    override fun onNext() {
        stopDeviceStatusUpdates()
        super.onNext()
    }

    override fun onDiscard() {
        stopDeviceStatusUpdates()
        super.onDiscard()
    }

    override fun onBack() {
        stopDeviceStatusUpdates()
        super.onBack()
    }

    override fun onExit() {
        stopDeviceStatusUpdates()
        super.onExit()
    }

    override fun onSkip() {
        stopDeviceStatusUpdates()
        super.onSkip()
    }

    /**
     * Clears all cached state and removes every MY_KEY observer; the network listener is removed
     * by passing null. After this the attachment lists stay empty until startExamReflection runs
     * again.
     */
    fun stopDeviceStatusUpdates() {
        allowUiUpdate = false
        tdNetworkStatusResponder = null
        attachmentEntries.clear()
        attachmentEntriesCallback = null
        attachmentsUploadStates.clear()
        attachmentStatuses.clear()
        checkupManager.removeAlgoDataObserver(MY_KEY)
        checkupManager.removeAttachmentStatusObserver(MY_KEY)
        checkupManager.removeCheckupStatusObserver(MY_KEY)
        networkLatencyManager.addTdConnectivityStatusListener(MY_KEY, null)
    }

    /**
     * Blocks the device with a message while the dialog is open and unblocks it on any answer.
     * Continue ends the device exam, and back runs listener.
     */
    fun skipDeviceExam(listener: () -> Unit) {
        skipExamDialogShown = true
        deviceManager.setDeviceBlockStatus(true,
            "CLIENT_MESSAGE_ACADEMY_POPUP_TEXT", "")
        val dialogData = DialogUrlBuilder("tyto://drawable_alert") {
            analyticsDialogInfo(AnalyticsScreenNames.SKIP_DEVICE_EXAM)
            fullTextTitle(getTytoString(R.string.CCM_SKIP_EXAM_DIALOG_TITLE))
            fullTextMessage(getTytoString(R.string.CCM_SKIP_EXAM_DIALOG_MESSAGE))
            parameter("drawable_alert_drawable", "conducting_tyto_exam")
            analyticsPositiveButtonActionName(AnalyticsActionNames.CONTINUE)
            positiveButton(R.string.CCM_SKIP_EXAM_DIALOG_CONTINUE)
            analyticsNegativeButtonActionName(AnalyticsActionNames.BACK)
            negativeButton(R.string.CCM_SKIP_EXAM_DIALOG_BACK)
        }

        dialogRegistry.show(dialogData) { action ->
            deviceManager.setDeviceBlockStatus(false,
                "CLIENT_MESSAGE_ACADEMY_POPUP_TEXT", "")
            skipExamDialogShown = false

            if (action == DialogStepAction.POSITIVE) {
                blockExamForDevice()
            } else {
                listener()
            }
        }
    }

    /**
     * Listeners stop before the request, and the device exam ends whatever the server answers.
     * Nothing happens without an exam object.
     */
    private fun blockExamForDevice() {
        val examId = model.getExamObject()?.serverId ?: return
        stopDeviceStatusUpdates()
        dispatcher.showProgress()
        examManager.blockExamForDevice(examId)
            .subscribe(
                {
                    stopExamInDevice(examId)
                },
                {
                    stopExamInDevice(examId)
                })
    }

    /**
     * Overridable end of the skip path: ends the device exam and moves on.
     */
    open fun stopExamInDevice(examId: Int) {
        dispatcher.hideProgress()
        deviceManager.endExam(examId, true)
        onNext()
    }

    /**
     * Shown when the model asks for it, or when any CCM checkup of the exam is a Bluetooth one.
     */
    fun showSkipDeviceButton(): Boolean {
        if (modelSafe?.get<Boolean?>("FlowModelConsts_EXAM_CCM_SKIP_DEVICE_EXAM") == true) {
            return true
        }

        return modelSafe?.getExamObject()?.ccmCheckupTypes?.any {
            it.isBluetoothCheckup()
        } == true
    }

    fun isSkipExamDialogActive(): Boolean {
        return skipExamDialogShown
    }

    fun getInsightsButtonStateLiveData(): LiveData<InsightsButtonState> {
        return insights.getInsightsButtonStateLiveData()
    }

    /**
     * Merges status entries into fullList and appends entries for states that have no attachment
     * yet. A status that is deleted or has no stored raw state is skipped. An attachment with the
     * same device id is replaced by the converted state when not parsed from the server, or
     * otherwise only gets progress sizes. A state with no match becomes a new entry when its
     * mapped exam id is the current exam's and not -1, unless its type is UNKNOWN. Returns true
     * when a SKIN entry was appended.
     */
    private fun mergeAttachmentsAndUploadStates(attachmentUploadStates: Map<String, AttachmentUploadStateEntry>, fullList: ArrayList<Attachment>, filteredList: ArrayList<AttachmentEntry>): Boolean {
        var forceUpdate = false
        if (attachmentUploadStates.isEmpty()) {
            return forceUpdate
        }

        var imageWasAddedFromUploadStatus = false
        val currentExam = model.getExamObject()

        // Update entries list with the upload statuses to match the file exist in local DB or not
        val uploadStatesWithAttachmentsNotYetConvertedFromLocal = mutableListOf<AttachmentsUploadState>()
        attachmentUploadStates.entries.forEach { pair ->
            val state = pair.value

            // skip states that were deleted by the user
            if (state.deleted) return@forEach

            val uploadStatesWithoutErrorOrFinished =
                getAttachmentsUploadStateByAttachmentUploadStateEntry(state) ?: return@forEach

            val recordId = uploadStatesWithoutErrorOrFinished.recordInfo.id

            val uploadStateExamId = uploadStatesWithoutErrorOrFinished.recordInfo.examId
            val examIdAfterMap = deviceManager.mapDeviceExamIdToServerExamId(uploadStateExamId)
            // Starts true for states of the current exam and turns false once an attachment
            // matches.
            var noExistInLocalDB = !uploadStatesWithoutErrorOrFinished.deleted && examIdAfterMap == currentExam?.serverId && examIdAfterMap != -1
            TytoLogger.d(TytoModule.TytoModuleGeneral, "OfflineExamReflectionFlowController::mergeAttachmentsAndUploadStates " +
                        "examIdAfterMap=$examIdAfterMap and exam->serverId=${currentExam?.serverId}")

            fullList.forEachIndexed { index, attachment ->
                if (recordId == attachment.deviceId) {
                    if (!attachment.isDataParsedFromServer) {
                        // If upload is finished but we did not get the attachment from the server update the entry
                        if (!imageWasAddedFromUploadStatus) {
                            imageWasAddedFromUploadStatus =
                                attachment.inUpload && uploadStatesWithoutErrorOrFinished.uploadStatus == UploadStatus.Finished
                        }
                        fullList[index] =
                            convertAttachmentUploadStateToAttachment(uploadStatesWithoutErrorOrFinished)
                    } else {
                        attachment.totalSizeUploaded =
                            uploadStatesWithoutErrorOrFinished.uploaded
                        attachment.totalAttachmentSize =
                            uploadStatesWithoutErrorOrFinished.totalSize
                    }

                    // mark that we already converted this record
                    noExistInLocalDB = false
                }
            }

            // if no attachment was found to merge with the upload state then we need to convert this upload state to entry
            if (noExistInLocalDB) {
                uploadStatesWithAttachmentsNotYetConvertedFromLocal.add(uploadStatesWithoutErrorOrFinished)
            }
        }

        // Convert the UploadStateAttachment entries that does not found it attachment entry
        // and add them to the Attachments list
        uploadStatesWithAttachmentsNotYetConvertedFromLocal.forEach {
            val attachment = convertAttachmentUploadStateToAttachment(it).toEntry()
            if (attachment.checkupType == "UNKNOWN") {
                return@forEach
            }

            if (attachment.checkupType == "SKIN") {
                forceUpdate = true
            }

            filteredList.add(attachment)
        }

        return forceUpdate
    }

    /**
     * Returns the raw state stored for the entry's record id, or null when there is none.
     */
    private fun getAttachmentsUploadStateByAttachmentUploadStateEntry(attachmentUploadStateEntry: AttachmentUploadStateEntry):
            AttachmentsUploadState? {
        val uploadState = attachmentsUploadStates[attachmentUploadStateEntry.recordId]
        return  if (uploadState != null && uploadState.recordInfo.id == attachmentUploadStateEntry.recordId) {
            uploadState
        } else {
            null
        }
    }

    /**
     * Replaces any entry for the same record id, so the map keeps one entry per record.
     */
    private fun insetAttachmentUploadStateEntryToAttachmentsUploadStates(attachmentsUploadState: AttachmentUploadStateEntry) {
        attachmentStatuses.remove(attachmentsUploadState.recordId)
        attachmentStatuses[attachmentsUploadState.recordId] = attachmentsUploadState
    }

    /**
     * Clears attachmentEntries when every status entry is deleted. all() is also true for an empty
     * map, so with no status entries the list is cleared as well. The remaining entries are then
     * sent when a callback is set.
     */
    private fun sendAttachmentsToUI() {
        val allDeleted = attachmentStatuses.values.all {
            it.deleted == true
        }

        if (allDeleted) {
            attachmentEntries.clear()
        }

        TytoLogger.d(TytoModule.TytoModuleGeneral, "OfflineExamReflectionController sendAttachmentsToUI() " +
                "attachmentEntries size: ${attachmentEntries.size}")

        val callback = attachmentEntriesCallback

        if (callback != null) {
            TytoLogger.d(TytoModule.TytoModuleGeneral,"OfflineExamReflectionController sendAttachmentsToUI() callback called")
            sendAttachmentsToCallback(attachmentEntries, callback)
        } else {
            TytoLogger.d(TytoModule.TytoModuleGeneral,"OfflineExamReflectionController sendAttachmentsToUI() no callback")
        }
    }

    /**
     * Converts fullList to entries, stores a copy as attachmentEntries, appends unmatched upload
     * states and updates the SKIN counts. The wheeze flag in the model is true when no latest
     * attachment has a found algo product. While insights analyze, getAttachmentsAsync runs again
     * after one second even when UI updates are off. The callback itself runs only while
     * allowUiUpdate is true.
     */
    private fun sendAttachmentsToCallback(fullList: ArrayList<Attachment>, callback: (items: List<AttachmentEntry>) -> Unit) {
        val list = ArrayList<AttachmentEntry>()

        if (fullList.isNotEmpty()) {
            list.addAll(fullList.map { it.toEntry() })
        }

        attachmentEntries = ArrayList(fullList)
        TytoLogger.d(TytoModule.TytoModuleGeneral, "OfflineExamReflectionController sendAttachmentsToCallback() " +
                "attachmentEntrys.size() ${list.size}")

        // Returns whether a skin image was added from the device upload states
        val imageWasAddedFromDeviceUploadStatus = mergeAttachmentsAndUploadStates(attachmentStatuses, fullList, list)
        updateImageAttachmentsCount(list, imageWasAddedFromDeviceUploadStatus)
        TytoLogger.d(TytoModule.TytoModuleGeneral, "OfflineExamReflectionController sendAttachmentsToCallback() after " +
                "upload merge attachmentEntrys.size() ${list.size}")

        val latestAttachments = getLatestAttachments()
        val foundAlgoProductsWithOneOfTheTypes = latestAttachments.any {
            it.algoProducts?.any { it.found == true } == true
        }

        modelSafe?.add("FlowModelConsts_IS_WHEEZE_DETECTED", !foundAlgoProductsWithOneOfTheTypes)

        insights.updateInsightsButtonStateByEntry(latestAttachments)

        if (insights.isAnalyzing()) {
            addDisposable(Observable.timer(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    getAttachmentsAsync(callback)
                })
        }
        if (!allowUiUpdate) {
            return
        }

        callback(list)
    }

    /**
     * Every SKIN entry gets the total SKIN count and one shared status: ERROR if any failed;
     * otherwise IN_PROGRESS if one is unfinished or an image was just added from upload states;
     * otherwise unchanged. Statuses FINISHED, FINISHED and IN_PROGRESS make all three IN_PROGRESS.
     */
    private fun updateImageAttachmentsCount(attachmentEntries: List<AttachmentEntry>, imageWasAddedFromUploadStatus: Boolean) {
        val skinAttachmentsCount = attachmentEntries.count {
            it.checkupType == "SKIN"
        }

        var shouldHideDoctor = !imageWasAddedFromUploadStatus
        var failed = false
        attachmentEntries.forEach {
            if (it.checkupType == "SKIN") {
                shouldHideDoctor = shouldHideDoctor && it.uploadStatus == AttachmentUploadStatusEntry.FINISHED
                failed = failed || it.uploadStatus == AttachmentUploadStatusEntry.ERROR
            }
        }

        attachmentEntries.forEach {
            if (it.checkupType == "SKIN") {
                it.skinImagesCount = skinAttachmentsCount
                when {
                    failed -> {
                        it.uploadStatus = AttachmentUploadStatusEntry.ERROR
                    }
                    !shouldHideDoctor -> {
                        it.uploadStatus = AttachmentUploadStatusEntry.IN_PROGRESS
                    }
                }
            }
        }
    }

    /**
     * Shown only to logged-in users when the join-online dialog has not been dispatched; the exit
     * button goes through connectionLostAlertPressed.
     */
    private fun showConnectionLostAlert() {
        // check if logged in and the join-online dialog was not dispatched
        if (!settingsManager.isUserLoggedIn() ||
            stateHolder.getState(StateKey.JoinOnlineWhileInOfflineDialogDispatched)) {
            return
        }

        val dialogData = DialogUrlBuilder("tyto://animation_drawable_alert") {
            parameter("positive_button_text", getTytoString(R.string.KEY_EXIT))
            analyticsPositiveButtonActionName(AnalyticsActionNames.DISCARD)
            analyticsDialogInfo(AnalyticsScreenNames.DIALOG_RECOMMENDED_CONNECTION_LOST)
            parameter("animation_drawable_alert_title", getTytoString(R.string.RE_EXAMLIST_CON_LOST_TITLE))
            parameter("animation_drawable_alert_subtitle", getTytoString(R.string.DL_OFFLINE_BASE_PAGE_DISCONNECTED_SUBTITLE))
            parameter("animation_drawable_alert_animation_drawable_res_name", "anim_device_connecting")
            parameter("animation_drawable_alert_description", getTytoString(R.string.RE_EXAMLIST_CON_LOST_ANIM))
        }

        dialogRegistry.show(dialogData){ action ->
            if (action == DialogStepAction.POSITIVE) {
                connectionLostAlertPressed()
            }
        }
    }

    /**
     * Dispatches the dismiss route on the UI thread of the current activity; with no activity,
     * nothing is dismissed.
     */
    private fun hideConnectionLostAlert() {
        (TorbeVikApplication.instance.contextProvider.activityContext)?.runOnUiThread {
            val builder = DialogUrlBuilder("tyto://general/dismiss") {
                parameter("dialog_url", "tyto://animation_drawable_alert")
            }
            dispatcher.dispatchUrl(builder.prepare())
        }
    }

    /**
     * Returns the video name only when the user's data lists this video type as not seen. No
     * entry, or an entry already seen, gives an empty string.
     */
    private fun getTutorialVideoName(checkupType: CheckupType): String {
        val videoType = settingsManager.getVideoTypeByCheckupType(checkupType)
        val alreadyPlayed = settingsManager.getUserAdditionalData()?.firstOrNull {
            it.name == videoType?.type
        }
        return if (alreadyPlayed == null || alreadyPlayed.hasSeen) {
            ""
        } else {
            alreadyPlayed.name.orEmpty()
        }
    }

    private fun playTutorial(videoName: String) {
        val videoUrl = settingsManager.getVideoTutorialUrl(videoName)
        val dialogUrlBuilder = DialogUrlBuilder("tyto://video_player") {
            parameter("video_url", videoUrl)
            parameter("close_on_finish", "true")
        }

        dispatcher.dispatchUrl(dialogUrlBuilder.prepare())
    }

    /**
     * Registers each server attachment that has a device id as a FINISHED status entry, with its
     * deletion selection as the deleted flag. Later upload states and merges then match it by
     * record id.
     */
    private fun loadActualAttachmentsForExam() {
        model.getExamObject()?.let { exam ->
            val examId = exam.serverId
            addDisposable(examManager.getExamAttachments(examId)
                .subscribe(
                    { attachments ->
                        attachments.forEach {
                            // Update the attachment entry, so it can receive hal/algo data
                            it.examId = examId
                            it.inUpload = false
                            it.wasFinishedWithError = false
                            if (it.deviceId.isNotEmpty()) {
                                // Add the downloaded attachment to the attachment statuses so we track it
                                insetAttachmentUploadStateEntryToAttachmentsUploadStates(
                                    AttachmentUploadStateEntry(
                                        id = it.serverId.toString(),
                                        recordId = it.deviceId,
                                        examId = extractExamIdFromDeviceId(it.deviceId),
                                        timestamp = it.creationDate?.time ?: 0L,
                                        url = it.url,
                                        checkupType = it.checkupType,
                                        uploadStatus = AttachmentUploadStatusEntry.FINISHED,
                                        type = attachmentUploadMimeTypeFromString(it.fileExtension),
                                        deleted = it.selectedForDeletion,
                                        tag = it.bodyPartTag
                                    )
                                )
                            }
                        }
                    },
                    {
                        TytoLogger.e(TytoModule.TytoModuleExams, "OfflineExamReflectionController.kt" +
                                " loadActualAttachmentsForExam() failed! ${getStackTraceStringFromThrowable(it)}")
                    }
                ))
        }
    }

    /**
     * Returns the third dot-separated part when the device id has exactly five parts, else an
     * empty string; a.b.c.d.e gives c.
     */
    private fun extractExamIdFromDeviceId(deviceId: String): String {
        val parts = deviceId.split(".")
        if (parts.size != 5) {
            return ""
        }

        return parts[2]
    }

    /**
     * Refreshes the UI only when the record is tracked.
     */
    private fun handleDeleteAttachmentRequest(deviceAttachmentId: String) {
        val entry = attachmentStatuses[deviceAttachmentId]
        if (entry != null) {
            entry.deleted = true
            sendAttachmentsToUI()
        }
    }

    companion object {
        /**
         * Owner key for every listener this step registers.
         */
        const val MY_KEY = "OfflineExamReflectionStep"
    }
}
