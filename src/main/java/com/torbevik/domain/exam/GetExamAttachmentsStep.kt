/*
 * A flow step that loads attachments for a set of exams into the model, showing progress while
 * requests run. Exam ids come from a stored list, or from the model's exams when that list is
 * empty. Every request, whether it succeeds or fails, decrements a shared counter, and the step
 * advances when the counter reaches zero.
 */
package com.torbevik.domain.exam

import com.torbevik.flows.core.model.FlowModel
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchStep
import com.torbevik.flows.feature.getExamIds
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.helper.hideProgress
import com.torbevik.ui.helper.showProgress
import com.torbevik.ui.router.IActionDispatcher
import com.torbevik.utils.getStackTraceStringFromThrowable

class GetExamAttachmentsStep(val dispatcher: IActionDispatcher,
                             val examManager: ExamManager) : DispatchStep() {

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        TytoLogger.d(TytoModule.TytoModuleExams, "GetExamAttachmentsStep.cpp::runStep")
        // An empty stored list is filled in place from getExamIds.
        val examIds: ArrayList<Int> = model["FlowModelConstsEXAMS_IDS_LIST"] ?: ArrayList()
        if (examIds.isEmpty()) {
            examIds.addAll(model.getExamIds())
        }
        // Counts outstanding requests; the step moves on once all have finished
        var numOfExams = examIds.size
        // With no ids there is nothing to wait for, so the step advances at once without showing
        // progress; onNext still calls hideProgress.
        if (examIds.isEmpty()) {
            TytoLogger.d(TytoModule.TytoModuleExams, "GetExamAttachmentsStep.cpp::exams map is empty.")
            onNext()
            return
        }
        showProgress(dispatcher)
        for (examId in examIds) {
            val examAttachmentsStream = examManager.getExamAttachments(examId)
            val subscribe = examAttachmentsStream.subscribe({ attachments ->
                model.addAttachments(attachments)
                numOfExams--
                if (numOfExams <= 0) {
                    onNext()
                }
            }, {
                // A failed request still counts as finished, so one failure does not stall the
                // step.
                TytoLogger.e(TytoModule.TytoModuleExams, "GetExamAttachmentsStep.kt onEnter() examManager.getExamAttachments() failed! " + getStackTraceStringFromThrowable(it))
                numOfExams--
                if (numOfExams <= 0) {
                    onNext()
                }
            })
            addDisposable(subscribe)
        }
    }

    /**
     * Drops the attachments gathered into the model when the step is cleaned up.
     */
    override fun cleanUp(model: FlowModel) {
        model.remove("FlowModelConsts_CURRENT_ATTACHMENTS")
        super.cleanUp(model)
    }

    override fun onNext() {
        hideProgress(dispatcher)
        super.onNext()
    }
}
