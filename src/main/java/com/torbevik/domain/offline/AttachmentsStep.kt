/*
 * Drives the attachments screen of an exam flow. It loads the exam, keeps the attachment list in
 * the flow model in step with server data and device upload states, and lets the user preview,
 * tag, delete and add attachments. onEnter refreshes the exam and registers listeners under
 * getSubscriptionKey; onDispatch then shows the UI. Lists reach the UI through
 * getAttachmentsAsync, whose stored callback later pushes reuse. The user leaves either through
 * proceedButtonPressed, which marks every exam ready for review before onNext, or through the
 * close and discard paths, which may show an exit survey first.
 */
package com.torbevik.domain.offline

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import com.torbevik.R
import com.torbevik.data.api.survey.model.PostSurveyPayload
import com.torbevik.data.api.tasks.model.RequestResponse
import com.torbevik.domain.checkup.CheckupManager
import com.torbevik.domain.data_store.DataStore
import com.torbevik.domain.device.DeviceManager
import com.torbevik.domain.exam.ExamManager
import com.torbevik.domain.exam.getExamObject
import com.torbevik.domain.exam.addExamObject
import com.torbevik.domain.exam.getAttachments
import com.torbevik.domain.exam.isTaskMode
import com.torbevik.domain.flow.FlowManager
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsCategoryNames.OFFLINE_FLOW
import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.history.model.toStr
import com.torbevik.domain.insights.Insights
import com.torbevik.domain.insights.InsightsFactory
import com.torbevik.domain.interfaces.AnalyticsEventsManager
import com.torbevik.domain.interfaces.DONT_USE_createAnalyticsAction
import com.torbevik.domain.models.Attachment
import com.torbevik.domain.models.AttachmentEntry
import com.torbevik.domain.models.toEntry
import com.torbevik.domain.models.emptyAttachmentList
import com.torbevik.domain.models.AttachmentScreenMode
import com.torbevik.domain.models.AttachmentsUploadState
import com.torbevik.domain.models.Exam
import com.torbevik.domain.models.ExamType
import com.torbevik.domain.models.isOffline
import com.torbevik.domain.models.emptyExamsMap
import com.torbevik.domain.models.Patient
import com.torbevik.domain.models.PatientHistoryTypeTwoEntryState
import com.torbevik.domain.models.UploadStatus
import com.torbevik.domain.models.User
import com.torbevik.domain.models.Visit
import com.torbevik.domain.patient.PatientController
import com.torbevik.domain.patient.PatientManager
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.domain.state_holder.StateHolder
import com.torbevik.domain.state_holder.StateKey
import com.torbevik.domain.survey.SurveyManager
import com.torbevik.domain.user.UserManager
import com.torbevik.flows.core.flow.FlowEndReason
import com.torbevik.flows.core.flow.TytoRunFlowData
import com.torbevik.flows.core.flow.flowBuilder
import com.torbevik.flows.core.model.FlowModel
import com.torbevik.flows.core.serializer.FlowSerialize
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.feature.ccm.checkups.CheckBtDevicePairedStep
import com.torbevik.flows.feature.getExamIds
import com.torbevik.flows.feature.survey.PreVisitExamExitReasons
import com.torbevik.flows.feature.survey.SurveyUtils
import com.torbevik.flows.steps.DialogStepAction
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.flows.steps.offline.BloodPressureGuidelinesStep
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule.TytoModuleExams
import com.torbevik.logs.TytoModule.TytoModuleGeneral
import com.torbevik.logs.TytoModule.TytoModuleLogin
import com.torbevik.ui.base.RouteUrlBuilder
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.ui.device.ExamStatus
import com.torbevik.ui.device.toServerStr
import com.torbevik.ui.ethnicity.HeightAndEthnicityStep
import com.torbevik.ui.exam.attachments.PreviewAttachmentStep
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.postDelay
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler
import com.torbevik.ui.medm.PrepareForSpirometryStep
import com.torbevik.ui.offline_exam.SkipOfflineBottomSheetDialogFragment
import com.torbevik.ui.router.ContextProvider
import com.torbevik.ui.wheezes.InsightsButtonState
import com.torbevik.utils.getStackTraceStringFromThrowable
import com.torbevik.utils.isNotValidTytoServerId
import com.torbevik.utils.isValidTytoServerId
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * True for the four checkup types whose attachments play audio; selectAttachments drops these when
 * audio playback is not enabled for the user.
 */
fun String.isAudioPlayBackCheckupType(): Boolean {
    return this == "AUDIO"
            || this == "LUNGS"
            || this == "HEART_RATE"
            || this == "HEART"
}

open class AttachmentsStep : PreviewAttachmentStep() {

    /**
     * Set by getAttachmentsAsync and reused by the upload-finished listener and by
     * updateAttachmentsFromTD to push fresh lists; releaseState clears it.
     */
    private var attachmentEntriesCallback: ((List<AttachmentEntry>) -> Unit)? = null

    /**
     * Blocks a second proceedButtonPressed while exams are being marked ready. While it is set,
     * updateAttachmentsFromTD neither starts nor applies a server refresh.
     */
    private var proceedButtonInProcess: Boolean = false
    /**
     * Set when the empty-exam discard dialog is shown, after which sendAttachmentsToCallback stops
     * pushing lists; onEnter and onDiscard reset it.
     */
    private var discardExamAfterDeleteLastAttachments: Boolean = false

    /**
     * When true, tryAutoplayVideo returns without playing anything.
     */
    @FlowSerialize(key = "FlowModelConsts_EXAM_HOME_MONITORING_MODE")
    var homeMonitoringMode: Boolean? = false

    /**
     * When true, skipOfflineExitSurvey skips the exit survey.
     */
    @FlowSerialize(key = "FlowModelConsts_is_training")
    private var isTrainingFlow: Boolean? = null

    @FlowSerialize(key = "FlowModelConsts_EXAM_CCM_MODE")
    var isCcm: Boolean? = false

    /**
     * onNext sets this to true before moving on.
     */
    @FlowSerialize(key = "FlowModelConsts_DISABLE_BACK_BTN_ON_AMWELL_CONFIRM_DETAILS_SCREEN", allowClear = true)
    private var disableBackBtnOnAmwellConfirmDetailsScreen: Boolean? = null

    /**
     * Recounted from the SKIN attachments on every decodeAttachments call and copied into each
     * SKIN entry sent to the UI.
     */
    private var skinImagesCount = 0

    /**
     * Stays NoInsights until initInsights runs in onEnter; showInsightsInternal replaces it after
     * each insights flow.
     */
    private var insights: Insights = Insights.NoInsights
    /**
     * Starts as true, so the first shouldSyncWithServer call that reaches this check returns true
     * and clears it. The insights flow callback can set it again to force one more server sync.
     */
    private var wasInsightsConsentAccepted: Boolean = true

    @Inject
    lateinit var dispatchUtilHandler: DispatchUtilHandler

    @Inject
    lateinit var settingsManager: SettingsManager

    @Inject
    lateinit var examManager: ExamManager

    @Inject
    lateinit var contextProvider: ContextProvider

    @Inject
    lateinit var analyticsReporter: AnalyticsEventsManager

    @Inject
    lateinit var flowManager: FlowManager

    @Inject
    lateinit var patientManager: PatientManager

    @Inject
    lateinit var patientsController: PatientController

    @Inject
    lateinit var deviceManager: DeviceManager

    @Inject
    lateinit var checkupManager: CheckupManager

    @Inject
    lateinit var surveyManager: SurveyManager

    @Inject
    lateinit var userManager: UserManager

    @Inject
    lateinit var stateHolder: StateHolder

    @Inject
    lateinit var dataStore: DataStore

    @Inject
    lateinit var dialogRegistry: DialogStepRegistry

    @Inject
    lateinit var insightsFactory: InsightsFactory

    /**
     * Entries shown by the preview screen. The select methods fill it, and it is cleared when the
     * preview closes or the state is released.
     */
    override val selectedAttachments = ArrayList<AttachmentEntry>()

    /**
     * When true, onDiscard skips exam deletion and the external-only reset and only calls
     * super.onDiscard. The close paths that leave without deleting set it, and every onEnter
     * resets it.
     */
    protected var ignoreDiscardCall: Boolean = false
        get() = field

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        // Insights are built before anything else, so onDispatch and getAttachmentsAsync use the
        // instance for this model.
        initInsights()

        // Both flags are cleared here because the same step instance can be entered again after an
        // earlier close or discard.
        ignoreDiscardCall = false
        discardExamAfterDeleteLastAttachments = false
        val flModel = modelSafe
        val exam = flModel?.getExamObject()
        // Without a model or an exam there is nothing to show, so the step discards toward the
        // main route.
        if (flModel == null || exam == null) {
            flModel?.add("discard_url", "tyto://main")
            onDiscard()
            return
        }

        // The progress indicator is hidden by updateExamObject on success or by the error handler.
        // onDispatch runs only after the refreshed exam is in the model.
        dispatchUtilHandler.showProgress()
        addDisposable(
                examManager.getExam(exam.serverId).subscribe({
                    updateExamObject(it)
                    onDispatch(flModel)
                }, {
                    dispatchUtilHandler.hideProgress()
                    TytoLogger.e(TytoModuleExams, "AttachmentsControllerImpl.kt onEnter() examManager.getExam() failed! ${getStackTraceStringFromThrowable(it)}")
                })
        )

        // Re-sends the list only when the UI has asked for one and the model already holds current
        // attachments.
        examManager.addAttachmentUploadTaskFinishListener(getSubscriptionKey()) {
            attachmentEntriesCallback?.let {
                if (modelSafe?.exists("FlowModelConsts_CURRENT_ATTACHMENTS") == true)
                    sendAttachmentsToCallback(decodeAttachments(), it)
            }
        }

        // Device upload states arrive here and are merged by updateAttachmentsFromTD. The observer
        // is removed in onDiscard and on the close paths.
        checkupManager.addToAttachmentStatus({ stateList ->
                updateAttachmentsFromTD(stateList)
        }, getSubscriptionKey())

        // The external-only flag is mirrored into stateHolder, and onDiscard clears it again.
        if (model.get("FlowModelConsts_EXTERNAL_ONLY_OFFLINE_EXAM", false)) {
            stateHolder.setIsInExternalOnlyOfflineExam(true)
        }
    }

    /**
     * Overridable entry into the UI once the exam is loaded. When openInsights takes over, the
     * attachments fragment is not shown. When nothing can be added manually and the flow requires
     * discarding empty exams, an exam that is already empty gets the discard dialog at once.
     */
    open fun onDispatch(model: FlowModel) {
        if (openInsights(model)) return

        dispatchUi("tyto://exam", "ATTACHMENTS_FRAGMENT")
        tryAutoplayVideo()

        if (!getAttachmentsAddSettings().canAddSomethingManually() && shouldDiscardExamAfterRemoveAllAttachments(model)) {
            discardExamIfEmptyOnDispatch()
        }
    }

    /**
     * Subclasses can change what happens to an empty exam on dispatch.
     */
    open fun discardExamIfEmptyOnDispatch() {
        discardExamIfEmpty()
    }

    /**
     * Leaves the review; discarded tells whether the exams are to be deleted. When
     * skipOfflineExitSurvey is true the step closes directly. Otherwise the exit is reported with
     * a reason chosen by discarded, and the survey sheet decides the rest. canDismiss is false
     * when this is called from the empty-exam dialog.
     */
    fun closeExamReview(discarded: Boolean, canDismiss: Boolean = true) {
        analyticsReporter.analyticsClick(OFFLINE_FLOW, AnalyticsActionNames.EXAM_SEND_CONFIRMATION_PUBLISH_BUTTON_LEAVE, getAnalyticsScreenName())

        if (skipOfflineExitSurvey()) {
            internalClose(discarded)
            return
        }

        val flModel = modelSafe
        val exams = flModel?.get<Map<*, Exam>>("FlowModelConsts_EXAMS_DIC") ?: emptyExamsMap()
        val attachments = flModel?.get<List<Attachment>>("FlowModelConsts_CURRENT_ATTACHMENTS") ?: emptyAttachmentList()

        val preVisitExamExitReason = if (discarded) PreVisitExamExitReasons.AttachmentListNoAttachments
        else PreVisitExamExitReasons.AttachmentListBackFromUA
        val bundle = SurveyUtils.getAnalyticsForExam(
                exams.entries.firstOrNull()?.value?.serverId.toString(),
                attachments,
                getAnalyticsScreenName(),
                preVisitExamExitReason
        )

        analyticsReporter.analyticsSystemEvent(
                OFFLINE_FLOW,
                AnalyticsActionNames.PREVISIT_EXIT_FLOW,
                getAnalyticsScreenName(),
                bundle.toMap()
        )

        showSkipDialog(discarded, canDismiss)
    }

    /**
     * The survey is skipped when it is disabled, when it was already seen, for history exams or in
     * a training flow. A missing exam_type counts as OFFLINE, so on its own it does not skip the
     * survey.
     */
    private fun skipOfflineExitSurvey(): Boolean {
        return (!SurveyUtils.surveyEnabled(settingsManager, modelSafe)
                || stateHolder.getState(StateKey.didSeeOfflineExitSurvey))
                || (modelSafe?.get<ExamType>("exam_type") ?: ExamType.OFFLINE) == ExamType.HISTORY
                || isTrainingFlow == true
    }

    private fun showSkipDialog(discarded: Boolean, canDismiss: Boolean) {
        // Marked as seen before the sheet is shown, so the survey appears at most once whatever
        // the user picks. Without a FragmentActivity the sheet cannot be shown and the review
        // closes at once.
        stateHolder.setState(StateKey.didSeeOfflineExitSurvey, true)

        // A blank choice means the sheet closed without an answer, and the review closes directly.
        val bottomSheet = SkipOfflineBottomSheetDialogFragment.newInstance({ selectedChoiceSurveyId ->
            if (selectedChoiceSurveyId.isBlank()) {
                internalClose(discarded)
            } else {
                postSkipSurvey(selectedChoiceSurveyId, discarded)
            }
        }, canDismiss)

        (contextProvider.activityContext as? FragmentActivity)?.supportFragmentManager?.let {
            bottomSheet.show(
                    it,
                    bottomSheet::class.simpleName
            )
        } ?: internalClose(discarded)
    }

    /**
     * discarded leads to deletion through onDiscard. Otherwise closeExamReviewMenuSelected leaves
     * without deleting, or asks first for deep-link exams.
     */
    private fun internalClose(discarded: Boolean) {
        if (discarded) onDiscard() else closeExamReviewMenuSelected()
    }

    /**
     * Posts the chosen skip reason and then closes the same way internalClose would. The answer id
     * is the survey code plus the choice; for example, choice ABC gives
     * SKIP_ATTACHMENT_PAGE_SURVEY_ABC. Two of the choices also file an assistance request before
     * closing. A failed post still closes the review.
     */
    private fun postSkipSurvey(selectedChoiceSurveyId: String, discarded: Boolean) {
        dispatchUtilHandler.showProgress()
        val selectedChoice = "SKIP_ATTACHMENT_PAGE_SURVEY_$selectedChoiceSurveyId"

        val answers = listOf(
                mapOf(
                        "code" to "SKIP_ATTACHMENT_PAGE_SURVEY",
                        "id" to selectedChoice,
                        "type" to "singleChoiceText",
                        "value" to selectedChoice
                )
        )

        val examId = modelSafe?.getExamObject()?.serverId
        val questionList = PostSurveyPayload(
                type = "SKIP_ATTACHMENT_PAGE_SURVEY",
                data = answers,
                isSurveySkipped = false,
                examId = examId
        )

        addDisposable(
                surveyManager.postSurvey(questionList).subscribe(
                        {
                            dispatchUtilHandler.hideProgress()
                            reportSelectedImpression(selectedChoice)
                            if (selectedChoiceSurveyId == "SKIP_OFFLINE_SURVEY_TECHNICAL_ISSUES_MODE" || selectedChoiceSurveyId == "SKIP_OFFLINE_SURVEY_EXAM_TOO_HARD_MODE") {
                                reportSaveAndExitConfirm(selectedChoice, discarded)
                            } else if (discarded) {
                                onDiscard()
                            } else {
                                closeExamReviewMenuSelected()
                            }
                        },
                        {
                            TytoLogger.e(TytoModuleGeneral, "AttachmentPresenter.kt postSkipSurvey() failed - ${it.message}")
                            dispatchUtilHandler.hideProgress()
                            if (discarded) {
                                onDiscard()
                            } else {
                                closeExamReviewMenuSelected()
                            }
                        }
                )
        )
    }

    private fun reportSelectedImpression(selectedChoice: String) {
        val analyticsParams = mutableMapOf<AnalyticsExtraParamNames, String>()
        analyticsParams[AnalyticsExtraParamNames.SELECTED] = selectedChoice

        analyticsReporter.analyticsSystemEvent(OFFLINE_FLOW,
                AnalyticsActionNames.PREVISIT_EXIT_FLOW_ANSWER,
                getAnalyticsScreenName(),
                analyticsParams.toMap())
    }

    /**
     * Sends the user's phone and email from dataStore, together with the choice, as an assistance
     * request. Both outcomes close in the same way.
     */
    private fun reportSaveAndExitConfirm(selectedChoice: String, discarded: Boolean) {
        val userInfo = "UserPhone=${dataStore.user?.phone}, UserEmail=${dataStore.user?.email}"
        val comment = "On ${getAnalyticsScreenName().value.uppercase()}, User selected - $selectedChoice"

        addDisposable(
                patientsController.submitAssistanceRequest(userInfo, "SKIP_ATTACHMENT_PAGE_SURVEY", comment, 0).subscribe(
                        {
                            TytoLogger.e(TytoModuleLogin, "AttachmentPresenter.kt reportSaveAndExitConfirm::sendSupportReport PASS")
                            if (discarded)
                                onDiscard()
                            else
                                closeExamReviewMenuSelected()
                        },
                        {
                            TytoLogger.e(TytoModuleLogin, "AttachmentPresenter.kt reportSaveAndExitConfirm::sendSupportReport fail")
                            if (discarded)
                                onDiscard()
                            else
                                closeExamReviewMenuSelected()
                        }
                )
        )
    }

    /**
     * Removing the open URL keeps a later addExternalAttachment from seeing the previous route.
     * The attachments fragment is shown again whatever the end reason.
     */
    open fun onExternalFlowEnded(reason: FlowEndReason, flModel: FlowModel) {
        flModel.remove("FlowModelConsts_EXTERNAL_EXAM_OPEN_URL")
        dispatchUi("tyto://exam", "ATTACHMENTS_FRAGMENT")
    }

    override fun onNext() {
        disableBackBtnOnAmwellConfirmDetailsScreen = true
        super.onNext()
    }

    /**
     * Attachment-status updates stop first, so no list push arrives during teardown.
     */
    override fun onDiscard() {
        discardExamAfterDeleteLastAttachments = false
        checkupManager.removeAttachmentStatusObserver(getSubscriptionKey())

        if (ignoreDiscardCall) {
            super.onDiscard()
            return
        }

        if (model.get("FlowModelConsts_EXTERNAL_ONLY_OFFLINE_EXAM", false)) {
            stateHolder.setIsInExternalOnlyOfflineExam(false)
        }

        // Every exam in the dictionary is deleted on the server and marked CANCELLED on the
        // device, whether the deletion succeeds or fails. The requests are not waited for, and
        // super.onDiscard runs at once.
        val exams = model.get<Map<*, Exam>>("FlowModelConsts_EXAMS_DIC") ?: emptyExamsMap()
        if (exams.isNotEmpty()) {
            exams.entries.forEach { entry ->
                TytoLogger.d(TytoModuleExams, "AttachmentsStep::onDiscard deleteExam- ${entry.value.serverId}")
                examManager.deleteExam(entry.value.serverId, entry.value.isExternalOnly).subscribe(
                        {
                            TytoLogger.d(TytoModuleExams, "AttachmentsStep::onDiscard deleteExam- ${entry.value.serverId} pass")
                            deviceManager.setExamStatus(entry.value.serverId, ExamStatus.CANCELLED.toServerStr())
                        },
                        {
                            TytoLogger.d(TytoModuleExams, "AttachmentsStep::onDiscard deleteExam- ${entry.value.serverId} fail ${it.message}")
                            deviceManager.setExamStatus(entry.value.serverId, ExamStatus.CANCELLED.toServerStr())
                        }
                )
            }
        }

        super.onDiscard()
    }

    private fun isTaskMode(): Boolean = modelSafe?.isTaskMode() == true

    /**
     * Drops the UI callback and the preview selection and re-arms the proceed button.
     */
    override fun releaseState() {
        attachmentEntriesCallback = null
        examManager.removeAttachmentUploadTaskFinishListener(getSubscriptionKey())
        selectedAttachments.clear()
        proceedButtonInProcess = false
    }

    /**
     * releaseModel and saveModel both unregister the upload-finished listener; onEnter registers
     * it again.
     */
    override fun releaseModel(model: FlowModel) {
        super.releaseModel(model)
        examManager.removeAttachmentUploadTaskFinishListener(getSubscriptionKey())
    }

    override fun saveModel(model: FlowModel) {
        super.saveModel(model)
        examManager.removeAttachmentUploadTaskFinishListener(getSubscriptionKey())
    }

    /**
     * Previews every SKIN attachment; nothing is dispatched when there are none.
     */
    fun selectAllSkinAttachments() {
        selectedAttachments.clear()
        selectedAttachments.addAll(
                decodeAttachments()
                        .filter { it.checkupType == "SKIN" }
                        .map { it.toEntry() }
        )

        if (selectedAttachments.isEmpty()) return

        dispatchUi("tyto://exam", "ATTACHMENTS_PREVIEW_FRAGMENT")
    }

    /**
     * Deletes all SKIN attachments, each through its own delete-attachment flow on a cloned model
     * that holds only that attachment. Callbacks are counted under a lock. An attachment counts as
     * deleted when its flow leaves the cloned list empty. After the last callback the deleted ids
     * are removed from the step's model and the empty-exam check runs. For example, with three
     * SKIN images where two flows empty their lists, the third callback removes those two ids and
     * keeps the third attachment.
     */
    fun removeAllSkinAttachments() {
        val attachments = decodeAttachments()
        val attachmentsToDelete = ArrayList<Attachment>()
        attachments.forEach {
            if (it.checkupType == "SKIN") {
                attachmentsToDelete.add(it)
            }
        }

        val attachmentsToDeleteSize = attachmentsToDelete.size

        if (attachmentsToDeleteSize == 0) return

        val attachmentsToDeleteCopy = ArrayList<String>()
        var attachmentCount = 0
        // Lock object for the counter and the id list, which the flow callbacks update.
        val semaphore = Any()

        dispatchUtilHandler.showProgress()

        for (attachment in attachmentsToDelete) {
            val newModel = model.clone()
            newModel.add("FlowModelConsts_DELETE_ATTACHMENT_ID", attachment)
            newModel.add("FlowModelConsts_CURRENT_ATTACHMENTS", mutableListOf(attachment))

            flowBuilder {
                step { flowManager.getDeleteAttachmentStep() }
            }.runFlow(newModel, uiContext) { flModel, _ ->
                // Each delete flow reports back here; finish once all have completed
                synchronized(semaphore) {
                    attachmentCount++
                    if (flModel.getAttachments().isEmpty()) {
                        val attachmentId = flModel.get<Attachment>("FlowModelConsts_DELETE_ATTACHMENT_ID")
                        attachmentId?.let {
                            TytoLogger.d(TytoModuleExams, "removeAllSkinAttachments() Skin image deleted callback for - ${it.deviceId}")
                            attachmentsToDeleteCopy.add(it.deviceId)
                        }
                    }

                    if (attachmentCount == attachmentsToDeleteSize) {
                        TytoLogger.d(TytoModuleExams, "removeAllSkinAttachments() All delete skin images callbacks processed")
                        removeFromModel(attachmentsToDeleteCopy)
                        dispatchUtilHandler.hideProgress()
                        dispatchUi("tyto://exam", "ATTACHMENTS_FRAGMENT")

                        discardExamIfEmpty()
                    }
                }
            }
        }
    }

    /**
     * Temperature and oximeter values, and audio types without the playback privilege, cannot be
     * previewed and are skipped; the preview does not open when no entry remains.
     */
    fun selectAttachments(items: List<AttachmentEntry>) {
        selectedAttachments.clear()
        for (attachment in items) {
            if (attachment.checkupType == "TEMPERATURE"
                    || attachment.checkupType == "OXIMETER_SATURATION"
                    || attachment.checkupType == "OXIMETER_HEART_RATE"
                    || (attachment.checkupType.isAudioPlayBackCheckupType() && !settingsManager.getUserPrivileges().enableAudioPlayback)) continue
            selectedAttachments.add(attachment)
        }

        if (selectedAttachments.isEmpty()) return

        dispatchUi("tyto://exam", "ATTACHMENTS_PREVIEW_FRAGMENT")
    }

    override fun closeAttachmentPreview() {
        selectedAttachments.clear()
        dispatchUi("tyto://exam", "ATTACHMENTS_FRAGMENT")
    }

    /**
     * Delivers the attachment list to callback, possibly more than once. While insights are
     * analyzing, the whole call repeats every second. Local attachments are sent as they are
     * unless shouldSyncWithServer asks for a server fetch, whose result is merged in; if that
     * fetch fails, the local list is sent. With no local attachments the server list is saved and
     * updateAttachmentsFromTD pushes it through the stored callback, so in that case a failed
     * fetch sends nothing.
     */
    fun getAttachmentsAsync(callback: (List<AttachmentEntry>) -> Unit) {
        attachmentEntriesCallback = callback
        val examAttachments = decodeAttachments()
        insights.updateInsightsButtonState(examAttachments)
        // Each scheduled repeat schedules the next one as long as isAnalyzing stays true.
        if (insights.isAnalyzing()) addDisposable(
                Observable
                        .timer(1, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            getAttachmentsAsync(callback)
                        }
        )

        if (examAttachments.isNotEmpty()) {
            if (!shouldSyncWithServer(examAttachments)) {
                sendAttachmentsToCallback(examAttachments, callback)
                return
            }

            model.getExamObject()?.let {
                addDisposable(
                        examManager.getExamAttachments(it)
                                .subscribe({ attachmentsFromServer ->
                                    updateExamAttachmentsFromServer(ArrayList(attachmentsFromServer))
                                    insights.updateInsightsButtonState(decodeAttachments())
                                    sendAttachmentsToCallback(decodeAttachments(), callback)
                                }, {
                                    TytoLogger.e(TytoModuleExams, "AttachmentsControllerImpl.kt getAttachmentsAsync() examManager.getExamAttachments() failed! ${getStackTraceStringFromThrowable(it)}")
                                    sendAttachmentsToCallback(examAttachments, callback)
                                })
                )
            }
        } else {
            modelSafe?.let { model ->
                model.getExamObject()?.let { exam ->
                    addDisposable(
                            examManager.getExamAttachments(exam)
                                    .subscribe({ attachmentsFromServer ->
                                        saveExamAttachments(attachmentsFromServer)
                                        insights.updateInsightsButtonState(attachmentsFromServer)
                                        updateAttachmentsFromTD(checkupManager.getAttachmentsUploadStates())
                                    }, {
                                        TytoLogger.e(TytoModuleExams, "AttachmentsControllerImpl.kt getAttachmentsAsync() examManager.getExamAttachments() failed! ${getStackTraceStringFromThrowable(it)}")
                                    })
                    )
                }
            }
        }
    }

    /**
     * Only an attachment with a valid server id, matched by device id against attachmentEntry.id,
     * can be deleted. The delete flow runs on the step's own model. Afterwards insights, the list
     * and the empty-exam check are refreshed.
     */
    fun removeAttachment(attachmentEntry: AttachmentEntry) {
        TytoLogger.d(TytoModuleGeneral, "AttachmentsControllerImpl removeAttachment()")

        val attachments = decodeAttachments()
        val attachment = attachments.find { it.deviceId == attachmentEntry.id }
        if (attachment == null || attachment.attachmentId.isNotValidTytoServerId()) return

        dispatchUtilHandler.showProgress()
        model.add("FlowModelConsts_DELETE_ATTACHMENT_ID", attachment)

        val flow = flowBuilder {
            step { flowManager.getDeleteAttachmentStep() }
        }
        val flModel = model
        flow.runFlow(flModel) { _, _ ->
            dispatchUtilHandler.hideProgress()
            insights.updateInsightsButtonState(decodeAttachments())
            dispatchUi("tyto://exam", "ATTACHMENTS_FRAGMENT")

            if (shouldDiscardExamAfterRemoveAllAttachments(flModel)) discardExamIfEmpty()
        }
    }

    /**
     * Routes whose external exams get the permissions step before they start.
     */
    private fun isPermissionStepNeeded(pageUrl: String): Boolean {
        return pageUrl == "tyto://external_exam_medm_spirometer" ||
                pageUrl == "tyto://external_exam?extra_screen=SPIROMETRY" ||
                pageUrl == "tyto://external_exam_medm_weight" ||
                pageUrl == "tyto://external_exam_medm_blood_pressure" ||
                pageUrl == "tyto://external_exam_medm_pulse_oximeter"
    }

    /**
     * Builds the external-exam flow in a fixed order: permissions, paired-device check, blood
     * pressure guidelines, the two spirometry preparation steps when the pre-spirometer form is
     * enabled, and the external exams step last. The route is put into the model for the external
     * exams step, and onExternalFlowEnded removes it again.
     */
    fun addExternalAttachment(pageUrl: String, checkDevicePaired: Boolean = false) {
        val preventIssuessFlow = flowBuilder {
            if (isPermissionStepNeeded(pageUrl)) {
                step { flowManager.getOmronPermissionsStep() }
            }

            if (checkDevicePaired) {
                step { CheckBtDevicePairedStep() }
            }

            if (showBloodPressureGuidelines(pageUrl)) {
                step { BloodPressureGuidelinesStep() }
            }

            if (pageUrl == "tyto://external_exam_medm_spirometer"
                    && settingsManager.getUserPrivileges().enablePreSpirometerForm) {
                step { HeightAndEthnicityStep() }
                step { PrepareForSpirometryStep() }
            }
            step { flowManager.getExternalExamsStep() }
        }

        val modelForExternal = model
        modelForExternal.add("FlowModelConsts_EXTERNAL_EXAM_OPEN_URL", pageUrl)

        // Only the blood pressure route gets the highest rank. Other routes remove any value left
        // over from an earlier run.
        if (pageUrl == "tyto://external_exam_medm_blood_pressure") {
            modelForExternal.add("HIGHEST_BP_RANK", getHighestBloodPressureRank())
        } else {
            modelForExternal.remove("HIGHEST_BP_RANK")
        }

        preventIssuessFlow.runFlow(modelForExternal, uiContext) { _, reason ->
            onExternalFlowEnded(reason, modelForExternal)
        }
    }

    /**
     * Reports true only when the delete flow completed and the exam was not discarded as empty. If
     * the attachment is missing or has no valid server id, the method returns without calling
     * resultListener.
     */
    override fun removeAttachmentById(id: String, resultListener: (Boolean) -> Unit) {
        TytoLogger.d(TytoModuleGeneral, "AttachmentsControllerImpl removeAttachmentById() id=$id")

        val attachments = decodeAttachments()
        val attachment = attachments.find { it.deviceId == id }
        if (attachment == null || attachment.attachmentId.isNotValidTytoServerId()) return

        dispatchUtilHandler.showProgress()
        model.add("FlowModelConsts_DELETE_ATTACHMENT_ID", attachment)

        flowBuilder {
            step { flowManager.getDeleteAttachmentStep() }
        }.runFlow(model, uiContext) { _, flowEndReason ->
            dispatchUtilHandler.hideProgress()
            if (flowEndReason == FlowEndReason.COMPLETED && !discardExamIfEmpty()) {
                resultListener(true)
            } else {
                resultListener(false)
            }
        }
    }

    fun getCachedUser(): User? {
        return userManager.getCachedUser()
    }

    /**
     * A missing patient_id looks up -1.
     */
    override val selectedPatient: Patient?
        get() = patientManager.getPatient(model.get("patient_id", -1))

    /**
     * Derives the screen mode from the exams in the model; finished outranks in progress, and with
     * neither the exam is ready for assignment. Outside a review visit, status FINISHED or
     * CANCELLED, or a visit id above 0 without a cancelled visit id, means finished. RUNNING,
     * IN_PREPARATION, PENDING or SUBMITTED means in progress. A consent date with time above 0
     * plus an organization name forces finished. For two exams, one RUNNING and one FINISHED, the
     * result is EXAM_FINISHED.
     */
    override fun getMode(): AttachmentScreenMode {
        val model = modelSafe ?: return super.getMode()

        val isReviewVisit =
                (model.get<String>("FlowModelConsts_EXAM_VIEW_ITEM_STATE") ?: "") == PatientHistoryTypeTwoEntryState.READY_FOR_REVIEW.toStr()

        var finished = false
        var inProgress = false
        model.get<Map<*, Exam>>("FlowModelConsts_EXAMS_DIC")?.values?.let { exams ->
            exams.forEach { exam ->
                if (!isReviewVisit) {
                    if (exam.status == ExamStatus.FINISHED ||
                            exam.status == ExamStatus.CANCELLED ||
                            (exam.visitId > 0 && exam.cancelledVisitId <= 0)) {
                        finished = true
                    } else if (exam.status == ExamStatus.RUNNING ||
                            exam.status == ExamStatus.IN_PREPARATION ||
                            exam.status == ExamStatus.PENDING ||
                            exam.status == ExamStatus.SUBMITTED) {
                        inProgress = true
                    }
                }

                val consentDate = exam.consentDate
                if (consentDate != null && consentDate.time > 0 && exam.consentOrganizationName.isNotEmpty()) {
                    finished = true
                    inProgress = false
                    // return@forEach only ends the lambda for this exam. Later exams are still
                    // checked and may set inProgress again, but finished still outranks it.
                    return@forEach
                }
            }
        }

        return when {
            finished -> AttachmentScreenMode.EXAM_FINISHED
            inProgress -> AttachmentScreenMode.EXAM_IN_ACTIVE_EDIT
            else -> AttachmentScreenMode.EXAM_READY_FOR_ASSIGN
        }
    }

    /**
     * Back is enabled only when the exam was opened from the history view.
     */
    override fun shouldEnableBackButton(): Boolean {
        return model.get("FlowModelConsts_EXAM_VIEW_MODE", "") == "historyView"
    }

    fun showDiscardMenuOption(): Boolean {
        return isOfflineExternalOnly()
    }

    private fun isOfflineExternalOnly(): Boolean {
        return model.get("FlowModelConsts_EXTERNAL_ONLY_OFFLINE_EXAM", false)
    }

    fun getInsightsButtonStateLiveData(): LiveData<InsightsButtonState> {
        return insights.getInsightsButtonStateLiveData()
    }

    protected open fun initInsights() {
        insights = insightsFactory.constructInsights(model)
    }

    /**
     * Built anew on each call, so it reflects the current privileges and screen mode.
     */
    fun getAttachmentsAddSettings(): AttachmentsAddSettings {
        val flModel = modelSafe
        val isCcmMode = flModel?.get<Boolean>("FlowModelConsts_EXAM_CCM_MODE") == true

        return DefaultAttachmentsAddSettings(
                settingsManager.getUserParams(),
                settingsManager.getUserPrivileges(),
                isCcmMode,
                getCcmCheckups(),
                getMode(),
                isCcmSingleExam(),
                areExternalsEnabled()
        )
    }

    /**
     * With attachments the exams are marked ready at once. With none, the user may go on without
     * data only when skipping the attachment page is enabled. Otherwise an error dialog is shown
     * and nothing moves on.
     */
    open fun proceedButtonPressed() {
        if (proceedButtonInProcess) {
            return
        }
        if (decodeAttachments().isEmpty()) {
            if (settingsManager.getGeneralParams().enableUserSkipTytoAttachmentPage) {
                val alertDialog =
                        DialogUrlBuilder("tyto://showAlert") {
                            title(R.string.PROFESSIONAL_EXAM_ATTACHMENT_LIST_CONTINUE_WITHOUT_DATA_POPUP_TITLE)
                            message(R.string.PROFESSIONAL_EXAM_ATTACHMENT_LIST_CONTINUE_WITHOUT_DATA_POPUP_MESSAGE)
                            parameter("positive_button_text", R.string.KEY_CONTINUE.toString())
                            parameter("negative_button_text", R.string.KEY_CANCEL.toString())
                            analyticsDialogInfo(AnalyticsScreenNames.DIALOG_NO_DATA)
                        }

                dialogRegistry.show(alertDialog) { dialogStepAction ->
                    if (dialogStepAction == DialogStepAction.POSITIVE) {
                        reportAnalyticsForProceedButton()
                        setExamReadyForReview()
                    }
                }

            } else {
                val errorDialog =
                        DialogUrlBuilder("tyto://general/error") {
                            title(R.string.TITLE_NO_DATA)
                            message(R.string.MESSAGE_NO_DATA)
                            parameter("positive_button_text", R.string.KEY_OK.toString())
                            analyticsDialogInfo(AnalyticsScreenNames.DIALOG_NO_DATA)
                        }

                dialogRegistry.show(errorDialog) {
                }
            }

        } else {
            reportAnalyticsForProceedButton()
            setExamReadyForReview()
        }
    }

    open fun reportAnalyticsForProceedButton() {
        analyticsReporter.analyticsClick(
                AnalyticsCategoryNames.EXAM_HOME_SCREEN,
                if (settingsManager.getUserPrivileges().usePatientSearch) AnalyticsActionNames.PROF_FINISH_EXAM_BTN else AnalyticsActionNames.FINISH_EXAM_BTN,
                AnalyticsScreenNames.PROFESSIONAL_HOME)
    }

    /**
     * Deep-link offline exams that are neither external-only nor from SSO ask for confirmation
     * first. Otherwise the step discards toward the main route with ignoreDiscardCall set, so the
     * exams are not deleted.
     */
    open fun closeExamReviewMenuSelected() {
        if (stateHolder.isDeepLinkForOffline()
                && !stateHolder.isInExternalOnlyOfflineExam()
                && dataStore.deepLinkInfo?.flow != "SSO") {
            closeExamReviewConfirmForDeepLinkForOfflineWithDevice()
        } else {
            model.add("discard_url", "tyto://main")
            checkupManager.removeAttachmentStatusObserver(getSubscriptionKey())
            ignoreDiscardCall = true
            onDiscard()
        }
    }

    fun isTytoConnected(): Boolean {
        return deviceManager.isDeviceConnected
    }

    /**
     * The tag is set on the decoded attachment and sent to the server; the server result is
     * ignored.
     */
    override fun updateTag(id: String, tag: String) {
        TytoLogger.d(TytoModuleGeneral, "AttachmentsControllerImpl updateTag() id=$id, tag=$tag")

        val attachment = decodeAttachments().find { it.deviceId == id }
        attachment?.apply {
            this.bodyPartTag = tag
            addDisposable(
                    examManager.updateAttachmentTag(this.attachmentId, tag)
                            .subscribe({
                            }, {
                            })
            )
        } ?: TytoLogger.d(TytoModuleGeneral, "AttachmentsControllerImpl updateTag() Failed to find attachment to update tag.")
    }

    /*
        Resend Functionality
    */
    open fun enableResendExam(): Boolean {
        return settingsManager.getUserPrivileges().enableResendExam
    }

    /**
     * Takes the latest end or consent time over all exams, or the visit's creation time when a
     * visit is selected. The user is asked for confirmation when that moment is older than
     * resendVisitExamMaxDeltaHours. With 24 hours the limit is 86,400,000 ms, so an exam that
     * ended 30 hours ago gets the dialog.
     */
    open fun processResendExam() {
        TytoLogger.d(TytoModuleGeneral, "AttachmentsControllerImpl processResendExam()")
        val selectedVisit = model.get("FlowModelConsts_PATIENT_HISTORY_SELECTED_VISIT") as Visit?
        val exams = model.get<Map<*, Exam>>("FlowModelConsts_EXAMS_DIC") ?: emptyExamsMap()

        // Latest end or consent time over all exams
        var latestTimeStamp = 0L
        for (e in exams.values) {
            val endTime = e.endDate?.time ?: 0L
            if (latestTimeStamp < endTime) latestTimeStamp = endTime
            val consentUploadTime = e.consentDate?.time ?: 0L
            if (latestTimeStamp < consentUploadTime) latestTimeStamp = consentUploadTime
        }

        val currentTime = System.currentTimeMillis()
        // A selected visit's creation date replaces the exam-based time, even when it is earlier.
        selectedVisit?.createdOnDate?.let { latestTimeStamp = it.time }

        if (currentTime - latestTimeStamp > settingsManager.getGeneralParams().resendVisitExamMaxDeltaHours * 3600000) {
            val dialog = DialogUrlBuilder("tyto://general/status") {
                title(R.string.KEY_ARE_YOU_SURE_TITLE)
                analyticsDialogInfo(AnalyticsScreenNames.DIALOG_ARE_YOU_SURE)
                message(R.string.KEY_RESEND_EXAM_DAY_QUESTION)
                parameter("positive_button_text", R.string.KEY_YES.toString())
                parameter("negative_button_text", R.string.KEY_NO.toString())
            }
            dialogRegistry.show(dialog) { dialogAction ->
                if (dialogAction == DialogStepAction.POSITIVE) processResendExamConfirm()
            }
        } else {
            processResendExamConfirm()
        }
    }

    /**
     * Only acts with patient search. The video name depends on whether the guided flow is skipped.
     */
    fun playTutorial() {
        if (settingsManager.getUserPrivileges().usePatientSearch) {
            val guidedTutorialsNames = if (settingsManager.getUserPrivileges().skipGuidedFlow) settingsManager.getOfflineUnguidedTutorialVideoName()
            else "patient_sending_store_and_forward_exam"

            val tutorialsUrl = settingsManager.getVideoTutorialUrl(guidedTutorialsNames)
            val route = RouteUrlBuilder("tyto://video_player") {
                parameter("video_url", tutorialsUrl)
                parameter("close_on_finish", "true")
            }.prepare()

            dispatcher.dispatchUrl(route)
        }
    }

    /**
     * Runs the insights flow on modelSafe.clone(); nothing happens without a model.
     */
    fun showInsights() {
        modelSafe?.clone()?.let { analysesRequest ->
            showInsightsInternal(analysesRequest)
        }
    }

    /**
     * When the flow ends, FlowModelConsts_REFRESH_EXAMS from its model becomes
     * wasInsightsConsentAccepted, and insights is rebuilt with that value. The flag makes the next
     * getAttachmentsAsync sync with the server once.
     */
    private fun showInsightsInternal(analysesRequest: FlowModel) {
        insights.runInsightsFlow(
                TytoRunFlowData(
                        model = analysesRequest,
                        callback = { insightsResponseModel, _ ->
                            wasInsightsConsentAccepted = insightsResponseModel.get("FlowModelConsts_REFRESH_EXAMS", false)
                            insights = insightsFactory.constructInsights(model, wasInsightsConsentAccepted)
                            dispatchUi("tyto://exam", "ATTACHMENTS_FRAGMENT")
                        },
                        uiContext = uiContext
                )
        )
    }

    /**
     * Insights open directly on dispatch only when insights exist, the model asks for it and there
     * is a LUNGS attachment.
     */
    private fun openInsights(model: FlowModel) = when {
        insights is Insights.NoInsights -> false
        model.get<Boolean>("CcmFlowModelConsts_OPEN_INSIGHTS") != true -> false
        model.getAttachments().any { it.checkupType == "LUNGS" } -> {
            showInsightsInternal(model)
            true
        }
        else -> false
    }

    /**
     * Prefers the details of the stored CCM requests, then the exam's CCM checkup types, else an
     * empty list.
     */
    private fun getCcmCheckups(): List<String> {
        return modelSafe
                ?.get<List<RequestResponse>>("CcmFlowModelConsts_CCM_REQUESTS")
                ?.mapNotNull { it.details }
                ?: modelSafe?.getExamObject()?.ccmCheckupTypes
                ?: emptyList()
    }


    /**
     * True in task mode with at most one CCM checkup; DefaultAttachmentsAddSettings then disallows
     * adding more exams.
     */
    private fun isCcmSingleExam() =
            getCcmCheckups().size <= 1 && isTaskMode()

    /**
     * Reads the list from the model and recounts SKIN images as a side effect; an absent model
     * gives an empty list.
     */
    private fun decodeAttachments(): List<Attachment> =
            modelSafe?.getAttachments()?.also { attachments ->
                skinImagesCount = attachments.count { it.checkupType == "SKIN" }
            } ?: emptyList()

    /**
     * Converts to entries and gives each SKIN entry the current image count. Nothing is sent once
     * the empty-exam discard has started.
     */
    private fun sendAttachmentsToCallback(attachments: List<Attachment>, callback: (List<AttachmentEntry>) -> Unit) {
        if (discardExamAfterDeleteLastAttachments) return
        callback(attachments.map { attachment ->
            attachment.toEntry().apply {
                if (checkupType == "SKIN") skinImagesCount = this@AttachmentsStep.skinImagesCount
            }
        })
    }

    private fun saveExamAttachments(attachmentsFromServer: List<Attachment>) {
        model.add("FlowModelConsts_CURRENT_ATTACHMENTS", attachmentsFromServer)
    }

    /**
     * Server data wins: a local attachment is kept only when no server attachment has the same
     * device id. Local [a, b] with server [b, c] gives [b, c, a].
     */
    private fun updateExamAttachmentsFromServer(attachmentsFromServer: ArrayList<Attachment>) {
        TytoLogger.d(TytoModuleGeneral, "AttachmentsControllerImpl.kt updateExamAttachmentsFromServer()")

        val attachmentsFromExam = decodeAttachments()

        attachmentsFromExam.forEach { attachmentFromExam ->
            if (attachmentsFromServer.find { it.deviceId == attachmentFromExam.deviceId } == null) {
                attachmentsFromServer.add(attachmentFromExam)
            }
        }

        model.add("FlowModelConsts_CURRENT_ATTACHMENTS", attachmentsFromServer)
    }

    /**
     * Hides the progress shown in onEnter and stores the refreshed exam in the model.
     */
    private fun updateExamObject(exam: Exam) {
        dispatchUtilHandler.hideProgress()
        model.addExamObject(exam)
    }

    /**
     * Professional unguided users never get the guidelines step.
     */
    private fun showBloodPressureGuidelines(pageUrl: String): Boolean {
        if (settingsManager.isProUnguidedUser()) return false

        return (pageUrl == "tyto://external_exam_medm_blood_pressure")
    }

    /**
     * Merges device upload states into the model list and pushes it to the UI. Only states whose
     * mapped exam id equals the current exam's server id count. A matching attachment not yet
     * parsed from server data is replaced by the converted state; a parsed one only gets progress
     * sizes. Unmatched states are added as new attachments unless their type is UNKNOWN. When an
     * upload has just finished, or all uploads finished while a local attachment still lacks its
     * descriptor, the server list is fetched and this method runs again.
     */
    private fun updateAttachmentsFromTD(states: List<AttachmentsUploadState>) {
        TytoLogger.d(TytoModuleGeneral, "AttachmentsControllerImpl.kt updateAttachmentsFromTD()")
        // With no states the current list is simply re-sent.
        if (states.isEmpty()) {
            attachmentEntriesCallback?.let { sendAttachmentsToCallback(decodeAttachments(), it) }
            return
        }

        modelSafe?.let { model ->
            val exam = model.getExamObject()

            //Clone the attachments list
            val attachments = ArrayList(decodeAttachments())
            var allUploadFinished = true
            var hasUploading = false
            var examAttachmentsLoaded = true
            val newUploads = mutableListOf<AttachmentsUploadState>()

            states.forEach { state ->
                val examId = deviceManager.mapDeviceExamIdToServerExamId(state.recordInfo.examId)

                TytoLogger.d(
                        TytoModuleGeneral, "AttachmentsControllerImpl.kt updateAttachmentsFromTD() state:" +
                        "\n\t\t\tuploaded: ${state.uploaded}\n\t\t\ttotalSize: ${state.totalSize}" +
                        "\n\t\t\trecordInfo.examId: $examId" +
                        "\n\t\t\texam: ${exam?.serverId}"
                )
                // States for other exams or with invalid ids are ignored and do not take part in
                // the all-finished check.
                if (examId.isNotValidTytoServerId() || exam == null || examId != exam.serverId) return@forEach

                allUploadFinished = allUploadFinished && state.uploadStatus == UploadStatus.Finished
                val deviceAttachmentId = state.recordInfo.id

                // found stays true only when no attachment matches this state; such states are
                // collected as new uploads.
                var found = true
                attachments.forEachIndexed { idx, it ->
                    if (deviceAttachmentId == it.deviceId) {
                        found = false
                        if (!it.isDataParsedFromServer) {
                            // An attachment that was uploading and now reports Finished needs its
                            // server copy.
                            hasUploading = hasUploading || (it.inUpload && state.uploadStatus == UploadStatus.Finished)
                            attachments[idx] = convertAttachmentUploadStateToAttachment(state)
                        } else {
                            it.totalSizeUploaded = state.uploaded
                            it.totalAttachmentSize = state.totalSize
                        }
                        // This label returns from the outer states.forEach lambda and ends the
                        // work on this state.
                        return@forEach
                    }
                }

                if (found) {
                    newUploads.add(state)
                }
            }

            newUploads.forEach { state ->
                val attachment = convertAttachmentUploadStateToAttachment(state)

                if (attachment.checkupType == "UNKNOWN") return@forEach

                attachments.add(attachment)
                examAttachmentsLoaded = if (attachment.isDataParsedFromServer) {
                    examAttachmentsLoaded
                } else {
                    // A new local attachment without a descriptor means the exam attachments are
                    // not fully loaded yet.
                    examAttachmentsLoaded && attachment.descriptor.isNotEmpty()
                }
            }

            // && binds tighter than ||. For example, all uploads finished plus one missing
            // descriptor sets hasUploading even when no attachment changed state.
            hasUploading = hasUploading || allUploadFinished && !examAttachmentsLoaded
            saveExamAttachments(attachments)
            attachmentEntriesCallback?.let { sendAttachmentsToCallback(attachments, it) }

            // The refresh repeats only while hasUploading stays true after merging, and its result
            // is dropped if the proceed button is pressed in the meantime.
            if (!proceedButtonInProcess && hasUploading && exam != null) {
                addDisposable(
                        examManager.getExamAttachments(exam)
                                .subscribe({
                                    if (proceedButtonInProcess) return@subscribe
                                    updateExamAttachmentsFromServer(ArrayList(it))
                                    updateAttachmentsFromTD(checkupManager.getAttachmentsUploadStates())
                                }, {
                                    TytoLogger.e(TytoModuleExams, "AttachmentsControllerImpl.kt updateAttachmentsFromTD() examManager.getExamAttachments examId: ${exam.serverId}; failed! ${getStackTraceStringFromThrowable(it)}")
                                })
                )
            }
        }
    }

    /**
     * Shows the discard dialog and returns true when the exam has no attachments and skipping the
     * attachment page is disabled. Any answer to the dialog closes the review as discarded, with a
     * survey sheet that cannot be dismissed.
     */
    private fun discardExamIfEmpty(): Boolean {
        return if (!settingsManager.getGeneralParams().enableUserSkipTytoAttachmentPage &&
                decodeAttachments().isEmpty()) {
            discardExamAfterDeleteLastAttachments = true
            val alert = buildDiscardEmptyExamDialog()
            dialogRegistry.show(alert) {
                closeExamReview(discarded = true, canDismiss = false)
            }
            true
        } else {
            false
        }
    }

    /**
     * Overridable so subclasses can build a different empty-exam dialog.
     */
    protected open fun buildDiscardEmptyExamDialog(): DialogUrlBuilder {
        return DialogUrlBuilder("tyto://general/error") {
            title(R.string.EXAM_DISCARD)
            parameter("positive_button_text", R.string.KEY_OK.toString())
        }
    }

    /**
     * Removes by device id; attachments not in the list stay.
     */
    private fun removeFromModel(attachmentsDeviceId: List<String>) {
        model.apply {
            add("FlowModelConsts_CURRENT_ATTACHMENTS", decodeAttachments().filter { !attachmentsDeviceId.contains(it.deviceId) })
        }
    }

    /**
     * Checked in order: OFFLINE_FROM_TD exams always sync; other offline exams sync when they hold
     * temperature or heart rate values; then the one-shot wasInsightsConsentAccepted; then a
     * running analysis. A missing exam_type counts as ONLINE.
     */
    private fun shouldSyncWithServer(attachments: List<Attachment>): Boolean {
        val examType = model.get<ExamType>("exam_type") ?: ExamType.ONLINE

        if (examType == ExamType.OFFLINE_FROM_TD)
            return true
        if (examType.isOffline()) {
            if (attachments.any { it.checkupType == "TEMPERATURE" || it.checkupType == "HEART_RATE" })
                return true
        }
        if (wasInsightsConsentAccepted) {
            wasInsightsConsentAccepted = false
            return true
        }

        if (insights.isAnalyzing()) {
            return true
        }
        return false
    }

    /**
     * On OK the step discards toward the logout route with ignoreDiscardCall set, so the exams are
     * not deleted. Any other answer leaves the screen as it is.
     */
    private fun closeExamReviewConfirmForDeepLinkForOfflineWithDevice() {
        val dialog = DialogUrlBuilder("tyto://general/status") {
            title(R.string.LOGOUT_ARE_YOU_SURE)
            parameter("positive_button_text", R.string.KEY_OK.toString())
            parameter("negative_button_text", R.string.KEY_NO.toString())
        }
        dialogRegistry.show(dialog) { dialogAction ->
            if (dialogAction == DialogStepAction.POSITIVE) {
                model.add("discard_url", "tyto://logout/accept")
                checkupManager.removeAttachmentStatusObserver(getSubscriptionKey())
                ignoreDiscardCall = true
                onDiscard()
            }
        }
    }

    /**
     * Reports the visit's current status for analytics and stores the clinician to avoid, -1
     * without a visit, and the exam ids to resend. It then moves on directly with patient search,
     * or otherwise marks the exams ready for review.
     */
    private fun processResendExamConfirm() {
        TytoLogger.d(TytoModuleGeneral, "AttachmentsControllerImpl processResendExamConfirm()")

        var localPhysicianID: Int? = -1
        val selectedVisit = model.get("FlowModelConsts_PATIENT_HISTORY_SELECTED_VISIT") as Visit?
        selectedVisit?.also {
            localPhysicianID = it.clinicianId
            val patient = patientManager.getPatient(model.get("patient_id", -1))

            // Status priority: a linked telehealth id, then no distinct clinician (both ids
            // invalid, or the same valid id twice), then a summary with notes, else waiting for a
            // response.
            val currentStatus = if (!patient?.amwellTelehealthID.isNullOrEmpty()) {
                AnalyticsActionNames.AMWELL.value
            } else if ((it.clinicianId.isNotValidTytoServerId() && it.assistingClinicianId.isNotValidTytoServerId()) ||
                    (it.clinicianId.isValidTytoServerId() && it.clinicianId == it.assistingClinicianId)) {
                AnalyticsActionNames.SAVED_LOCALLY.value
            } else if (it.visitSummary?.hasNotes == true) {
                AnalyticsActionNames.WITH_NOTES.value
            } else {
                AnalyticsActionNames.WAITING_FOR_RESPONSE.value
            }

            analyticsReporter.analyticsImpression(AnalyticsCategoryNames.FINISHED_EXAMS, DONT_USE_createAnalyticsAction("${AnalyticsActionNames.RESEND_EXAM}_$currentStatus"), AnalyticsScreenNames.PROFESSIONAL_HOME)
        }

        model.add("FlowModelConsts_CLINICIAN_ID_TO_AVOID", localPhysicianID)
        model.add("FlowModelConsts_RESEND_EXAM_LIST", model.getExamIds())

        if (settingsManager.getUserPrivileges().usePatientSearch) {
            onNext()
        } else {
            setExamReadyForReview()
        }
    }

    /**
     * Returns the highest category rank over blood pressure attachments whose result and result1
     * parse as numbers and fall into a ranked category. Ranks 2 and 4 give 4. Returns null when no
     * categories are configured or no attachment qualifies.
     */
    private fun getHighestBloodPressureRank(): Int? {
        val categories = settingsManager.getUserParams().bloodPressureCategories
        if (categories?.categories.isNullOrEmpty()) return null

        var highestRank: Int? = null
        val attachments = decodeAttachments()
        attachments.forEach {
            if (it.checkupType != "BLOOD_PRESSURE") return@forEach

            val systolic = it.result.toFloatOrNull() ?: return@forEach
            val diastolic = it.result1.toFloatOrNull() ?: return@forEach
            val category = categories!!.findCategory(systolic, diastolic) ?: return@forEach
            val rank = category.rank ?: return@forEach

            if (highestRank == null) {
                highestRank = rank
            } else if (rank > highestRank!!) highestRank = rank
        }

        return highestRank
    }

    /**
     * Marks every exam ready for review in parallel and counts the responses.
     * checkIfAllExamsWhereUpdatedAndContinue moves on only after the last response, and only if
     * all succeeded. proceedButtonInProcess is released once the last response arrives.
     */
    private fun setExamReadyForReview() {
        TytoLogger.d(TytoModuleGeneral, "AttachmentsControllerImpl.kt setExamReadyForReview()")
        proceedButtonInProcess = true
        dispatchUtilHandler.showProgress()
        val exams = model.get<Map<*, Exam>>("FlowModelConsts_EXAMS_DIC")?.values ?: emptyList()

        var examsProcessed = 0
        var examsSucceed = 0
        for (exam in exams) {
            // The total is taken from the exam collection. Every response, success or failure,
            // increments examsProcessed, so the last one reaches this total.
            val i = exams.size
            addDisposable(
                    examManager.setExamReadyForReview(exam).subscribe({
                        examsProcessed++
                        examsSucceed++
                        updateExamObject(exam)
                        checkIfAllExamsWhereUpdatedAndContinue(examsProcessed, i, examsSucceed)
                        if (examsProcessed == i) proceedButtonInProcess = false
                    }, {
                        TytoLogger.e(TytoModuleExams, "AttachmentsControllerImpl.kt examManager.setExamReadyForReview(exam) examId: ${exam.serverId}; failed! ${getStackTraceStringFromThrowable(it)}")
                        examsProcessed++
                        if (examsProcessed == i) proceedButtonInProcess = false
                        checkIfAllExamsWhereUpdatedAndContinue(examsProcessed, i, examsSucceed)
                    }
                    )
            )
        }
    }

    /**
     * Does nothing until examsProcessed reaches examCount. A single failure among several exams
     * shows the try-again dialog instead of onNext.
     */
    private fun checkIfAllExamsWhereUpdatedAndContinue(examsProcessed: Int, examCount: Int, examsSucceed: Int) {
        TytoLogger.e(TytoModuleExams, "AttachmentsControllerImpl.kt checkIfAllExamsWhereUpdatedAndContinue: examsProcessed=$examsProcessed examCount=$examCount examsSucceed=$examsSucceed")

        if (examsProcessed == examCount) {
            if (examsSucceed == examCount) {
                dispatchUtilHandler.hideProgress()
                onNext()
            } else {
                TytoLogger.d(TytoModuleGeneral, "AttachmentsControllerImpl.kt setExamReadyForReview() failed")
                dispatchUtilHandler.hideProgress()
                val errorDialog = DialogUrlBuilder("tyto://general/error") {
                    title(R.string.EXAM_CLINICIANS_PLEASE_TRY_AGAIN_LATER)
                    parameter("positive_button_text", R.string.KEY_OK.toString())
                }

                dialogRegistry.show(errorDialog) {}
            }
        }
    }

    /**
     * During an offline exam, plays the tutorial when settings ask for autoplay and the user may
     * own a device, and marks it as seen on the server. Playback is posted 100 ms after this call,
     * which follows the dispatch of the attachments fragment.
     */
    protected open fun tryAutoplayVideo() {
        if (homeMonitoringMode == true) return

        val guidedTutorialsNames = if (settingsManager.getUserPrivileges().skipGuidedFlow) settingsManager.getOfflineUnguidedTutorialVideoName()
        else "patient_sending_store_and_forward_exam"

        if (stateHolder.isInOfflineExam() && settingsManager.shouldAutoPlayVideo(guidedTutorialsNames) && settingsManager.isDeviceOwnershipUnknownOrHasDevice()) {
            postDelay({
                playTutorial()
            }, 100L)
            addDisposable(userManager.updateSeenVideo(guidedTutorialsNames, true).subscribe({}, {}))
        }
    }

    /**
     * Owner key for the upload and status listeners; subclasses can return their own key.
     */
    protected open fun getSubscriptionKey(): String {
        return "AttachmentsStep"
    }

    /**
     * True when emptying the list should end the exam: synced device exams, task mode,
     * OFFLINE_FROM_TD exams, or FlowModelConsts_IS_UNIDENTIFIED set to true.
     */
    protected open fun shouldDiscardExamAfterRemoveAllAttachments(flModel: FlowModel): Boolean {
        return (flModel.get<Any>("FlowModelConsts_SYNC_TD_TO_OFFLINE_EXAM") == true
                || flModel.isTaskMode()
                || flModel.get<Any>("exam_type") == ExamType.OFFLINE_FROM_TD
                || flModel.get<Any>("FlowModelConsts_IS_UNIDENTIFIED") == true)
    }

    /**
     * A missing exam_type defaults to HISTORY, which hides the button.
     */
    open fun showCloseButton(): Boolean {
        return model.get("exam_type", ExamType.HISTORY) == ExamType.OFFLINE
                || model.get("exam_type", ExamType.HISTORY) == ExamType.OFFLINE_FROM_TD
    }

    open fun getToolbarCloseText() = getTytoString(R.string.KEY_CLOSE)

    open fun enableTutorials() = settingsManager.getUserPrivileges().usePatientSearch

    open fun areExternalsEnabled(): Boolean {
        return settingsManager.getUserParams().enableExternalExams
    }

    open fun nextButtonText() = getTytoString(R.string.PROFESSIONAL_EXAM_FINISH_EXAM)

    open fun getAnalyticsScreenName(): AnalyticsScreenNames {
        return if (settingsManager.getUserPrivileges().usePatientSearch) {
            AnalyticsScreenNames.PROFESSIONAL_HOME
        } else {
            AnalyticsScreenNames.ATTACHMENTS_SCREEN
        }
    }

    override fun canGoBackToThisWithBackButton() = false

    open fun forceShowNextButton() = false

    open fun showToolbarCloseButton() = false
}
