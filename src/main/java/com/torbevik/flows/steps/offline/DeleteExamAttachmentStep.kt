/*
 * Deletes one exam attachment chosen earlier in the flow, then advances the flow whatever the
 * outcome. onEnter reads the exam and the attachment from the shared flow model and calls
 * ExamManager.deleteAttachment with both the device and server attachment ids. On success the
 * attachment is also removed from the model. On failure or missing input it only logs, and every
 * branch ends in onNext. The subscription is registered through addDisposable so it lives with the
 * step.
 */
package com.torbevik.flows.steps.offline

import com.torbevik.domain.exam.ExamManager
import com.torbevik.domain.exam.getExamObject
import com.torbevik.domain.exam.removeAttachmentByAttachmentId
import com.torbevik.domain.models.Attachment
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchStep
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.utils.getStackTraceStringFromThrowable
import javax.inject.Inject

class DeleteExamAttachmentStep : DispatchStep() {

    @Inject
    lateinit var examManager: ExamManager

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        val examObject = model.getExamObject()
        // A missing entry yields null and sends the step down the log-and-skip branch below.
        val deleteAttachment: Attachment? =
            model.get<Attachment>("FlowModelConsts_DELETE_ATTACHMENT_ID")

        if (examObject != null && deleteAttachment != null) {
            TytoLogger.i(
                TytoModule.TytoModuleExams,
                "DeleteExamAttachmentStep.kt examManager.deleteAttachment(): ${deleteAttachment.attachmentId}"
            )

            examManager.deleteAttachment(
                examId = examObject.serverId,
                deviceAttachmentId = deleteAttachment.deviceId,
                serverAttachmentId = deleteAttachment.attachmentId
            ).subscribe({
                TytoLogger.i(
                    TytoModule.TytoModuleExams,
                    "DeleteExamAttachmentStep.kt examManager.deleteAttachment() success: ${deleteAttachment.attachmentId}"
                )
                // The model copy is dropped only after the delete succeeds, so after a failed
                // delete the attachment is still listed in the model.
                model.removeAttachmentByAttachmentId(deleteAttachment.attachmentId)
                onNext()
            }, {
                TytoLogger.e(
                    TytoModule.TytoModuleExams,
                    "DeleteExamAttachmentStep.kt examManager.deleteAttachment() failed: ${getStackTraceStringFromThrowable(it)}"
                )

                // Failure is not surfaced to the user; the flow continues exactly as on success.
                onNext()
            }).also {
                addDisposable(it)
            }
        } else {
            TytoLogger.i(
                TytoModule.TytoModuleExams,
                "DeleteExamAttachmentStep.kt examManager.deleteAttachment() Cannot find attachment to delete."
            )
            onNext()
        }
    }
}
