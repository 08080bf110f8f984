/*
 * Presenter for the offline exam reflection step. It relays the device's checkup status, algorithm
 * data and network quality from the step to the view. It also manages the exam's attachments and
 * the remote measurements they reference. Listeners are registered in onTakeView, but they push to
 * the view only between onStart and onStop, when isUIActive is true. The first exam id seen pins
 * the session, and a status carrying a different id discards the flow. Most other methods delegate
 * to the step and fall back to null, an empty list or a default when no step is attached.
 */
package com.torbevik.ui.exam.examReflection

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.data.repository.exam.ExamRepository
import com.torbevik.domain.device.DeviceManager
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.insights.InsightsManager
import com.torbevik.domain.insights.InsightsProOfflineExamTipScreenData
import com.torbevik.domain.insights.InsightsScreenType
import com.torbevik.domain.models.AttachmentEntry
import com.torbevik.domain.models.AttachmentUploadStateEntry
import com.torbevik.domain.models.AttachmentUploadStatusEntry
import com.torbevik.domain.models.Patient
import com.torbevik.domain.models.RecommendedCheckup
import com.torbevik.domain.models.RemoteMeasurement
import com.torbevik.domain.models.SkipTytoExamPage
import com.torbevik.domain.models.TdNetworkMode
import com.torbevik.domain.models.User
import com.torbevik.domain.models.UserPreferences
import com.torbevik.domain.offline.OfflineExamReflectionStep
import com.torbevik.domain.patient.PatientController
import com.torbevik.domain.settings.SettingsController
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.flows.core.presentation.NavigationStepPresenter
import com.torbevik.flows.steps.DialogStepAction
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.ui.device.AlgoData
import com.torbevik.ui.device.CheckupData
import com.torbevik.ui.device.CheckupType
import com.torbevik.ui.device.CheckupViewType
import com.torbevik.ui.device.DeviceExamState
import com.torbevik.ui.device.ExamStatus
import com.torbevik.ui.device.UnGuidedPartEntry
import com.torbevik.ui.device.checkupTypeToStr
import com.torbevik.ui.device.deviceExamStateFromJsonString
import com.torbevik.ui.device.toServerStr
import com.torbevik.ui.external_exam.base.ExternalExam
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.postDelay
import com.torbevik.ui.router.ActivityMonitor
import com.torbevik.ui.router.ContextProvider
import com.torbevik.ui.wheezes.InsightsButtonState
import com.torbevik.web_rtc.TytoDeviceConference
import javax.inject.Inject
import javax.inject.Named

/**
 * Binds a View contract to an OfflineExamReflectionStep. The step is nullable throughout, so every
 * call through it is a safe call.
 */
class ProfExamReflectionPresenter : NavigationStepPresenter<ProfExamReflectionPresenter.View, OfflineExamReflectionStep>() {

    @Inject
    lateinit var patientsController: PatientController

    @Inject
    lateinit var activityMonitor: ActivityMonitor

    @Inject
    lateinit var examRepository: ExamRepository

    @Inject
    lateinit var settingsManager: SettingsManager

    @Inject
    lateinit var deviceManager: DeviceManager

    @Inject
    lateinit var contextProvider: ContextProvider

    @Inject
    lateinit var insightsManager : InsightsManager

    @Inject
    lateinit var settingsController: SettingsController

    /**
     * Only onTakeView assigns this, copying the step's selectedPatient at the moment the view is
     * taken.
     */
    var patient: Patient? = null
        private set

    /**
     * Null until the first checkup status arrives, which stores its examId here.
     * onSkipProfExamReflection parses it as an Int, so a non-numeric id skips the server status
     * update.
     */
    var examId: String? = null

    @field:[Inject Named("device")]
    lateinit var tdConference: TytoDeviceConference

    /**
     * Each key has three possible states. A missing key means never requested or failed. A key
     * mapped to null means a request is in flight. A non-null value is a loaded measurement.
     */
    private val cachedMeasurements = mutableMapOf<String, RemoteMeasurement?>()

    /**
     * Mirrors the latest connectivity report: true after BAD, false after any other mode. It is
     * updated even while the UI is stopped and the view is not told.
     */
    var needToShowSlowNetworkMessage = false

    /**
     * Set by onStart and cleared by onStop. Every listener and async callback checks it before
     * touching the view.
     */
    private var isUIActive = false
    private var lastAnalyticsViewType: CheckupViewType? = null
    /**
     * onAlgoData has an empty default, so views that ignore algorithm data need not implement it.
     */
    interface View : NavigationStepView {
        fun getAnalyticsScreenName(): IAnalyticsScreenNames
        fun onCheckupStatus(viewType: CheckupViewType, deviceExamState: DeviceExamState, data: CheckupData?)
        fun onAlgoData(algoData: AlgoData) {}
        fun updateRemoteMeasurement(id: String, url: String, measurement: RemoteMeasurement)
        fun showTdBadNetworkMessage()
        fun hideTdBadNetworkMessage()
        fun updateAttachments(attachments: ArrayList<AttachmentEntry>)
    }

    override fun onTakeView(view: View) {
        super.onTakeView(view)
        // Re-enables UI updates on the step each time a view is taken; setUiUpdateState lets
        // callers turn them off again.
        step?.setUiUpdateState(true)
        this.patient = step?.selectedPatient
        view.hideTdBadNetworkMessage()
        step?.apply {
            // Steps run in order: skip while backgrounded, parse, handle the terminal screens,
            // enforce the pinned exam id, then forward to the view and run checkTutorial.
            listenToCheckupStatus { viewType, jsonData, data ->
                if (activityMonitor.isAppInBackground()) return@listenToCheckupStatus
                val status = deviceExamStateFromJsonString(jsonData)
                TytoLogger.d(TytoModule.TytoModuleOfflineVisit, "ProfExamReflectionPresenter.kt: on listenToCheckupStatus- viewId=" + status.viewId)
                // The finishing screen goes straight to review, and the status is not forwarded to
                // the view.
                if (status.viewId == "EXAM_FINISHING") {
                    step?.proceedToExamReview()
                    return@listenToCheckupStatus
                }
                // Returning to patient selection means the exam ended. If it was submitted it goes
                // to review; otherwise the step is told the exam finished on the device.
                if (status.viewId == "PATIENT_SELECT") {
                    if (ExamStatus.SUBMITTED == status.previousExamStatus) {
                        step?.proceedToExamReview()
                    } else {
                        step?.examWasFinishedInTd()
                    }
                    return@listenToCheckupStatus
                }
                // Example: the first status has examId "12", which is stored. Later "12" statuses
                // pass, but a "13" status calls onDiscard and is not forwarded.
                if (this@ProfExamReflectionPresenter.examId == null)
                    this@ProfExamReflectionPresenter.examId = status.examId
                else if (!this@ProfExamReflectionPresenter.examId.equals(status.examId)) {
                    TytoLogger.d(TytoModule.TytoModuleOfflineVisit, "ProfExamReflectionPresenter.kt: on listenToCheckupStatus- exam Id was changed. exit flow")
                    step?.onDiscard()
                    return@listenToCheckupStatus
                }
                // checkTutorial is outside the isUIActive guard, so auto-continue runs even while
                // the UI is stopped.
                if (isUIActive) view.onCheckupStatus(viewType, status, data)
                checkTutorial(viewType, status)
            }
            listenToAlgoData { algoData ->
                if (isUIActive) view.onAlgoData(algoData)
            }
            // Any mode other than BAD counts as recovered and hides the message.
            listenForTdConnectivityStatus { connectivityStatus ->
                if (connectivityStatus == TdNetworkMode.BAD) {
                    needToShowSlowNetworkMessage = true
                    if (isUIActive) view.showTdBadNetworkMessage()
                } else {
                    needToShowSlowNetworkMessage = false
                    if (isUIActive) view.hideTdBadNetworkMessage()
                }
                TytoLogger.d(TytoModule.TytoModuleOnlineVisit, "ProfExamReflectionPresenter.kt:" + "onTakeView():listenForTdConnectivityStatus status: $connectivityStatus")
            }
        }
        // Deferred replay of the step's last status, so a newly taken view shows the current
        // device screen. Only DEVICE_CONTROL and CHARGING are replayed, an empty stored JSON is
        // skipped, and data is passed as null.
        postDelay({
            val lastViewType = step?.lastCheckupViewType()
            val lastStateJson = step?.lastCheckupStatusJson() ?: ""
            if (lastViewType != null && (lastViewType == CheckupViewType.DEVICE_CONTROL || lastViewType == CheckupViewType.CHARGING)
                && lastStateJson.isNotEmpty() && isUIActive) {
                val lastStatus = deviceExamStateFromJsonString(lastStateJson)
                view.onCheckupStatus(lastViewType, lastStatus, null)
            }
        }, 16)
    }

    fun getInsightsButtonStateLiveData(): LiveData<InsightsButtonState> {
        // Without a step, a new LiveData fixed at GONE is returned on each call, so observers of
        // it never see changes.
        return (step?.getInsightsButtonStateLiveData() ?: MutableLiveData<InsightsButtonState>(InsightsButtonState.GONE))
    }

    fun runInsightsFlow() {
        step?.runInsightsFlow()
    }

    fun reportInsightsButtonState(state: InsightsButtonState) {
        // GONE is never reported, so only visible button states produce an impression event.
        if (state != InsightsButtonState.GONE) {
            analyticsReporter.analyticsImpression(
                AnalyticsCategoryNames.EXAM_HOME_SCREEN,
                AnalyticsActionNames.INSIGHTS_FLOATING,
                view?.getAnalyticsScreenName(),
                mapOf(
                    AnalyticsExtraParamNames.STATE to state.stateName,
                    AnalyticsExtraParamNames.IS_PRO_UNGUIDED to settingsManager.isProUnguidedUser().toString()
                )
            )
        }
    }

    /**
     * Chooses the checkup type passed to tryAutoContinue. Exam home under DEVICE_CONTROL always
     * sends OFF. Other cases need a selected patient, and an EAR view sends EAR regardless of the
     * state's own checkupType.
     */
    private fun checkTutorial(viewType: CheckupViewType, deviceExamState: DeviceExamState) {
        if (viewType == CheckupViewType.DEVICE_CONTROL && deviceExamState.viewId == "EXAM_HOME") { //exam Home
            step?.tryAutoContinue(checkupTypeToStr(CheckupType.OFF))
        } else if (step?.selectedPatient != null) { //other
            if (viewType == CheckupViewType.EAR) {
                step?.tryAutoContinue(checkupTypeToStr(CheckupType.EAR))
            } else {
                step?.tryAutoContinue(checkupTypeToStr(deviceExamState.checkupType))
            }
        }
    }

    fun onStart() {
        isUIActive = true
    }

    fun onStop() {
        isUIActive = false
    }


    fun playOfflineUnguidedTutorial() {
        step?.playOfflineUnguidedTutorial()
    }

    /**
     * Marks the exam SUBMITTED on the device only when examId parses as an Int. next() runs either
     * way.
     */
    fun onSkipProfExamReflection () {
        this.examId?.toIntOrNull()?.let {
            deviceManager.setExamStatus(it, ExamStatus.SUBMITTED.toServerStr())
        }
        next()
    }

    fun shouldShowContinuePrimaryButton(): Boolean {
        // True only when the general params say USER_SKIP and the flow isn't flagged unidentified.
        // A missing flag defaults to false, and a null flowModel counts as identified.
        return settingsManager.getGeneralParams().skipTytoExamPage == SkipTytoExamPage.USER_SKIP
                && flowModel?.get("FlowModelConsts_IS_UNIDENTIFIED", false) != true
    }

    fun getRecommendedCheckupsList(): List<RecommendedCheckup>? {
        return step?.getRecommendedCheckupsList()
    }

    fun uvulaDetectionDelay(): Float? {
        return step?.uvulaDetectionDelay()
    }

    fun earDrumDetectionDelay(): Float? {
        return step?.earDrumDetectionDelay()
    }

    fun deleteAttachment(attachment: AttachmentUploadStateEntry) {
        step?.deleteAttachment(attachment)
    }

    fun useMetricSystem(): Boolean {
        return settingsController.useMetricSystem()
    }

    fun getAttachmentStatusByRecordId(id: String): AttachmentUploadStateEntry? {
        return this.step?.getAttachmentStatusByRecordId(id)
    }

    fun getAttachmentByExamIdAndCheckupType(examId: String, checkupType: String): List<AttachmentUploadStateEntry> {
        return this.step?.getAttachmentStatusesByExamIdAndCheckupType(examId, checkupType) ?: emptyList()
    }

    fun getUserPreferences(): UserPreferences {
        return this.patientsController.getUserPreferences()
    }

    fun shouldShowInsightsTip (): Boolean {
        // Unlike shouldShowContinuePrimaryButton, this reads the flag with no default, so a
        // missing or null value also passes.
        return settingsController.userParams.enableClinicianInsights
                && flowModel?.get<Boolean>("FlowModelConsts_IS_UNIDENTIFIED") != true
    }

    fun getInsightsTipData(): InsightsProOfflineExamTipScreenData {
        // The cast throws if the manager returns data of another type for PRO_OFFLINE_EXAM_TIP.
        return insightsManager.getInsightsScreenDataOfType(InsightsScreenType.PRO_OFFLINE_EXAM_TIP) as InsightsProOfflineExamTipScreenData
    }

    fun updateAttachments(){
        // Sorts a copy of the list newest first by timestamp. The entries are the same objects, so
        // filled-in temperature results also appear on the step's entries.
        step?.getAttachmentsAsync { attachments ->
            val attachmentsCopy = ArrayList(attachments)
            attachmentsCopy.sortByDescending { it.timestamp }
            attachmentsCopy.forEach { attachment ->
                if (attachment.checkupType == "TEMPERATURE" && attachment.result.isNullOrEmpty() && attachment.id.isNotEmpty()) {
                    val remoteMeasurement = getCachedRemoteMeasurement(attachment.id)
                    remoteMeasurement?.let { rm ->
                        attachment.result = rm.result?.toString()
                        attachment.resultUnit = rm.measurementUnit
                    }
                }
            }
            if (isUIActive) {
                view?.updateAttachments(attachmentsCopy)
            }
        }
    }

    fun getLatestAttachments(): List<AttachmentEntry>? {
        return step?.getLatestAttachments()
    }

    fun getCachedUser(): User? {
        return step?.getCachedUser()
    }

    /**
     * Returns null when no step is attached, otherwise Unit.
     */
    fun setUiUpdateState(allowUpdates: Boolean): Unit? {
        return step?.run {
            setUiUpdateState(allowUpdates)
        }
    }

    fun openAttachmentPreview(attachment: AttachmentEntry) {
        // Attachments not yet FINISHED uploading are ignored. A SKIN attachment opens every skin
        // attachment instead of just this one.
        if (attachment.uploadStatus == AttachmentUploadStatusEntry.FINISHED) {
            if (attachment.checkupType == "SKIN") {
                step?.selectAllSkinAttachments()
            } else {
                step?.selectAttachments(arrayListOf(attachment))
            }
        }
    }

    /**
     * Skin attachments are described by image count; any other type is described by the exam title
     * for its checkupType.
     */
    private fun formatDeleteMessage(attachment: AttachmentEntry): String {
        val context = contextProvider.context
        return if (attachment.checkupType == "SKIN") context.getTytoString(
            R.string.delete_skin_images,
            attachment.skinImagesCount.toString()
        )
        else context.getTytoString(
            R.string.PROFFESIONAL_EXAM_DELETE_RECORDINGS_ARE_YOU_SURE, ExternalExam.examTitle(
                context,
                attachment.checkupType
            )
        )
    }



    /**
     * Asks for confirmation first, and only the positive button deletes. For SKIN the whole skin
     * set is removed, matching the count shown in the message.
     */
    fun removeAttachment(attachment: AttachmentEntry) {
        val message = formatDeleteMessage(attachment)
        val url = DialogUrlBuilder("tyto://showAlert") {
            fullTextMessage(message)
            positiveButton(R.string.KEY_DELETE)
            negativeButton(R.string.KEY_CANCEL)
            analyticsDialogInfo(AnalyticsScreenNames.CONFIRM_DELETE_ATTACHMENT)
            analyticsPositiveButtonActionName(AnalyticsActionNames.DELETE)
            analyticsNegativeButtonActionName(AnalyticsActionNames.CANCEL)
        }
        TorbeVikApplication.instance.dialogRegistry.show(url) { result ->
            if (result == DialogStepAction.POSITIVE) {
                if (attachment.checkupType == "SKIN") {
                    step?.removeAllSkinAttachments()
                } else {
                    step?.removeAttachment(attachment)
                }
            }
        }
    }

    fun skipGuidedFlow() = settingsController.skipGuidedFlow()

    /**
     * Falls back to an empty list when no step is attached.
     */
    fun getBodyUGPartEntries(resource: String, checkupViewType: CheckupViewType): List<UnGuidedPartEntry> {
        return this.step?.getBodyUGPartEntries(resource, checkupViewType) ?: emptyList()
    }

    /**
     * Fetches a measurement at most once per id. Example: a first call for id "a" stores null and
     * subscribes, so a second call while it is pending returns early. On success the value is
     * cached and pushed to the view, which is not gated by isUIActive here.
     */
    fun getRemoteMeasurement(id: String, url: String) {
        if(hasCachedRemoteMeasurement(id)) return
        cachedMeasurements[id] = null
        val observable = examRepository.getRemoteMeasurement(url)
            .subscribe({
                cachedMeasurements[id] = it
                view?.updateRemoteMeasurement(id, url, it)
            }, {
                // Dropping the key on failure lets a later call for the same id retry.
                cachedMeasurements.remove(id)
            })
        addDisposable(observable)
    }

    private fun hasCachedRemoteMeasurement(id: String) = cachedMeasurements.containsKey(id)

    /**
     * Returns null both while a request is pending and when the id was never requested or failed.
     */
    fun getCachedRemoteMeasurement(id: String): RemoteMeasurement? {
        return cachedMeasurements[id]
    }
}
