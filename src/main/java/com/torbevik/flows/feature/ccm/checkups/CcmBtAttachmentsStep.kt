/*
 * Starts an external device exam chosen by the task or request stored in the flow model, and
 * discards this step when that exam is dismissed or discarded. A stored task wins over a stored
 * request; with neither, dispatch and end handling fall to the base attachments step.
 */
package com.torbevik.flows.feature.ccm.checkups

import com.torbevik.data.api.tasks.model.RequestResponse
import com.torbevik.data.api.tasks.model.TaskResponse
import com.torbevik.domain.offline.AttachmentsStep
import com.torbevik.flows.core.flow.FlowEndReason
import com.torbevik.flows.core.model.FlowModel

/**
 * responsible to be the main workflow for the CCM Bluetooth attachments
 */
class CcmBtAttachmentsStep : AttachmentsStep() {
    /**
     * Left empty so no insights are set up for these attachments.
     */
    override fun initInsights() {
        // no insights at this point
    }

    override fun onExternalFlowEnded(reason: FlowEndReason, flModel: FlowModel) {
        // A dismissed or discarded external exam discards this step only when the model holds a
        // task or request; otherwise the base class handles the end.
        if (reason == FlowEndReason.DISMISSED || reason == FlowEndReason.DISCARDED) {
            if (isCcmBluetoothFlow()) {
                onDiscard()
                return
            }
        }

        super.onExternalFlowEnded(reason, flModel)
    }

    override fun onDispatch(model: FlowModel) {
        with(model) {
            val task = get("CcmFlowModelConsts_CCM_TASK") as TaskResponse?
            if (task != null) {
                // A null request or null details reach the else branch of startTask, which
                // discards the step.
                startTask(task.request?.details)
                return
            }
            val request = get("CcmFlowModelConsts_CCM_REQUEST") as RequestResponse?
            if (request != null) {
                startTask(request.details)
                return
            }
        }
        super.onDispatch(model)
    }

    private fun isCcmBluetoothFlow(): Boolean {
        return modelSafe?.exists("CcmFlowModelConsts_CCM_TASK") == true || modelSafe?.exists("CcmFlowModelConsts_CCM_REQUEST") == true
    }

    /**
     * Both SPIROMETER and SPIROMETRY open the same spirometer exam; any other or null type
     * discards the step.
     */
    private fun startTask(taskType: String?) {
        when (taskType) {
            "WEIGHT" -> addExternalAttachment("tyto://external_exam_medm_weight")
            "SPIROMETER" -> addExternalAttachment("tyto://external_exam_medm_spirometer")
            "SPIROMETRY" -> addExternalAttachment("tyto://external_exam_medm_spirometer")
            "OXIMETER" -> addExternalAttachment("tyto://external_exam_medm_pulse_oximeter")
            "BLOOD_PRESSURE" -> addExternalAttachment("tyto://external_exam_medm_blood_pressure")
            else -> onDiscard()
        }
    }
}
