/*
 * Connects an academy exam screen's View to its navigation step. When the view is attached, the
 * presenter installs completion callbacks, subscribes to the step's checkup-status, algorithm-data
 * and device-network streams, and forwards what they report to the view. Checkup status updates
 * are dropped while the app is in the background or before onResume has run. A PATIENT_SELECT view
 * id ends the academy; any other state may lock the device, updates the view and can launch a
 * tutorial lobby once per resume. The remaining methods mostly delegate to the step or settings,
 * while deletion and back navigation go through a confirm dialog or the count of exams left.
 */
package com.torbevik.ui.academy_new.exams

import com.torbevik.R
import com.torbevik.domain.checkup.CheckupManager
import com.torbevik.domain.device.DeviceManager
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.models.AttachmentUploadStateEntry
import com.torbevik.domain.models.DeviceCheckup
import com.torbevik.domain.models.Patient
import com.torbevik.domain.models.TdNetworkMode
import com.torbevik.domain.models.UserPreferences
import com.torbevik.domain.patient.PatientController
import com.torbevik.domain.settings.SettingsController
import com.torbevik.domain.settings.SettingsManager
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
import com.torbevik.ui.device.UnGuidedPartEntry
import com.torbevik.ui.device.checkupTypeToStr
import com.torbevik.ui.device.deviceExamStateFromJsonString
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.router.ActivityMonitor
import com.torbevik.ui.router.ContextProvider
import com.torbevik.ui.router.IActionDispatcher
import com.torbevik.ui.widget.gallery.ImageGalleryCellModel
import com.torbevik.utils.TutorialUtils
import com.torbevik.web_rtc.TytoDeviceConference
import javax.inject.Inject
import javax.inject.Named

class AcademyNewExamsPresenter : NavigationStepPresenter<AcademyNewExamsPresenter.View, AcademyNewExamsStep>() {

    @Inject
    @Named("device")
    lateinit var tdConference: TytoDeviceConference

    @Inject
    lateinit var deviceManager: DeviceManager

    @Inject
    lateinit var checkupManager: CheckupManager

    @Inject
    lateinit var activityMonitor: ActivityMonitor

    @Inject
    lateinit var dialogRegistry: DialogStepRegistry

    @Inject
    lateinit var contextProvider: ContextProvider

    @Inject
    lateinit var patientsController: PatientController

    @Inject
    lateinit var settingsController: SettingsController

    @Inject
    lateinit var dispatcher: IActionDispatcher

    @Inject
    lateinit var settingsManager: SettingsManager

    /**
     * Set when a tutorial lobby is launched, so checkTutorial launches no other until onResume
     * clears it.
     */
    private var tutorialStarted = false
    /**
     * Only onResume sets this, and nothing here clears it, so every checkup status update before
     * the first onResume is ignored.
     */
    var isResumed = false

    override fun onTakeView(view: View) {
        super.onTakeView(view)
        setupAllAcademyCheckupsCompletedCallback()
        setupCheckupCompletedCallback()
        view.hideTdBadNetworkMessage()

        step?.listenToCheckupStatus { checkupViewType, jsonString, checkupData ->
            if (activityMonitor.isAppInBackground() || !isResumed) {
                return@listenToCheckupStatus
            }

            val deviceExamState = deviceExamStateFromJsonString(jsonString)

            // This state means the device left the exam screens, so the academy is finished and
            // the lock attempt, view update and tutorial check are all skipped.
            if ("PATIENT_SELECT" == deviceExamState.viewId) {
                step?.academyWasFinishedInTd()
                return@listenToCheckupStatus
            }

            // No lock is attempted while the help block status is set; otherwise the argument is
            // true when the state carries no checkup type.
            if (!deviceManager.isDeviceHelpBlockStatus) {
                step?.tryLockDevice(deviceExamState.checkupType == null)
            }

            view.onCheckupStatus(checkupViewType, deviceExamState, checkupData)

            // Runs after the view has received the state, so a tutorial opens over the already
            // updated screen.
            checkTutorial(deviceExamState)
        }

        step?.listenToAlgoData {
            view.onAlgoData(it)
        }

        step?.listenForTdConnectivityStatus {
            // Only BAD shows the message; any other mode clears both the flag and the message.
            if (it == TdNetworkMode.BAD) {
                needToShowSlowNetworkMessage = true
                view.showTdBadNetworkMessage()
            } else {
                needToShowSlowNetworkMessage = false
                view.hideTdBadNetworkMessage()
            }

            TytoLogger.d(TytoModule.TytoModuleOnlineVisit, "ExamReflectionPresenter.kt:onTakeView():listenForTdConnectivityStatus status: $it")
        }

        // Issued once per attach, after the listeners are registered and without waiting for any
        // status update.
        step?.tryLockDevice(true)
    }

    /**
     * Screen-view tracking does nothing for this presenter.
     */
    override fun trackScreenView(screenName: IAnalyticsScreenNames?) {
        //empty
    }

    /**
     * Mirrors whether the last reported device network mode was BAD; it is false until the first
     * report arrives.
     */
    var needToShowSlowNetworkMessage: Boolean = false

    interface View: NavigationStepView {
        fun setCheckupCompletedCallbackCallback(checkupCompletedCallback: (DeviceCheckup) -> Unit)
        fun setAllAcademyCheckupsCompletedDialogCallback(allAcademyCheckupsCompletedDialogCallback: () -> Unit)
        fun onCheckupStatus(viewType: CheckupViewType, deviceExamState: DeviceExamState, data: CheckupData?)
        fun onAlgoData(algoData: AlgoData)
        fun showTdBadNetworkMessage()
        fun hideTdBadNetworkMessage()
        fun getLeftExamsCount(): Int?
        fun removeImageGalleryItem(model: ImageGalleryCellModel)
    }

    /**
     * Re-enables status handling and allows one more tutorial lobby for the new resume.
     */
    fun onResume() {
        isResumed = true
        tutorialStarted = false
    }

    fun getUserPreferences(): UserPreferences = patientsController.getUserPreferences()

    fun uvulaDetectionDelay(): Float? = step?.uvulaDetectionDelay()

    fun earDrumDetectionDelay(): Float? = step?.earDrumDetectionDelay()

    fun useMetricSystem(): Boolean = settingsController.useMetricSystem()

    fun skipGuidedFlow(): Boolean =
        settingsController.skipGuidedFlow()

    /**
     * The step takes the string form of the checkup type, not the enum.
     */
    fun help(checkupType: CheckupType) {
        val mappedCheckupType = checkupTypeToStr(checkupType)
        TytoLogger.d(TytoModule.TytoModuleOnlineVisit, "open help page mappedCheckupType=$mappedCheckupType checkupType=$checkupType")
        step?.help(mappedCheckupType)
    }

    fun getDefaultPatient(): Patient? = step?.getDefaultPatient()

    /**
     * Yields an empty list, not null, when there is no step.
     */
    fun getBodyUGPartEntries(resource: String, checkupViewType: CheckupViewType): List<UnGuidedPartEntry> =
        step?.getBodyUGPartEntries(resource, checkupViewType)

            ?: emptyList()

    fun getAttachmentStatusByRecordId(id: String): AttachmentUploadStateEntry? = step?.getAttachmentStatusByRecordId(id)

    /**
     * Yields an empty list when there is no step.
     */
    fun getAttachmentByExamIdAndCheckupType(examId: String, checkupType: String): List<AttachmentUploadStateEntry> =
        step?.getAttachmentStatusesByExamIdAndCheckupType(examId, checkupType)

            ?: emptyList()

    fun deleteAttachment(attachment: AttachmentUploadStateEntry) {
        step?.deleteAttachment(attachment)
    }


    fun updateTag(id: String, tag: String) {
        step?.updateTag(id, tag)
    }

    /**
     * Only a POSITIVE dialog result deletes; any other result leaves the attachment and the
     * gallery unchanged.
     */
    fun confirmDeleteAttachment(model: ImageGalleryCellModel) {
        val message = contextProvider.context.getTytoString(R.string.EXAM_DELETE_ARE_YOU_SURE)

        val dialogUrl = DialogUrlBuilder("tyto://showAlert") {
            fullTextMessage(message)
            positiveButton(R.string.KEY_DELETE)
            negativeButton(R.string.KEY_CANCEL)
            analyticsDialogInfo(AnalyticsScreenNames.CONFIRM_DELETE_ATTACHMENT)
            analyticsPositiveButtonActionName(AnalyticsActionNames.DELETE)
            analyticsNegativeButtonActionName(AnalyticsActionNames.CANCEL)
        }

        dialogRegistry.show(dialogUrl) { result ->
            if (result == DialogStepAction.POSITIVE) {
                // Deletes through the step by the gallery model's id, then removes the cell from
                // the view so the gallery matches without a reload.
                step?.deleteAttachmentById(model.id)
                view?.removeImageGalleryItem(model)
            }
        }
    }

    fun backPressed() {
        // With no view the count falls back to 0, so the academy closes directly; for example, 3
        // exams left shows the exit dialog with 3.
        val leftExams = view?.getLeftExamsCount() ?: 0

        if (leftExams == 0) {
            step?.examsCompletedCloseAcademy()
        } else {
            step?.showExitDialog(leftExams)
        }
    }

    fun setUiUpdateState(allowUpdate: Boolean) = step?.setUiUpdateState(allowUpdate)

    /**
     * Completing every academy checkup closes the academy the same way a back press with no exams
     * left does.
     */
    private fun setupAllAcademyCheckupsCompletedCallback() {
        view?.setAllAcademyCheckupsCompletedDialogCallback {
            step?.examsCompletedCloseAcademy()
            return@setAllAcademyCheckupsCompletedDialogCallback
        }
    }

    /**
     * Only the completed checkup's name is passed on to the step.
     */
    private fun setupCheckupCompletedCallback() {
        view?.setCheckupCompletedCallbackCallback { checkup: DeviceCheckup ->
            step?.checkupCompleted(checkup.name)
        }
    }

    private fun checkTutorial(deviceExamState: DeviceExamState) {
        if (!tutorialStarted) {
            // States without a checkup type never start a tutorial.
            deviceExamState.checkupType?.let {
                val mappedCheckupType = checkupTypeToStr(it)

                // On a match the flag is set before launching, so later status updates in the same
                // resume cannot start another lobby.
                if (TutorialUtils.shouldShowTutorial(mappedCheckupType, settingsManager, false)) {
                    tutorialStarted = true
                    TutorialUtils.runTutorialLobby(mappedCheckupType, dispatcher, AnalyticsCategoryNames.ACADEMY)
                }
            }
        }
    }


}
