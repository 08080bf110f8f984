/*
 * Marks each exam chosen for sharing as ready for review on the server before the flow moves on.
 * One request is started per exam id. Callbacks count finished requests and successes in local
 * variables they share. When the finished count reaches the number of ids, progress is hidden. The
 * flow then continues in its entry direction if every request succeeded, or shows an error dialog
 * and discards if not. An empty id list skips the requests and the progress indicator entirely.
 */
package com.torbevik.flows.steps.exam

import com.torbevik.R
import com.torbevik.domain.exam.ExamManager
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.navigateAccordingToFlowDirection
import com.torbevik.flows.core.step.base.DispatchNavigationStep
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.flows.steps.choose_exams.ChooseShareExamsExt.getShareExamsIds
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler
import com.torbevik.utils.getStackTraceStringFromThrowable
import javax.inject.Inject

class SetSharedExamsReadyForReviewStep : DispatchNavigationStep() {

    @Inject
    lateinit var dialogRegistry: DialogStepRegistry
    @Inject
    lateinit var dispatchUtilHandler: DispatchUtilHandler
    @Inject
    lateinit var examManager: ExamManager

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        TytoLogger.d(TytoModule.TytoModuleGeneral, "SetSharedExamsReadyForReviewStep.kt onEnter()")

        setShareExamsReadyForReview {
            navigateAccordingToFlowDirection(flowDirection)
        }
    }

    /**
     * The callback runs at most once: directly when there are no ids, or from the check after the
     * last request finishes, and then only if every request succeeded.
     */
    private fun setShareExamsReadyForReview(onExamsUpdated: () -> Unit) {
        val examIds = model.getShareExamsIds()
        if (examIds.isEmpty()) {
            onExamsUpdated()
            return
        }
        TytoLogger.d(
            TytoModule.TytoModuleGeneral,
            "SetSharedExamsReadyForReviewStep.kt setExamsReadyForReview()"
        )
        // Both counters are captured and changed by the callbacks. Each callback passes their
        // current values to the check, so whichever request finishes last, in any order, triggers
        // completion. For example, three ids with one failure end at 3 finished and 2 successes,
        // which leads to the error dialog.
        var exampUpdatedCounter = 0
        var examSuccessCount = 0
        val examCount = examIds.size

        dispatchUtilHandler.showProgress()
        for (examId in examIds) {
            val disposable = examManager.setExamReadyForReview(examId)
                .subscribe({
                    exampUpdatedCounter++
                    examSuccessCount++
                    checkIfAllExamsWhereUpdatedAndContinue(
                        exampUpdatedCounter,
                        examCount,
                        examSuccessCount,
                        onExamsUpdated
                    )
                }, { throwable ->
                    TytoLogger.e(
                        TytoModule.TytoModuleExams,
                        "SetSharedExamsReadyForReviewStep.kt examManager.setExamReadyForReview(exam) examId: $examId; failed! ${getStackTraceStringFromThrowable(throwable)}"
                    )
                    // A failure counts as finished but not as a success, so a single failed exam
                    // is enough to stop the flow from continuing.
                    exampUpdatedCounter++
                    checkIfAllExamsWhereUpdatedAndContinue(
                        exampUpdatedCounter,
                        examCount,
                        examSuccessCount,
                        onExamsUpdated
                    )
                })
            addDisposable(disposable)
        }
    }

    private fun checkIfAllExamsWhereUpdatedAndContinue(
        examUpdatedCounter: Int,
        examCount: Int,
        examSuccessCount: Int,
        onExamsUpdated: () -> Unit
    ) {
        // Returns early until the final request has reported, so progress stays visible and no
        // navigation happens while requests are still outstanding.
        if (examUpdatedCounter != examCount) {
            return
        }
        dispatchUtilHandler.hideProgress()
        if (examSuccessCount == examCount) {
            onExamsUpdated()
            return
        }
        TytoLogger.d(
            TytoModule.TytoModuleGeneral,
            "SetSharedExamsReadyForReviewStep.kt setExamReadyForReview() failed"
        )
        val dialogBuilder = DialogUrlBuilder("tyto://general/error") {
            title(R.string.EXAM_CLINICIANS_PLEASE_TRY_AGAIN_LATER)
            parameter("positive_button_text", R.string.KEY_OK)
        }
        // Closing the dialog discards the flow rather than navigating in the entry direction.
        dialogRegistry.show(dialogBuilder) {
            onDiscard()
        }
    }
}
