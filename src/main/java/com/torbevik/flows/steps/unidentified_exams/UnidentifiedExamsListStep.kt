/*
 * Loads unidentified exams while a progress indicator is shown. Exams that have a device creation
 * date are stored in the shared UnidentifiedExamsManager, and then the list screen is dispatched.
 * A load error hides progress and discards the step. Removing an exam goes through the same
 * manager, and the step discards itself once the list becomes empty.
 */
package com.torbevik.flows.steps.unidentified_exams

import com.torbevik.domain.exam.ExamManager
import com.torbevik.domain.unidentified_exams.UnidentifiedExamsManager
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchNavigationStep
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler
import javax.inject.Inject

class UnidentifiedExamsListStep : DispatchNavigationStep() {

    @Inject
    lateinit var dispatchUtilHandler: DispatchUtilHandler

    @Inject
    lateinit var examManager: ExamManager

    @Inject
    lateinit var unidentifiedExamsManager: UnidentifiedExamsManager

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        dispatchUtilHandler.showProgress()
        // The subscription is registered through addDisposable, which ties it to the step's
        // disposables.
        addDisposable(
            examManager
                .getUnidentifiedExams()
                .subscribe({ exams ->
                    // Keep only exams that have a device creation date
                    val examsWithCreationDates = exams.filter { it.deviceCreationDate != null }.toMutableList()
                    // For example, three loaded exams where one has a null deviceCreationDate
                    // leave two stored.
                    unidentifiedExamsManager.setUnidentifiedExams(examsWithCreationDates)
                    dispatchUtilHandler.hideProgress()
                    dispatchUi("tyto://exam", "UNIDENTIFIED_EXAMS_SCREEN")
                }, {
                    // Progress is hidden in both callbacks, so the indicator is cleared whether
                    // loading succeeds or fails.
                    dispatchUtilHandler.hideProgress()
                    onDiscard()
                })
        )
    }

    fun removeUnidentifiedExam(examId: Int) {
        unidentifiedExamsManager.removeUnidentifiedExam(examId)
        // The manager is read after the removal, so removing the last exam discards the step.
        if (unidentifiedExamsManager.getUnidentifiedExams().isEmpty()) {
            onDiscard()
        }
    }
}
