/*
 * Creates a CCM exam through examManager, using patient, program, task and request ids taken from
 * the flow model. A progress indicator is shown before the call and hidden on both success and
 * error. Success hands the result to updateExamCreated, and the subscription is registered with
 * addDisposable.
 */
package com.torbevik.flows.feature.ccm.checkups

import com.torbevik.data.api.tasks.model.RequestResponse
import com.torbevik.data.api.tasks.model.TaskResponse
import com.torbevik.flows.steps.offline.CreateExamStep
import com.torbevik.ui.helper.hideProgress
import com.torbevik.ui.helper.showProgress

class CreateCcmExamStep: CreateExamStep() {

    override fun createExam() {
        dispatcher.showProgress()
        // A missing patient id becomes -1.
        val patientId = modelSafe?.get<Int>(
            "patient_id") ?: -1
        val programId = modelSafe?.get<Int>(
            "CcmFlowModelConsts_PROGRAM_ID")

        val taskId = modelSafe?.get<TaskResponse>(
            "CcmFlowModelConsts_CCM_TASK")
        val ccmTasks = modelSafe?.get<List<TaskResponse>>(
            "CcmFlowModelConsts_CCM_TASKS")
        // A single task with an id wins over the task list. A task without an id falls through to
        // the list, whose null ids are dropped. If neither is present, taskIds is null.
        val taskIds = when {
            taskId?.id != null -> listOf(taskId.id)
            ccmTasks != null -> ccmTasks.mapNotNull { it.id }
            else -> null
        }

        val requestId = modelSafe?.get<RequestResponse>(
            "CcmFlowModelConsts_CCM_REQUEST")
        val ccmRequests = modelSafe?.get<List<RequestResponse>>(
            "CcmFlowModelConsts_CCM_REQUESTS")
        // A single request wins over the list. If neither is present, requestIds is null.
        val requestIds = when {
            requestId != null -> listOf(requestId.id)
            ccmRequests != null -> ccmRequests.map { it.id }
            else -> null
        }

        // The third argument is true only when the model holds neither a single task nor a single
        // request.
        examManager
            .createCcmExam(
                patientId,
                programId,
                taskId == null && requestId == null,
                taskIds,
                requestIds
            )
            .subscribe(
                {
                    dispatcher.hideProgress()
                    updateExamCreated(it, patientId)
                },
                {
                    dispatcher.hideProgress()
                    showCreateExamApiError(it)
                }
            )
            .let { addDisposable(it) }
    }

}
