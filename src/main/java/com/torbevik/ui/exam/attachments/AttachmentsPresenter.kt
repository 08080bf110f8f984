/*
 * Runs the attachments screen of an exam flow: it loads the step's attachment list, shows it
 * newest first, and measures upload progress as the share of entries that are FINISHED or ERROR.
 * When the user presses next, it may first ask about a missing second blood-pressure reading, then
 * either proceeds through the step or starts a Timer loop that re-checks progress every five
 * seconds until progress reaches 100, a timeout fires, or the flow is left. Dialogs go through
 * DialogStepRegistry, and lastPresentedDialogId remembers a timeout or error dialog so a later
 * processAttachments can hide it. The remaining methods pass user actions (add, delete, preview,
 * measure) to step and report analytics. onTakeView resets the polling counters and loads the add
 * settings that the is…Enabled getters read.
 */
package com.torbevik.ui.exam.attachments

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.torbevik.R
import com.torbevik.data.api.tasks.model.TaskResponse
import com.torbevik.data.repository.exam.ExamRepository
import com.torbevik.domain.data_store.DataStore
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsExtraParamNames
import com.torbevik.domain.models.AttachmentEntry
import com.torbevik.domain.models.AttachmentScreenMode
import com.torbevik.domain.models.AttachmentUploadStatusEntry
import com.torbevik.domain.models.ExamType
import com.torbevik.domain.models.Patient
import com.torbevik.domain.models.RemoteMeasurement
import com.torbevik.domain.models.User
import com.torbevik.domain.models.UserPreferences
import com.torbevik.domain.models.isOffline
import com.torbevik.domain.offline.AttachmentsAddSettings
import com.torbevik.domain.offline.AttachmentsStep
import com.torbevik.domain.offline.DefaultAttachmentsAddSettings
import com.torbevik.domain.patient.PatientController
import com.torbevik.domain.settings.SettingsController
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.domain.state_holder.StateHolder
import com.torbevik.flows.core.presentation.NavigationStepPresenter
import com.torbevik.flows.steps.DialogStepAction
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.ui.external_exam.base.ExternalExam
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.tytoString
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler
import com.torbevik.ui.router.ActivityMonitor
import com.torbevik.ui.router.ContextProvider
import com.torbevik.ui.router.IActionDispatcher
import com.torbevik.ui.wheezes.InsightsButtonState
import java.util.Timer
import java.util.TimerTask
import javax.inject.Inject

/**
 * Most actions go through step?, so they do nothing while step is null.
 */
open class AttachmentsPresenter : NavigationStepPresenter<AttachmentsPresenter.View, AttachmentsStep>() {
    /**
     * Discards the attachments, asking for confirmation when there are any
     */
    override fun discard() {
        // The click is reported before the emptiness check, so both paths record it.
        analyticsReporter.analyticsClick(AnalyticsCategoryNames.EXAM_HOME_SCREEN, AnalyticsActionNames.DISCARD, getAnalyticsScreenName())
        // cachedAttachments is filled only by updateAttachments, so until the first async load
        // finishes the screen closes without asking.
        if (cachedAttachments.isEmpty()) {
            discardConfirmed()
        } else {
            val dialogInput = DialogUrlBuilder("tyto://showAlert") {
                title(R.string.RPM_EXAM_LIBRARY_DISCARD_TITLE)
                message(R.string.EXAM_ARE_YOU_SURE_DISCARD_TITLE)
                positiveButton(R.string.KEY_YES)
                negativeButton(R.string.KEY_NO)
                analyticsDialogInfo(AnalyticsScreenNames.ATTACHMENTS_SCREEN_DISCARD_CONFIRMATION)
                analyticsPositiveButtonActionName(AnalyticsActionNames.YES)
                analyticsNegativeButtonActionName(AnalyticsActionNames.NO)
            }
            // Only POSITIVE closes; dismissing or pressing No leaves the screen as it is.
            dialogRegistry.show(dialogInput) { action ->
                when (action) {
                    DialogStepAction.POSITIVE -> discardConfirmed()
                    else                      -> Unit
                }
            }
        }
    }

    private fun discardConfirmed() {
        // Passes true, while the public closeExamReview passes false.
        step?.closeExamReview(true)
    }

    fun onPause() {
    }

    /**
     * User clicked on next
     */
    override fun next() {
        // In EXAM_FINISHED mode the next button resends the exam, and the blood-pressure and
        // upload checks are skipped.
        if (step?.getMode() == AttachmentScreenMode.EXAM_FINISHED) {
            analyticsReporter.analyticsClick(
                AnalyticsCategoryNames.OFFLINE_FLOW,
                AnalyticsActionNames.RESEND_EXAM,
                getAnalyticsScreenName()
            )
            resendExam()
            return
        }
        // When the dialog is shown, the flow continues from its callback instead of here.
        if (showSecondBloodPressureResultMissedDialog()) {
            return
        }
        processAttachments()
    }

    /**
     * Returns true when the dialog was shown and the caller must stop, and false when the check is
     * skipped.
     */
    private fun showSecondBloodPressureResultMissedDialog(): Boolean {
        if (skipBloodPressureMeasurementsCheck())
            return false

        val dialogInput = DialogUrlBuilder("tyto://showAlert") {
            title(R.string.BP_CATEGORIES_CHECK_DIALOG_TITLE)
            message(R.string.BP_CATEGORIES_CHECK_DIALOG_MESSAGE)
            positiveButton(R.string.BP_CATEGORIES_CHECK_DIALOG_CONTINUE)
            negativeButton(R.string.BP_CATEGORIES_CHECK_DIALOG_CANCEL)

            // the negative button is not branded in this dialog
            parameter("negative_btn_should_not_be_branded", "true")

            analyticsPositiveButtonActionName(AnalyticsActionNames.YES)
            analyticsNegativeButtonActionName(AnalyticsActionNames.CONTINUE)
            analyticsDialogInfo(AnalyticsScreenNames.BP_SECOND_MEASUREMENT_NOT_DONE_DIALOG)
        }

        // The else branch covers the negative button and any other action, and all of them resume
        // processAttachments.
        dialogRegistry.show(dialogInput) { action ->
            when (action) {
                DialogStepAction.POSITIVE -> {
                    measureBloodPressure()
                }

                else                      -> processAttachments()
            }
        }
        return true
    }

    /**
     * Proceeds at 100 percent and otherwise shows progress and starts polling; for example, with 3
     * attachments and 2 completed, progress is 66, so tracking starts with lastProgressValue = 66.
     */
    private fun processAttachments() {
        val progress = getProgress()
        TytoLogger.d(TytoModule.TytoModuleExams, "AttachmentsPresenter next() with progress=$progress")
        if (progress == 100) {
            view?.hideProgress()
            // ERROR entries count as completed in getProgress, so failures are only reported once
            // every entry has settled.
            if (wasError()) {
                showAttachmentsErrorDialog()
            } else {
                // Hides a timeout or error dialog left open by polling, so it does not stay on
                // screen after proceeding.
                lastPresentedDialogId?.let {
                    dialogRegistry.hide(it)
                    lastPresentedDialogId = null
                }
                // Set before proceeding so that any pending timer pass in startProgressTracking
                // stops instead of rescheduling.
                controllerProccedButtonPressed = true
                step?.proceedButtonPressed()
            }
        } else {
            // This is the baseline that startProgressTracking compares against to detect movement.
            lastProgressValue = progress
            view?.updateProgress(lastProgressValue)
            if (view?.isProgressShowing == false) {
                view?.showProgress()
            }
            startProgressTracking()
        }
    }

    private fun resendExam() {
        step?.processResendExam()
    }

    /**
     * Each pass increments waitCycle, so it counts the five-second waits since progress last
     * moved; the reset value -1 becomes 0 on the next pass.
     */
    private fun startProgressTracking() {
        waitCycle++
        // When exit the flow, we do not need to trigger another progress check
        if (controllerProccedButtonPressed || view?.isDestroyed() == true) {
            waitCycle = -1
            return
        }

        val progress = getProgress()
        view?.updateProgress(progress)
        TytoLogger.d(
            TytoModule.TytoModuleExams,
            "AttachmentsPresenter:startProgressTracking() waitCycle=$waitCycle progress=$progress lastProgressValue=$lastProgressValue"
        )
        // Progress moved, so the stall counter restarts and another pass is scheduled with the new
        // baseline.
        if (progress > lastProgressValue) {
            waitCycle = -1
            lastProgressValue = progress
            // Each Timer runs one task that cancels its own timer, so its thread ends after the
            // pass; the pass runs on that timer thread, which is why the dialogs below post to the
            // UI thread.
            val timer = Timer("startProgressTracking", false)
            timer.schedule(object : TimerTask() {
                override fun run() {
                    timer.cancel()
                    startProgressTracking()
                }
            }, WAIT_TIME)
            return
        }
        // Stall time in milliseconds; for example, waitCycle 7 gives 35000 ms, which passes the
        // 30000 ms disconnected limit, while the 900000 ms limit is first exceeded at waitCycle
        // 181.
        val period = (WAIT_TIME * waitCycle)
        // Stuck too long while Tyto is not connected
        if (step?.isTytoConnected() != true && period > TIME_OUT_NO_PROGRESS_AND_TD_DISCONNECTED) {
            waitCycle = -1
            showCouldntVerifyMessage()
            return
        }
        // Stuck too long
        if (period > TIME_OUT_NO_PROGRESS) {
            waitCycle = -1
            showTimeOutMessage()
            return
        }
        val timer = Timer("startProgressTracking", false)
        timer.schedule(object : TimerTask() {
            override fun run() {
                timer.cancel()
                startProgressTracking()
            }
        }, WAIT_TIME)
    }

    /**
     * id is the cache key and url is what is fetched; a non-empty id already in the map, even as
     * an in-flight null, returns at once, while an empty id is never cached on success and so
     * refetches every time.
     */
    fun getRemoteMeasurement(id: String, url: String) {
        if (id.isNotEmpty() && hasCachedRemoteMeasurement(id)) {
            return
        }
        // To avoid repeated requests before the measurement will be fetched
        cachedMeasurements[id] = null
        addDisposable(examRepository.getRemoteMeasurement(url).subscribe({ measurement ->
            if (id.isNotEmpty()) {
                cachedMeasurements[id] = measurement
            }
            view?.updateRemoteMeasurement(id, url, measurement!!)
        }, {
            if (id.isNotEmpty()) {
                cachedMeasurements.remove(id)
            }
        }))
    }

    /**
     * Also true for an in-flight null placeholder.
     */
    private fun hasCachedRemoteMeasurement(url: String): Boolean {
        return cachedMeasurements.containsKey(url)
    }

    /**
     * Returns null both when the id is absent and while its fetch is still in flight.
     */
    fun getCachedRemoteMeasurement(id: String): RemoteMeasurement? {
        return cachedMeasurements[id]
    }

    var userPreferences: UserPreferences? = null
        set(value) {
            field = value
        }

    /**
     * Reached from the timer thread; polling has already stopped, since startProgressTracking
     * returns without rescheduling after calling this.
     */
    private fun showTimeOutMessage() {
        TytoLogger.d(TytoModule.TytoModuleExams, "AttachmentsPresenter:showTimeOutMessage()")
        contextProvider.activityContext?.runOnUiThread {
            view?.hideProgress()
            // The id is kept so processAttachments can hide this dialog if the user proceeds
            // another way.
            lastPresentedDialogId = dialogRegistry.show(
                DialogUrlBuilder("tyto://showAlert") {
                    message(R.string.time_out_waiting_for_upload_with_not_progress)
                    positiveButton(R.string.KEY_CONTINUE)
                    negativeButton(R.string.continue_waiting)

                    analyticsDialogInfo(AnalyticsScreenNames.TIME_OUT_WAITING_FOR_UPLOAD_WIT_NOT_PROGRESS)
                    analyticsPositiveButtonActionName(AnalyticsActionNames.CONTINUE)
                    analyticsNegativeButtonActionName(AnalyticsActionNames.CONTINUE_WAITING)
                }) { action ->
                lastPresentedDialogId = null
                when (action) {
                    // Continue proceeds with whatever has uploaded, or offers a discard if nothing
                    // usable is left.
                    DialogStepAction.POSITIVE -> processWithNotCompleteExam()

                    // Continue waiting resets the counter and re-enters the presenter's next,
                    // which runs the blood-pressure check again and starts a fresh polling chain.
                    DialogStepAction.NEGATIVE -> {
                        waitCycle = -1
                        this@AttachmentsPresenter.next()
                    }

                    else                      -> Unit
                }
            }
        }
    }

    /**
     * Same shape as the timeout dialog but shown after 30 seconds without progress while
     * disconnected; only Continue acts here, and the connect button just closes it.
     */
    private fun showCouldntVerifyMessage() {
        TytoLogger.d(TytoModule.TytoModuleExams, "AttachmentsPresenter:showCouldntVerifyMessage()")
        contextProvider.activityContext?.runOnUiThread {
            view?.hideProgress()
            lastPresentedDialogId = dialogRegistry.show(
                DialogUrlBuilder("tyto://showAlert") {
                    message(R.string.EXAM_CANNOT_VERIFY_RECORDINGS_PROCESSED_TITLE)
                    positiveButton(R.string.KEY_CONTINUE)
                    negativeButton(R.string.EXAM_CONNECT_TYTO)

                    analyticsDialogInfo(AnalyticsScreenNames.EXAM_CANNOT_VERIFY_RECORDINGS_PROCESSED_TITLE)
                    analyticsPositiveButtonActionName(AnalyticsActionNames.CONTINUE)
                    analyticsNegativeButtonActionName(AnalyticsActionNames.CONNECT_TYTO)
                }
            ) { action ->
                lastPresentedDialogId = null
                when (action) {
                    DialogStepAction.POSITIVE -> processWithNotCompleteExam()
                    else                      -> Unit
                }
            }
        }
    }

    /**
     * Proceeds when at least one attachment is not ERROR, which includes ones still uploading; for
     * example, 3 attachments all in ERROR, or an empty list, lead to the discard notice instead.
     */
    private fun processWithNotCompleteExam() {
        if (cachedAttachments.count { it.uploadStatus != AttachmentUploadStatusEntry.ERROR } >= 1) {
            controllerProccedButtonPressed = true
            step?.proceedButtonPressed()
        } else {
            val dialogInput = DialogUrlBuilder("tyto://showAlert") {
                title(R.string.EXAM_DISCARD)
                positiveButton(R.string.KEY_OK)
                analyticsDialogInfo(AnalyticsScreenNames.EXAM_DISCARD)
                analyticsPositiveButtonActionName(AnalyticsActionNames.OK)
            }
            dialogRegistry.show(dialogInput) { action ->
                when (action) {
                    // Calls the base discard directly, which skips this class's confirmation
                    // dialog and analytics.
                    DialogStepAction.POSITIVE -> { super@AttachmentsPresenter.discard() }
                    else                      -> Unit
                }
            }
        }
    }

    /**
     * Passes false, unlike discardConfirmed.
     */
    fun closeExamReview() {
        step?.closeExamReview(false)
    }

    fun showInsights() {
        // The impression is reported before the canProceed gate, so it is recorded even when the
        // tap is ignored.
        getInsightsButtonStateLiveData().value?.let {
            reportInsightsButtonState(it)
        }
        if (canProceed()) {
            updateDebounce()
            step?.showInsights()
        }
    }

    fun getInsightsButtonStateLiveData(): LiveData<InsightsButtonState> {
        // Without a step, this returns a new LiveData fixed at GONE.
        return step?.getInsightsButtonStateLiveData() ?: MutableLiveData(InsightsButtonState.GONE)
    }

    /**
     * Attachments reload on every resume; the view is read-only in every mode except
     * EXAM_IN_ACTIVE_EDIT, and resend is enabled only in EXAM_FINISHED mode when the step allows
     * it.
     */
    fun onResume() {
        updateAttachments()
        val mode = step?.getMode()
        // Elvis binds tighter than ||, so this reads as (forceShowNextButton ?: false) || mode !=
        // EXAM_FINISHED: the button shows in any mode but EXAM_FINISHED unless the step forces it.
        val nextButton = step?.forceShowNextButton() ?: false || mode != AttachmentScreenMode.EXAM_FINISHED
        view?.setViewMode(
            mode != AttachmentScreenMode.EXAM_IN_ACTIVE_EDIT, nextButton,
            step?.enableResendExam() == true && mode == AttachmentScreenMode.EXAM_FINISHED
        )
    }

    /**
     * These getters read the settings loaded in onTakeView, and the defaults apply before that.
     */
    fun isExternalPulseOximeterEnabled(): Boolean {
        return attachmentsAddSettings.enablePulseOximeter
    }

    fun isSpirometerEnabled(): Boolean {
        return attachmentsAddSettings.enableSpirometer
    }

    fun isWeightEnabled(): Boolean {
        return attachmentsAddSettings.enableMeasureWeight
    }

    fun isBloodPressureEnabled(): Boolean {
        return attachmentsAddSettings.enableMeasureBloodPressure
    }

    fun isAddExamEnabled(): Boolean {
        return attachmentsAddSettings.addExternalExams
    }

    fun addMoreExamsEnabled(): Boolean {
        return attachmentsAddSettings.addMoreExams
    }

    /**
     * SKIN entries stand for a group of images, so their message uses skinImagesCount; other types
     * are named by their exam title.
     */
    private fun formatDeleteMessage(attachment: AttachmentEntry): String {
        val context = contextProvider.context
        return when (attachment.checkupType) {
            "SKIN" -> {
                context.getTytoString(
                    R.string.delete_skin_images,
                    attachment.skinImagesCount.toString()
                )
            }

            else      -> {
                context.getTytoString(
                    R.string.PROFFESIONAL_EXAM_DELETE_RECORDINGS_ARE_YOU_SURE,
                    ExternalExam.examTitle(context, attachment.checkupType)
                )
            }
        }
    }

    /**
     * Deletes only after confirmation; a SKIN entry removes every skin attachment at once, which
     * matches the grouped message.
     */
    fun removeExternalExam(attachment: AttachmentEntry) {
        val message = formatDeleteMessage(attachment)
        dialogRegistry.show(
            DialogUrlBuilder("tyto://showAlert") {
                fullTextMessage(message)
                positiveButton(R.string.KEY_DELETE)
                negativeButton(R.string.KEY_CANCEL)
                analyticsDialogInfo(AnalyticsScreenNames.REMOVE_EXTERNAL_EXAM)
                analyticsPositiveButtonActionName(AnalyticsActionNames.DELETE)
                analyticsNegativeButtonActionName(AnalyticsActionNames.CANCEL)
            }
        ) { action ->
            when (action) {
                DialogStepAction.POSITIVE -> {
                    when (attachment.checkupType) {
                        "SKIN" -> {
                            step?.removeAllSkinAttachments()
                        }
                        else      -> {
                            step?.removeAttachment(attachment)
                        }
                    }
                }

                else                      -> Unit
            }
        }
    }

    fun openAttachmentPreview(attachment: AttachmentEntry) {
        // Preview opens for finished uploads and for attachments that are not from TD; TD entries
        // still uploading or failed are ignored.
        if (attachment.uploadStatus == AttachmentUploadStatusEntry.FINISHED ||
            !attachment.isFromTD
        ) {
            when (attachment.checkupType) {
                "SKIN" -> {
                    step?.selectAllSkinAttachments()
                }
                else      -> {
                    step?.selectAttachments(arrayListOf(attachment))
                }
            }
        }
    }

    fun getPatient(): Patient? {
        return step?.selectedPatient
    }

    fun canUsePatientsSearch(): Boolean {
        return settingsManager.getUserPrivileges().usePatientSearch
    }

    fun enableTutorials(): Boolean {
        return step?.enableTutorials() ?: false
    }

    fun getCachedUser(): User? {
        return step?.getCachedUser()
    }

    @Inject
    lateinit var settingsManager: SettingsManager

    @Inject
    lateinit var patientsController: PatientController

    @Inject
    lateinit var activityMonitor: ActivityMonitor

    @Inject
    lateinit var settingsController: SettingsController

    @Inject
    lateinit var dialogRegistry: DialogStepRegistry

    @Inject
    lateinit var examRepository: ExamRepository

    @Inject
    lateinit var dispatcher: IActionDispatcher

    @Inject
    lateinit var stateHolder: StateHolder

    @Inject
    lateinit var dispatchUtilHandler: DispatchUtilHandler

    @Inject
    lateinit var contextProvider: ContextProvider

    @Inject
    lateinit var dataStore: DataStore

    /**
     * Set to true when proceeding, and nothing in this class sets it back to false, so it also
     * blocks later polling on the same presenter.
     */
    private var controllerProccedButtonPressed: Boolean = false
    /**
     * Holds the registry id of the open timeout or error dialog; the dialog callbacks clear it.
     */
    private var lastPresentedDialogId: Int? = null
    private var lastProgressValue: Int = 0
    /**
     * -1 means the counter was just reset; startProgressTracking raises it to 0 on its next pass.
     */
    private var waitCycle = -1
    /**
     * Replaced as a whole by each updateAttachments; progress, error, discard and blood-pressure
     * checks all read it.
     */
    private var cachedAttachments: ArrayList<AttachmentEntry> = ArrayList()
    /**
     * Keyed by measurement id; a null value marks a fetch in flight.
     */
    private val cachedMeasurements = mutableMapOf<String, RemoteMeasurement?>()
    private var attachmentsAddSettings: AttachmentsAddSettings = DefaultAttachmentsAddSettings()

    /**
     * The polling counters reset each time a view attaches, but controllerProccedButtonPressed
     * does not.
     */
    override fun onTakeView(view: View) {
        super.onTakeView(view)

        lastProgressValue = 0
        waitCycle = -1
        userPreferences = patientsController.getUserPreferences()
        attachmentsAddSettings = step?.getAttachmentsAddSettings() ?: DefaultAttachmentsAddSettings()
    }

    /**
     * After loading, if the progress indicator is showing (the user is waiting after next) and all
     * entries have settled, this completes without waiting for the next timer pass.
     */
    private fun updateAttachments() {
        step?.getAttachmentsAsync {
            cachedAttachments = ArrayList(it.sortedByDescending { attachment -> attachment.timestamp })
            // Loads already cached temperature measurement
            cachedAttachments.forEach { attachment ->
                if (attachment.checkupType == "TEMPERATURE" && attachment.result.isNullOrEmpty() && attachment.id.isNotEmpty()) {
                    getCachedRemoteMeasurement(attachment.id)?.let { m ->
                        attachment.result = m.result?.toString()
                        attachment.resultUnit = m.measurementUnit
                    }
                }
            }
            view?.updateAttachments(cachedAttachments)

            val currentProgress = getProgress()
            TytoLogger.d(TytoModule.TytoModuleExams, "AttachmentsPresenter:updateAttachments() progress=$currentProgress")
            view?.updateProgress(currentProgress)
            if (view?.isProgressShowing == true && currentProgress >= 100) {
                if (wasError()) {
                    TytoLogger.d(TytoModule.TytoModuleExams, "AttachmentsPresenter:updateAttachments() wasError")
                    view?.hideProgress()
                    showAttachmentsErrorDialog()
                } else {
                    // Goes through next, so the mode and blood-pressure checks run again before
                    // proceeding.
                    next()
                }
            }
        }
    }

    /**
     * An empty list counts as 100, so next proceeds at once when nothing was added.
     */
    private fun getProgress(): Int {
        // If no measurements added yet
        if (cachedAttachments.isEmpty()) {
            return 100
        }
        val completed = cachedAttachments.count {
            it.uploadStatus == AttachmentUploadStatusEntry.FINISHED ||
                    it.uploadStatus == AttachmentUploadStatusEntry.ERROR
        }
        // 1.0 forces floating-point math and toInt truncates, so for example 2 of 3 gives 66 and
        // only all settled gives 100.
        return (1.0 * completed / cachedAttachments.size * 100).toInt()
    }

    // Check if any attachments had an error
    private fun wasError(): Boolean {
        return cachedAttachments.any { it.uploadStatus == AttachmentUploadStatusEntry.ERROR }
    }

    /**
     * The checks run in priority order: home monitoring, then CCM, then a professional offline
     * exam, then the step's own answer.
     */
    fun showDiscardMenuOption(): Boolean {

        if (step?.homeMonitoringMode == true) {
            return true
        }

        // On CCM: shown unless this is a history exam that is not being edited
        if (step?.isCcm == true) {
            // A missing exam_type counts as ONLINE here.
            val examType = step?.modelSafe?.get<ExamType>("exam_type", ExamType.ONLINE)
            return examType != ExamType.HISTORY || step?.getMode() == AttachmentScreenMode.EXAM_IN_ACTIVE_EDIT
        }

        // User is prof and in offline mode
        if (settingsController.isProfUser && step?.modelSafe?.get<ExamType>("exam_type")?.isOffline() == true) {
            return true
        }

        // Otherwise the step decides
        return step?.showDiscardMenuOption() ?: false
    }
    /**
     * Lists the title of each failed attachment on its own line, then a prompt; the text is built
     * on the calling thread and the dialog shown on the UI thread.
     */
    private fun showAttachmentsErrorDialog() {
        val failedExams: String = cachedAttachments.filter {
            it.uploadStatus == AttachmentUploadStatusEntry.ERROR
        }.joinToString("\n") {
            ExternalExam.examTitle(contextProvider.context, it.checkupType)
        }
        val message = "$failedExams\n${R.string.what_whould_you_like_to_do.tytoString}"
        contextProvider.activityContext?.runOnUiThread {
            lastPresentedDialogId = dialogRegistry.show(
                DialogUrlBuilder("tyto://showAlert") {
                    title(R.string.EXAM_PROBLEMS_PROCESSING_RECORDINGS_TITLE)
                    fullTextMessage(message)
                    positiveButton(R.string.KEY_CONTINUE)
                    analyticsDialogInfo(AnalyticsScreenNames.EXAM_PROBLEMS_PROCESSING_RECORDINGS_TITLE)
                    analyticsPositiveButtonActionName(AnalyticsActionNames.CONTINUE)
                }
            ) { action ->
                lastPresentedDialogId = null
                when (action) {
                    DialogStepAction.POSITIVE -> processWithNotCompleteExam()
                    else                      -> Unit
                }
            }
        }
    }

    fun trackExternalExamClicked(actionName: AnalyticsActionNames) {
        analyticsReporter.analyticsClick(AnalyticsCategoryNames.EXAM_HOME_SCREEN, actionName, getAnalyticsScreenName())
    }

    fun trackAddExamClicked() {
        analyticsReporter.analyticsClick(AnalyticsCategoryNames.EXAM_HOME_SCREEN, AnalyticsActionNames.EXTERNAL_EXAMS, getAnalyticsScreenName())
    }

    fun addExternalExam() {
        step?.addExternalAttachment("tyto://external_exam_home")
    }

    fun playTutorial() {
        step?.playTutorial()
    }

    /**
     * The four measure methods pass true as the second argument, while addExternalExam uses the
     * one-argument form.
     */
    fun measureWeight() {
        step?.addExternalAttachment("tyto://external_exam_medm_weight", true)
    }

    fun measureBloodPressure() {
        step?.addExternalAttachment("tyto://external_exam_medm_blood_pressure", true)
    }

    fun measureBloodOxygen() {
        step?.addExternalAttachment("tyto://external_exam_medm_pulse_oximeter", true)
    }

    fun measureSpirometer() {
        step?.addExternalAttachment("tyto://external_exam_medm_spirometer", true)
    }

    /**
     * Home monitoring always hides it; otherwise it shows only when patient search is not allowed
     * and the step asks for it.
     */
    fun showCloseButton(): Boolean {
        return if (step?.homeMonitoringMode == true) {
            false
        } else {
            return !canUsePatientsSearch() && step?.showCloseButton() == true
        }
    }

    fun showToolbarClose(): Boolean {
        return step?.showToolbarCloseButton() ?: false
    }

    /**
     * The fallbacks here and below apply only when step is null.
     */
    fun getToolbarCloseText(): String {
        return step?.getToolbarCloseText() ?: R.string.KEY_CLOSE.tytoString
    }

    fun getPrimaryButtonText(): String {
        return step?.nextButtonText() ?: R.string.PROFESSIONAL_EXAM_FINISH_EXAM.tytoString
    }

    fun getAnalyticsScreenName(): AnalyticsScreenNames {
        return step?.getAnalyticsScreenName() ?: AnalyticsScreenNames.ATTACHMENTS_SCREEN
    }

    fun getAnalyticsExtraParams(): Map<IAnalyticsExtraParamNames, String> {
        return mapOf(AnalyticsExtraParamNames.EXTERNALS_ONLY to stateHolder.isInExternalOnlyOfflineExam().toString())
    }

    /**
     * A GONE state is never reported.
     */
    fun reportInsightsButtonState(state: InsightsButtonState) {
        if (state != InsightsButtonState.GONE) {
            analyticsReporter.analyticsImpression(
                AnalyticsCategoryNames.EXAM_HOME_SCREEN,
                AnalyticsActionNames.INSIGHTS_FLOATING,
                getAnalyticsScreenName(),
                mapOf(
                    AnalyticsExtraParamNames.STATE to state.stateName,
                    AnalyticsExtraParamNames.IS_PRO_UNGUIDED to settingsManager.isProUnguidedUser().toString()
                )
            )
        }
    }

    /**
     * Returns true to skip the dialog: for pro-unguided users, when the setting is off or missing,
     * or when the flow carries CCM tasks.
     */
    fun skipBloodPressureMeasurementsCheck(): Boolean {
        if (settingsManager.isProUnguidedUser()) {
            return true
        }

        val shouldCheckIfSecondMeasurementWasDone = settingsManager.getUserParams().bloodPressureCategories?.checkMultipleMeasurementsDone == true
        if (!shouldCheckIfSecondMeasurementWasDone)
            return true

        // run is inline, so the returns inside exit skipBloodPressureMeasurementsCheck itself; a
        // null modelSafe skips the block.
        step?.modelSafe?.run {
            // skip when the flow carries CCM tasks
            if (get<TaskResponse>("CcmFlowModelConsts_CCM_TASK") != null)
                return true

            if (get<List<TaskResponse>>("CcmFlowModelConsts_CCM_TASKS")?.isNotEmpty() == true) {
                return true
            }
        }
        // Check if second measurement of blood pressure exists
        val hasMeasurementInAttachments = cachedAttachments.count { it.checkupType == "BLOOD_PRESSURE" } == 1

        return !hasMeasurementInAttachments
    }

    /**
     * Both the professional-user flag and the general parameter must be true.
     */
    fun shouldForceEnableButton(): Boolean {
        return settingsController.isProfUser && settingsManager.getGeneralParams().enableUserSkipTytoAttachmentPage
    }

    /**
     * All values are milliseconds; the two timeouts are Int and are compared with the Long period
     * computed from WAIT_TIME.
     */
    companion object {
        /**
         * 5 seconds
         */
        const val WAIT_TIME = 5000L

        /**
         *  (15*60*1000)= 15 mins
         **/
        const val TIME_OUT_NO_PROGRESS = (15 * 60 * 1000)

        /**
         *  (30*1000)= 30 seconds
         **/
        const val TIME_OUT_NO_PROGRESS_AND_TD_DISCONNECTED = (30 * 1000)
    }

    /**
     * The contract the screen implements for this presenter.
     */
    interface View : NavigationStepPresenter.NavigationStepView {
        fun hideProgress()

        /**
         * Nullable, and startProgressTracking stops only on true.
         */
        fun isDestroyed(): Boolean?

        val isProgressShowing: Boolean

        fun setViewMode(onlyView: Boolean, canGoNext: Boolean, enableResend: Boolean)

        fun showMessage(stringId: Int)

        fun showProgress()

        fun updateAttachments(attachments: ArrayList<AttachmentEntry>)

        fun updateProgress(value: Int)

        fun updateRemoteMeasurement(id: String, url: String, measurement: RemoteMeasurement)
    }
}
