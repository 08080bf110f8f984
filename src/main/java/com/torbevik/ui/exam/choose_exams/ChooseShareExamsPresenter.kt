/*
 * Drives a screen where the user picks earlier exams to share with a visit, keeping the step's
 * saved selection in sync with the view and reporting analytics for it. On continue it waits until
 * every selected exam's attachments have finished uploading, showing progress from the checkup
 * manager's status snapshots and callbacks, and only then saves the selection and advances. A
 * restartable 60-second timer offers a dialog that either continues at once or resumes waiting
 * through the stored resumeWaiting closure. A separate ten-second poll refreshes the exam history
 * while the step reports that a refresh is needed.
 */
package com.torbevik.ui.exam.choose_exams

import com.torbevik.R
import com.torbevik.domain.checkup.CheckupManager
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.interfaces.AnalyticsScreenNameProvider
import com.torbevik.domain.models.AttachmentsUploadState
import com.torbevik.domain.models.UploadStatus
import com.torbevik.domain.settings.SettingsController
import com.torbevik.flows.steps.DialogStepAction
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.flows.steps.isPositive
import com.torbevik.flows.steps.choose_exams.ChooseShareExamsStep
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.base.DeviceStateNavigationStepPresenter
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.ui.helper.getTytoString
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.math.roundToInt

class ChooseShareExamsPresenter :
    DeviceStateNavigationStepPresenter<ChooseShareExamsPresenter.View, ChooseShareExamsStep>(){

    /**
     * Screen contract the presenter drives; getCurrentSelectedItems is read back when the timeout
     * dialog's continue button saves the selection.
     */
    interface View :
        DeviceStateNavigationStepPresenter.View,
        AnalyticsScreenNameProvider {
        fun setPatientInfo(patientTitle: String)
        fun showLoading(isLoading: Boolean)
        fun showExamsProgress()
        fun hideExamsProgress()
        fun updateExamsProgress(value: Int)
        fun setHistoryItems(
            items: List<ChooseExamCellModel>,
            selectedExamIds: List<Int>
        )
        fun getCurrentSelectedItems(): List<ChooseExamCellModel>
    }

    companion object{
        /**
         * The same owner key is used to register the upload observer in proceed and to remove it
         * on completion, timeout and destroy, so only one observer per presenter is tracked under
         * this key.
         */
        private const val ATTACHMENT_STATUS_OBSERVER_KEY = "CHOOSE_SHARE_EXAMS_ATTACHMENT_STATUS_OBSERVER_KEY"
        /**
         * 60 * 1000 = 60000 milliseconds, used with TimeUnit.MILLISECONDS for the upload wait
         * timer.
         */
        private const val PROGRESS_POPUP_TIMEOUT = 60 * 1000L
    }

    @Inject
    lateinit var settingsController: SettingsController

    @Inject
    lateinit var checkupManager: CheckupManager

    @Inject
    lateinit var dialogRegistry: DialogStepRegistry

    /**
     * Set by each proceed call to re-run that call's check and re-register its observer; stays
     * null until proceed runs, so the timeout dialog's wait button then does nothing.
     */
    private var resumeWaiting: (() -> Unit)? = null

    /**
     * With no step, the list is filled empty and the patient name falls back to an empty string in
     * the title.
     */
    override fun onTakeView(view: ChooseShareExamsPresenter.View) {
        super.onTakeView(view)
        view.setHistoryItems(step?.examHistory ?: emptyList(), step?.getCurrentlySelectedExamIds()?.toList() ?: emptyList())
        view.setPatientInfo(getTytoString(R.string.CHOOSE_EXAMS_TO_SHARE_TITLE, step?.getPatientName() ?: ""))
    }

    /**
     * The screenName argument is not used; the view's own name is preferred, with the recent-exams
     * screen as the fallback.
     */
    override fun trackScreenView(screenName: IAnalyticsScreenNames?) {
        analyticsReporter.analyticsScreenImpression(
            category = AnalyticsCategoryNames.ADD_RECENT_EXAMS,
            actionName = null,
            screenName = view?.getAnalyticsScreenName() ?: AnalyticsScreenNames.ADD_RECENT_EXAMS_TO_VISIT_SCREEN,
            extraParams = mapOf(
                AnalyticsExtraParamNames.AVAILABLE_EXAMS to (step?.examHistory?.size ?: 0).toString(),
                AnalyticsExtraParamNames.AVAILABLE_PENDING_EXAMS to (step?.pendingExamsSize() ?: 0).toString(),
            )
        )
    }

    /**
     * The current selection is saved into the step before refreshing, so the selected IDs read
     * back afterwards still hold the user's choices; the loading indicator is cleared on both
     * success and error.
     */
    fun refresh(items: List<ChooseExamCellModel>) {
        val step = step ?: return
        step.saveExams(items)
        view?.showLoading(true)
        addDisposable(step.refreshHistory().subscribe({
            view?.showLoading(false)
            view?.setHistoryItems(step.examHistory ?: emptyList(), step.getCurrentlySelectedExamIds().toList())
        },{throwable ->
            TytoLogger.e(TytoModule.TytoModuleOnlineVisit, "ChooseShareExamsStep - refresh failed error:${throwable?.message}")
            view?.showLoading(false)
        }))
    }

    /**
     * Analytics counts a selected item as pending when its device exam identifier matches any of
     * the step's pending exams.
     */
    fun proceed(selectedItems: List<ChooseExamCellModel>) {

        analyticsReporter.analyticsClick(
            category = AnalyticsCategoryNames.ADD_RECENT_EXAMS,
            actionName = AnalyticsActionNames.CONTINUE,
            screenName = view?.getAnalyticsScreenName(),
            extraParams = mapOf(
                AnalyticsExtraParamNames.AVAILABLE_EXAMS to (step?.examHistory?.size ?: 0).toString(),
                AnalyticsExtraParamNames.SELECTED_EXAMS to selectedItems.size.toString(),
                AnalyticsExtraParamNames.AVAILABLE_PENDING_EXAMS to (step?.pendingExamsSize() ?: 0).toString(),
                AnalyticsExtraParamNames.SELECTED_PENDING_EXAMS to selectedItems.count { item ->
                    step?.pendingExams?.any {it.examIdentifier == item.deviceExamIdentifier } == true
                }.toString(),
            )
        )

        val totalAttachments = selectedItems.size

        // Local to this call, so each press of continue gets its own guard and timer; the guard
        // ensures next() runs at most once even if the snapshot check and later callbacks both see
        // zero pending.
        var isProceeded = false
        var pendingTimer: Disposable? = null

        val checkAttachmentsUploadingStatus = { attachments: List<AttachmentsUploadState> ->
            synchronized(this) {
                // Number of distinct selected exams whose attachments are still uploading
                val finishedExamsExamIds = attachments.filter { attachment ->
                    val index = selectedItems.firstOrNull {it.deviceExamIdentifier == attachment.recordInfo.examId }

                    // Attachments that belong to exams the user did not select are ignored, so
                    // unrelated uploads never hold back the flow.
                    index != null && attachment.uploadStatus != UploadStatus.Finished
                }.mapNotNull { attachment -> selectedItems.firstOrNull {it.deviceExamIdentifier == attachment.recordInfo.examId }?.examId }.toSet().size

                // An empty selection also lands here at once, because no attachment can match, so
                // the division below never sees a zero total.
                if (finishedExamsExamIds == 0) {
                    if (!isProceeded) {
                        isProceeded = true
                        pendingTimer?.dispose()
                        view?.hideExamsProgress()
                        checkupManager.removeAttachmentStatusObserver(ATTACHMENT_STATUS_OBSERVER_KEY)
                        step?.saveExams(
                            exams = selectedItems
                        )
                        next()
                    }
                } else {
                    view?.showExamsProgress()
                    // Example: 4 selected exams with 1 still uploading gives (4 - 1) / 4 * 100 =
                    // 75 percent.
                    val completed = ((totalAttachments - finishedExamsExamIds).toFloat()  / totalAttachments.toFloat() * 100).roundToInt()
                    view?.updateExamsProgress(completed)
                    // A 60-second timer restarts on every update that still has pending exams,
                    // replacing the earlier one. When it fires, it stops observing, hides the
                    // progress and offers the timeout dialog.
                    pendingTimer?.dispose()
                    val timerDisposable = Observable.timer(PROGRESS_POPUP_TIMEOUT, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            // The observer is removed before the dialog appears, so no further
                            // callbacks restart the timer while the user decides; resumeWaiting
                            // re-registers it.
                            checkupManager.removeAttachmentStatusObserver(ATTACHMENT_STATUS_OBSERVER_KEY)
                            view?.hideExamsProgress()
                            showTimeOutMessage()
                        }

                    pendingTimer = timerDisposable
                    addDisposable(timerDisposable)
                }
            }
        }

        // Repeats the same snapshot-then-observe sequence as below, needed because the timeout
        // handler has already removed the observer.
        resumeWaiting = {
            checkAttachmentsUploadingStatus(checkupManager.getAttachmentsUploadStates())
            checkupManager.addToAttachmentStatus(
                onAttachmentStatus = checkAttachmentsUploadingStatus,
                owner = ATTACHMENT_STATUS_OBSERVER_KEY
            )
        }

        // Checking the current snapshot first shows progress, or proceeds, without waiting for the
        // next status change.
        checkAttachmentsUploadingStatus(checkupManager.getAttachmentsUploadStates())

        checkupManager.addToAttachmentStatus(
            onAttachmentStatus = checkAttachmentsUploadingStatus,
            owner = ATTACHMENT_STATUS_OBSERVER_KEY
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops upload callbacks from reaching the presenter after it is destroyed.
        checkupManager.removeAttachmentStatusObserver(ATTACHMENT_STATUS_OBSERVER_KEY)
    }

    /*
     * Show alert dialog that waiting for the media upload timed out
     */
    internal fun showTimeOutMessage() {
        // Choosing continue saves whatever the view currently has selected and advances even
        // though uploads are still pending; choosing to wait calls resumeWaiting.
        TytoLogger.d(TytoModule.TytoModuleExams,"AttachmentsPresenter:showCouldntVerifyMessage()")
        view?.hideExamsProgress()
        val dialogUrl = DialogUrlBuilder("tyto://showAlert") {
            message(R.string.time_out_waiting_for_upload_with_not_progress)
            positiveButton(R.string.KEY_CONTINUE)
            negativeButton(R.string.continue_waiting)
        }.prepare()
        dialogRegistry.show(dialogUrl) {
            if (it.isPositive()) {
                step?.saveExams(
                    exams = view?.getCurrentSelectedItems() ?: emptyList()
                )
                next()
            } else {
                resumeWaiting?.invoke()
            }
        }
    }

    /**
     * Only the positive action makes the step skip recent exams; any other answer leaves the user
     * on this screen.
     */
    fun skipRecentExams() {
        dialogRegistry.show(
            DialogUrlBuilder("tyto://internal_symptoms/skip_dialog") {
                title(R.string.CHOOSE_AVAILABLE_EXAMS_SKIP_POPUP_TITLE)
                message(R.string.CHOOSE_AVAILABLE_EXAMS_SKIP_POPUP_SUBTITLE)
                parameter(
                    key = "positive_button_text",
                    value = R.string.KEY_YES
                )
                parameter(
                    key = "negative_button_text",
                    value = R.string.KEY_NO
                )
            }
        ) {
            if (it == DialogStepAction.POSITIVE) {
                step?.skipRecentExams()
            }
        }
    }

    /**
     * The selection is saved before opening the exam so it can be restored when the user returns.
     */
    fun viewExam(examId: Int, currentlySelectedExams: List<ChooseExamCellModel>) {
        step?.saveExams(
            exams = currentlySelectedExams
        )
        step?.viewExam(
            examId = examId
        )
    }

    /**
     * Returns false when there is no step, which also ends the polling loop below.
     */
    fun shouldRefreshExams(): Boolean {
        return step?.shouldRefreshExams() ?: false
    }

    /**
     * Polls every ten seconds: when the step still wants a refresh, it reloads the history,
     * updates the list and schedules the next round after both success and failure; once
     * shouldRefreshExams returns false, no further round is scheduled.
     */
    fun updateExamsUntilNoPending() {
        addDisposable(
            Observable.timer(10, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    if (shouldRefreshExams()) {
                        step?.let { s ->
                            addDisposable(s.refreshHistory().subscribe({
                                view?.setHistoryItems(
                                    s.examHistory ?: emptyList(),
                                    s.getCurrentlySelectedExamIds().toList()
                                )
                                updateExamsUntilNoPending()
                            },{throwable ->
                                updateExamsUntilNoPending()
                                TytoLogger.e(TytoModule.TytoModuleOnlineVisit, "ChooseShareExamsStep - refresh failed error:${throwable?.message}")
                            }))
                        }
                    }
                }
        )
    }

    /**
     * Reports that the connected-device banner was shown, under the recent-exams category.
     */
    fun reportBannerImpression() {
        analyticsReporter.analyticsImpression(
            category = AnalyticsCategoryNames.ADD_RECENT_EXAMS,
            actionName = AnalyticsActionNames.CONNECTED_DEVICE_BANNER,
            screenName = view?.getAnalyticsScreenName()
        )
    }

}
