/*
 * Mirrors a device-driven exam on screen and lets the user act on it. onTakeView subscribes to
 * three step streams: checkup status, algorithm data and device network quality. Status updates
 * are dropped while the app is in the background. A finishing or patient-select state ends the
 * flow, a changed exam id discards it, and any other update goes to the view and may start a
 * tutorial. Most other methods delegate to the step and fall back to a default when no step is
 * attached, and onResume re-arms the one-tutorial guard that checkTutorial sets.
 */
package com.torbevik.ui.exam.examReflection

import com.torbevik.R
import com.torbevik.domain.generated.IAnalyticsExtraParamNames
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.help.HelpManager
import com.torbevik.domain.interfaces.DONT_USE_createAnalyticsAction
import com.torbevik.domain.models.AttachmentUploadStateEntry
import com.torbevik.domain.models.Patient
import com.torbevik.domain.models.RecommendedCheckup
import com.torbevik.domain.models.SkipTytoExamPage
import com.torbevik.domain.models.TdNetworkMode
import com.torbevik.domain.models.UserPreferences
import com.torbevik.domain.offline.OfflineExamReflectionStep
import com.torbevik.domain.patient.PatientController
import com.torbevik.domain.settings.SettingsController
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.domain.user.UserManager
import com.torbevik.flows.core.presentation.NavigationStepPresenter
import com.torbevik.flows.steps.DialogStepAction
import com.torbevik.flows.steps.DialogStepRegistry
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
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.router.ActivityMonitor
import com.torbevik.ui.router.ContextProvider
import com.torbevik.ui.router.IActionDispatcher
import com.torbevik.ui.widget.gallery.ImageGalleryCellModel
import com.torbevik.utils.TutorialUtils
import com.torbevik.utils.isValidDeviceVersionForNewAcademy
import com.torbevik.web_rtc.TytoDeviceConference
import javax.inject.Inject
import javax.inject.Named

/**
 * Binds the exam-reflection View to an OfflineExamReflectionStep, which supplies the data streams
 * and performs the actions.
 */
class ExamReflectionPresenter :
    NavigationStepPresenter<ExamReflectionPresenter.View, OfflineExamReflectionStep>() {

    @Inject
    @field:Named("device")
    lateinit var tdConference: TytoDeviceConference

    @Inject
    lateinit var patientsController: PatientController

    @Inject
    lateinit var settingsController: SettingsController

    @Inject
    lateinit var settingsManager: SettingsManager

    @Inject
    lateinit var userManager: UserManager

    @Inject
    lateinit var dispatcher: IActionDispatcher

    @Inject
    lateinit var activityMonitor: ActivityMonitor

    @Inject
    lateinit var dialogRegistry: DialogStepRegistry

    @Inject
    lateinit var contextProvider: ContextProvider

    @Inject
    lateinit var helpManager: HelpManager

    /**
     * Copied from the step's selected patient on each onTakeView, and only the presenter can
     * change it.
     */
    var patient: Patient? = null
        private set
    /**
     * Holds the first non-null exam id seen in a status update; later updates with a different id
     * discard the flow.
     */
    var examId: String? = null
    /**
     * Set when a tutorial is launched so that later status updates do not launch it again;
     * onResume clears it.
     */
    private var tutorialStarted = false
    private var lastAnalyticsViewType: CheckupViewType? = null
    /**
     * Refreshed from each forwarded status update and read by checkTutorial to choose between the
     * tutorial lobby and the legacy video.
     */
    private var deviceVersion: String? = null
    /**
     * Follows the latest connectivity status: true only while the last status was BAD.
     */
    var needToShowSlowNetworkMessage = false

    override fun onTakeView(view: View) {
        super.onTakeView(view)
        this.setUiUpdateState(true)
        patient = step?.selectedPatient
        // The banner stays hidden until a BAD connectivity status arrives.
        view.hideTdBadNetworkMessage()

        step?.listenToCheckupStatus { viewType, jsonData, data ->
            if (activityMonitor.isAppInBackground()) {
                return@listenToCheckupStatus
            }
            var deviceExamState = deviceExamStateFromJsonString(jsonData)

            // The viewId is checked before the exam-id guard, so these two states end the flow
            // even when their exam id differs from the latched one.
            when (deviceExamState.viewId) {
                "EXAM_FINISHING" -> {
                    step?.proceedToExamReview()
                    return@listenToCheckupStatus
                }

                "PATIENT_SELECT" -> {
                    // Already submitted: go to the exam review
                    if (ExamStatus.SUBMITTED == deviceExamState.previousExamStatus) {
                        step?.proceedToExamReview()
                    } else {
                        // Not submitted: the exam was finished on the device
                        step?.examWasFinishedInTd()
                    }
                    return@listenToCheckupStatus
                }
            }

            // If the first update carries a null exam id, examId stays null and the next update
            // latches instead.
            if (examId == null) {
                //at the begin examId will be undefined. set it once for further exam.
                examId = deviceExamState.examId
            }
            // Example: the first update has exam "A" and is latched; a later update with exam "B"
            // calls onDiscard and is not forwarded to the view.
            if (examId != null && !examId.equals(deviceExamState.examId)) {
                //if device still in other exam - exiting from current flow
                TytoLogger.d(
                    TytoModule.TytoModuleOfflineVisit,
                    "ExamReflectionPresenter.kt: on listenToCheckupStatus- exam Id was changed. exit flow"
                )
                step?.onDiscard()
                return@listenToCheckupStatus
            }
            view.onCheckupStatus(viewType, deviceExamState, data)
            // Stored before checkTutorial runs, so the tutorial choice uses the version from this
            // same update.
            deviceVersion = deviceExamState.version
            // Tutorials start only once a patient is selected.
            if (step?.selectedPatient != null) {
                checkTutorial(viewType, deviceExamState)
            }

        }

        step?.listenToAlgoData { algoData ->
            view.onAlgoData(algoData)
        }

        step?.listenForTdConnectivityStatus { status ->
            if (status == TdNetworkMode.BAD) {
                needToShowSlowNetworkMessage = true
                view.showTdBadNetworkMessage()
            } else {
                needToShowSlowNetworkMessage = false
                view.hideTdBadNetworkMessage()
            }
            TytoLogger.d(TytoModule.TytoModuleOnlineVisit, "ExamReflectionPresenter.kt:onTakeView():listenForTdConnectivityStatus status: $status")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the status streams subscribed to in onTakeView.
        step?.stopDeviceStatusUpdates()
    }

    override fun trackScreenView(screenName: IAnalyticsScreenNames?) {
        // Only home-monitoring (task) mode reports this impression; in other modes the method does
        // nothing.
        if (step?.homeMonitoringMode != true) return
        // A missing patient_id is reported as "-1".
        val patientId = step?.modelSafe?.get("patient_id") as Int? ?: -1
        val additionalParams = mutableMapOf<IAnalyticsExtraParamNames, String>(
            AnalyticsExtraParamNames.PATIENT_ID to patientId.toString(),
            AnalyticsExtraParamNames.CONNECTION_TYPE to "TytoDevice"
        )
        step?.modelSafe?.get("CcmFlowModelConsts_CCM_TASKS") as List<*>?

        // Always analyticsScreenImpression for this screen
        analyticsReporter.analyticsScreenImpression(
            AnalyticsCategoryNames.CCM,
            DONT_USE_createAnalyticsAction(""),
            AnalyticsScreenNames.OFFLINE_EXAM_RC_ANALYZING,
            additionalParams
        )
    }


    val recommendedCheckupsList: List<RecommendedCheckup>?
        get() = step?.getRecommendedCheckupsList()

    /**
     * Defaults to true when no step is attached.
     */
    fun shouldShowRecommendationScreen(): Boolean = step?.shouldShowRecommendationScreen() ?: true

    fun uvulaDetectionDelay(): Float? = step?.uvulaDetectionDelay()

    fun earDrumDetectionDelay(): Float? = step?.earDrumDetectionDelay()

    fun setUiUpdateState(allowUpdate: Boolean) = step?.setUiUpdateState(allowUpdate)

    interface View : NavigationStepPresenter.NavigationStepView {
        fun onCheckupStatus(
            viewType: CheckupViewType,
            deviceExamState: DeviceExamState,
            data: CheckupData?
        )

        fun onAlgoData(algoData: AlgoData)

        fun removeImageGalleryItem(model: ImageGalleryCellModel)

        fun showTdBadNetworkMessage()
        fun hideTdBadNetworkMessage()
    }

    fun help(checkupType: CheckupType) {
        val mappedCheckupType = checkupTypeToStr(checkupType)
        TytoLogger.d(
            TytoModule.TytoModuleOnlineVisit,
            "open help page mappedCheckupType=$mappedCheckupType checkupType=$checkupType"
        )
        step?.help(mappedCheckupType)
    }

    fun deleteAttachment(attachment: AttachmentUploadStateEntry) {
        step?.deleteAttachment(attachment)
    }

    fun updateTag(id: String, tag: String) {
        step?.updateTag(id, tag)
    }

    /**
     * The attachment is deleted only when the user confirms; cancel or any other action leaves it
     * untouched.
     */
    fun confirmDeleteAttachment(model: ImageGalleryCellModel) {
        val msg = contextProvider.context.getTytoString(R.string.EXAM_DELETE_ARE_YOU_SURE)
        val url = DialogUrlBuilder("tyto://showAlert") {
            fullTextMessage(msg)
            positiveButton(R.string.KEY_DELETE)
            negativeButton(R.string.KEY_CANCEL)
            analyticsDialogInfo(AnalyticsScreenNames.CONFIRM_DELETE_ATTACHMENT)
            analyticsPositiveButtonActionName(AnalyticsActionNames.DELETE)
            analyticsNegativeButtonActionName(AnalyticsActionNames.CANCEL)
        }
        dialogRegistry.show(url) { action ->
            if (action == DialogStepAction.POSITIVE) {
                // Removes the attachment from the step first, then drops the gallery cell from the
                // view, if a view is attached.
                step?.deleteAttachmentById(model.id)
                view?.removeImageGalleryItem(model)
            }
        }
    }

    fun useMetricSystem(): Boolean = settingsController.useMetricSystem()

    fun getAttachmentStatusByRecordId(id: String): AttachmentUploadStateEntry? {
        return step?.getAttachmentStatusByRecordId(id)
    }

    fun getAttachmentByExamIdAndCheckupType(
        examId: String,
        checkupType: String
    ): List<AttachmentUploadStateEntry> {
        // Returns an empty list when no step is attached, so callers need no null check.
        return step?.getAttachmentStatusesByExamIdAndCheckupType(examId, checkupType) ?: emptyList()
    }

    fun getUserPreferences(): UserPreferences {
        return patientsController.getUserPreferences()
    }

    fun skipGuidedFlow(): Boolean = settingsController.skipGuidedFlow()

    fun getAnalyticsScreenName(): AnalyticsScreenNames {
        return AnalyticsScreenNames.OFFLINE_EXAM_RC_ANALYZING
    }

    fun getBodyUGPartEntries(resource: String, checkupViewType: CheckupViewType): List<UnGuidedPartEntry> {
        return step?.getBodyUGPartEntries(resource, checkupViewType) ?: emptyList()
    }

    fun skipDeviceExam(listener: () -> Unit) {
        step?.skipDeviceExam(listener)
    }

    fun showSkipButton(): Boolean {
        // && binds tighter than ||, so the button shows if the step asks for it, or if the user is
        // a professional user and the general params set skipTytoExamPage to USER_SKIP.
        return (step?.showSkipDeviceButton() ?: false) || settingsController.isProfUser && settingsManager.getGeneralParams().skipTytoExamPage == SkipTytoExamPage.USER_SKIP
    }

    fun isSkipExamDialogActive(): Boolean = step?.isSkipExamDialogActive() ?: false

    /**
     * Uses the same home-monitoring test that gates trackScreenView.
     */
    fun isTaskMode(): Boolean = step?.homeMonitoringMode == true

    fun discardOfflineExam() {
        step?.discardOfflineExam()
    }

    fun uaBackClicked(success: () -> Unit) {
        // Wraps success in a new lambda, so the step calls it only when its back handling reports
        // success.
        step?.uaBackClicked { success() }
    }

    fun helpClicked() {
        // Open generic help, not tied to a specific checkup type.
        help(CheckupType.UNKNOWN)
    }

    fun onResume() {
        // Allow starting tutorials again after returning to this screen.
        tutorialStarted = false
    }

    /**
     * On the device-control EXAM_HOME view it asks the step to auto-continue with the OFF type.
     * Otherwise, for a known checkup type whose tutorial should show, it launches either the lobby
     * or the legacy video.
     */
    private fun checkTutorial(
        viewType: CheckupViewType,
        deviceExamState: DeviceExamState
    ) {
        // The auto-continue branch never sets the flag, so it runs again on every qualifying
        // status update.
        if (tutorialStarted) return
        if (viewType == CheckupViewType.DEVICE_CONTROL && deviceExamState.viewId == "EXAM_HOME") {
            step?.tryAutoContinue(checkupTypeToStr(CheckupType.OFF))
        } else {
            val checkupType = deviceExamState.checkupType
            if (checkupType != null) {
                val workflowStr = checkupTypeToStr(checkupType)
                if (TutorialUtils.shouldShowTutorial(
                        workflowStr,
                        settingsManager,
                        false
                    )
                ) {
                    // Set before launching, so status updates that arrive while the tutorial runs
                    // cannot start a second one.
                    tutorialStarted = true
                    // New-academy device versions get the tutorial lobby, which is not marked as
                    // seen in this method.
                    if (isValidDeviceVersionForNewAcademy(deviceVersion)) {
                        TutorialUtils.runTutorialLobby(
                            workflowStr,
                            dispatcher,
                            AnalyticsCategoryNames.OFFLINE_FLOW
                        )
                    } else {
                        // On the legacy path the tutorial is marked as seen before the video
                        // plays, so it will not be offered again even if playback is abandoned.
                        TutorialUtils.markExamTutorialAsSeen(
                            checkupType,
                            settingsManager,
                            userManager
                        )
                        val url: String =
                            TutorialUtils.getTutorialVideoName(checkupType, settingsManager)
                        TutorialUtils.playTutorial(
                            url,
                            settingsManager,
                            dispatcher
                        )
                    }
                }
            }
        }
    }
}
