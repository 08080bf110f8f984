/*
 * Declares how an exam flow is driven: entering an exam for a patient and type, or starting a CCM
 * exam from a task, plus reset, back and offline end.
 */
package com.torbevik.domain.exam

import com.torbevik.data.api.tasks.model.TaskResponse
import com.torbevik.domain.models.ExamType

interface ExamController {
    fun initCallbacks()
    /**
     * Optional arguments default to null, so callers pass only what applies.
     */
    fun enter(
        patientId: Int,
        type: ExamType,
        dispatchedFromWhatToDo: Boolean? = null,
        preSelectedProviderId: Int? = null,
        serviceLineId: Int? = null,
        additionalModelData: Map<String, Any>? = null,
    )
    fun startExamCcm(
        patientId: Int,
        task: TaskResponse,
        finishUrl: String? = null,
    )
    fun reset()
    fun back()
    fun examType(): ExamType
    fun endOffline()
}
