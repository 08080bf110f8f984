/*
 * Shows the unidentified exams as groups keyed by creation day and handles what the user does with
 * them. When the view attaches, the exams are read from the manager: an empty list either hides
 * the feature and shows a dialog that discards the step, or does nothing when the flow was started
 * from the main screen, and a non-empty list is grouped and pushed to the view. Selecting an exam
 * reports analytics, stores its id and patient number in the flow model and advances the step.
 * Deleting goes through a confirmation dialog and then an asynchronous server call whose outcome
 * drives the caller's callbacks.
 */
package com.torbevik.ui.unidentified_exam.unidentified_exams_list

import com.torbevik.R
import com.torbevik.data.api.model.getTytoHttpErrorData
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsExtraParamNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.exam.ExamManager
import com.torbevik.domain.interfaces.AnalyticsScreenNameProvider
import com.torbevik.domain.models.getPerformedCheckupsIcons
import com.torbevik.domain.models.unidentified_exams.UnidentifiedExam
import com.torbevik.domain.models.unidentified_exams.UnidentifiedExamsGroupedByDate
import com.torbevik.domain.unidentified_exams.UnidentifiedExamsManager
import com.torbevik.domain.unidentified_exams.UnidentifiedExamsState
import com.torbevik.flows.core.presentation.NavigationStepPresenter
import com.torbevik.flows.steps.DialogStepAction
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.flows.steps.unidentified_exams.UnidentifiedExamsListStep
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.ui.helper.getTytoString
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject

class UnidentifiedExamsListPresenter : NavigationStepPresenter<UnidentifiedExamsListPresenter.View, UnidentifiedExamsListStep>(
) {

    companion object {
        /**
         * Formatting with Locale.US keeps day names in English whatever the device language, and
         * since the time is dropped, all exams created on the same calendar day get the same key.
         */
        const val GROUPS_DATE_FORMAT = "EEEE dd.MM.yyyy" // EEEE for day name, dd for day of month - 2 characters, MM for month
    }
    @Inject
    lateinit var dialogRegistry: DialogStepRegistry
    @Inject
    lateinit var examManager: ExamManager
    @Inject
    lateinit var unidentifiedExamsManager: UnidentifiedExamsManager

    interface View : NavigationStepPresenter.NavigationStepView, AnalyticsScreenNameProvider {
        fun setUnidentifiedExamsGroupedByDate(unidentifiedExamsGroupedByDate: List<UnidentifiedExamsGroupedByDate>)
    }

    val analyticsScreenName: IAnalyticsScreenNames
        get() = AnalyticsScreenNames.PENDING_UNASSIGNED_EXAMS_SCREEN

    /**
     * The count is read from the manager at call time, so it reflects exams deleted since the view
     * loaded; for three exams the value is "3".
     */
    fun getViewLoadExtraParams(): Map<IAnalyticsExtraParamNames, String> {
        return mapOf(
            AnalyticsExtraParamNames.NUMBER_OF_EXAMS to unidentifiedExamsManager.getUnidentifiedExams().size.toString()
        )
    }

    override fun onTakeView(view: View) {
        super.onTakeView(view)
        handleUnidentifiedExams()
    }

    /**
     * Runs on every view attach, so the list is rebuilt from the manager each time rather than
     * kept in the presenter.
     */
    private fun handleUnidentifiedExams() {
        val unidentifiedExams = unidentifiedExamsManager.getUnidentifiedExams()
        if (unidentifiedExams.isEmpty()) {
            // The flag defaults to false when absent, and comparing with != true also treats a
            // null flow model as not started from the main screen, so the hide-and-dialog branch
            // runs in both cases.
            if (flowModel?.get("FlowModelConsts_IS_STARTED_FROM_MAIN_SCREEN", false) != true) {
                unidentifiedExamsManager.updateUnidentifiedExamsState(UnidentifiedExamsState.HIDDEN)
                showAllExamsSubmittedDialog()
            }
        } else {
            view?.setUnidentifiedExamsGroupedByDate(groupExamsByDate(unidentifiedExams))
        }
    }

    private fun showAllExamsSubmittedDialog() {
        val dialog = DialogUrlBuilder("tyto://dialog_all_unidentified_exams_submitted") {
            analyticsDialogInfo(AnalyticsScreenNames.ALL_UNASSIGNED_EXAMS_SUBMITTED_DIALOG)
            positiveButton(R.string.KEY_CLOSE)
        }
        // Any action on this dialog discards the step, not only the close button.
        dialogRegistry.show(dialog) { discard() }
    }

    private fun groupExamsByDate(unidentifiedExams: List<UnidentifiedExam>): List<UnidentifiedExamsGroupedByDate> {
        // groupBy keeps groups in order of each key's first appearance and keeps list order inside
        // each group, so groups are not sorted by date unless the manager's list already is.
        return unidentifiedExams.groupBy { formatDateWithoutTime(it.deviceCreationDate) }
            .map { UnidentifiedExamsGroupedByDate(it.key, it.value) }
    }

    /**
     * An exam with no creation date falls under the current day's group.
     */
    private fun formatDateWithoutTime(date: Date?): String =
        SimpleDateFormat(GROUPS_DATE_FORMAT, Locale.US).format(date ?: Date())

    fun onUnidentifiedExamSelected(unidentifiedExam: UnidentifiedExam) {
        val checkups = unidentifiedExam.performedCheckups
        // The reported count is the number of icons derived from the checkups, not the size of the
        // checkup collection itself.
        val amount = checkups.getPerformedCheckupsIcons().size.toString()
        analyticsReporter.analyticsClick(
            AnalyticsCategoryNames.UNASSIGNED_EXAMS_FLOW,
            AnalyticsActionNames.UNASSIGNED_EXAM,
            analyticsScreenName,
            mapOf(
                AnalyticsExtraParamNames.NUMBER_OF_CHECKUPS to amount,
                AnalyticsExtraParamNames.IS_PHOTO to (!unidentifiedExam.imageUrl.isNullOrEmpty()).toString(),
                AnalyticsExtraParamNames.UNIQUE_EXAM_ID to unidentifiedExam.examId.toString()
            )
        )
        // Both values are stored before onNext so the following step can read them from the flow
        // model.
        flowModel?.add("UNIDENTIFIED_EXAM_ID", unidentifiedExam.examId)
        flowModel?.add("UNIDENTIFIED_PATIENT_NUMBER", unidentifiedExam.unidentifiedPatientNumber)
        step?.onNext()
    }

    /**
     * cancelDelete runs when the user cancels or the server call fails; deleteGroupSection runs
     * only after a successful delete.
     */
    fun showAreYouSureDialog(unidentifiedExam: UnidentifiedExam, cancelDelete: () -> Unit, deleteGroupSection: () -> Unit) {
        val dialog: DialogUrlBuilder = DialogUrlBuilder("tyto://tyto_universal_visual_alert") {
            analyticsDialogInfo(AnalyticsScreenNames.CONFIRM_DELETE_UNASSIGNED_EXAM_DIALOG)
            analyticsPositiveButtonActionName(AnalyticsActionNames.DELETE_UNASSIGNED_EXAM)
            title(getTytoString(R.string.KEY_ARE_YOU_SURE_TITLE))
            fullTextMessage(getTytoString(R.string.CONFIRM_DELETE_EXAM_SUBTITLE, unidentifiedExam.unidentifiedPatientNumber))
            setTytoUniversalVisualDialogParams(visualName = "ic_attention", height = 74, branded = true)
            positiveButton(R.string.CONFIRM_DELETE_EXAM_CTA)
            neutralButton(R.string.KEY_CANCEL)
            parameter("neutral_btn_should_not_be_branded", true)
            parameter("is_cancelable", false)
        }
        // The exam is deleted on the server only after the user confirms (positive action).
        dialogRegistry.show(dialog) {
            // Only POSITIVE and NEUTRAL are handled; any other action calls neither callback.
            if (it == DialogStepAction.POSITIVE) {
                deleteUnidentifiedExam(unidentifiedExam.examId, cancelDelete, deleteGroupSection)
            } else if (it == DialogStepAction.NEUTRAL) {
                cancelDelete()
            }
        }
    }

    private fun deleteUnidentifiedExam(examId: Int, cancelDelete: () -> Unit, deleteGroupSection: () -> Unit) {
        val disposable = examManager.deleteExam(examId, false)
            .subscribe(
                {
                    // The exam is removed from the step's data before the view callback runs, so
                    // the view can rely on the step already being updated.
                    step?.removeUnidentifiedExam(examId)
                    deleteGroupSection()
                    TytoLogger.d(TytoModule.TytoModuleGeneral, "UnidentifiedExamsListPresenter.kt:deleteUnidentifiedExam() success")
                },
                {
                    cancelDelete()
                    // The logged code is null when no HTTP error data can be extracted from the
                    // throwable.
                    TytoLogger.e(TytoModule.TytoModuleGeneral, "UnidentifiedExamsListPresenter.kt:deleteUnidentifiedExam() error: ${it.getTytoHttpErrorData()?.code}")
                }
            )
        // Registering the subscription with the presenter lets its disposal be managed together
        // with the presenter's other subscriptions.
        addDisposable(disposable)
    }

    /**
     * Reports the click only; opening the image is left to the caller.
     */
    fun onImageClickedAnalytics(exam: UnidentifiedExam) {
        analyticsReporter.analyticsClick(
            AnalyticsCategoryNames.UNASSIGNED_EXAMS_FLOW,
            AnalyticsActionNames.UNASSIGNED_EXAM_PHOTO,
            analyticsScreenName,
            mapOf(
                AnalyticsExtraParamNames.UNIQUE_EXAM_ID to exam.examId.toString()
            )
        )
    }
}
