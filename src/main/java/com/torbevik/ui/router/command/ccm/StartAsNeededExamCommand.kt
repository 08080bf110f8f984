/*
 * Launches the as-needed CCM exam flow from URL parameters: execute fills a new flow model from
 * the params, marks the analytics flow state, runs one step, then clears that state and dispatches
 * the finish URL.
 */
package com.torbevik.ui.router.command.ccm

import com.torbevik.core.extensions.decodeOrNull
import com.torbevik.domain.interfaces.AnalyticsEventsManager
import com.torbevik.domain.models.ExamType
import com.torbevik.domain.patient.PatientManager
import com.torbevik.flows.core.flow.flowBuilder
import com.torbevik.flows.core.model.FlowModel
import com.torbevik.flows.core.model.FlowModelImpl
import com.torbevik.flows.feature.addAndReport
import com.torbevik.flows.feature.ccm.checkups.CcmStartAsNeededExamStep
import com.torbevik.ui.router.IActionDispatcher
import com.torbevik.ui.router.command.core.Command

/**
 * @suppress
 */
internal class StartAsNeededExamCommand(
    private val patientManager: PatientManager,
    private val dispatcher: IActionDispatcher,
    private val analyticsReporter: AnalyticsEventsManager
) : Command {

    override fun canExecute(params: Map<String, String>): Boolean {
        return super.canExecute(params)
    }

    override fun execute(params: Map<String, String>) {
        // A missing or non-numeric patientId or programId ends execute here, without starting any
        // flow or dispatching anything.
        val patientId = params["patientId"]?.toIntOrNull() ?: return
        val programId = params["programId"]?.toIntOrNull() ?: return
        val flowModel = FlowModelImpl()
        flowModel.addAndReport("patient_id", patientId)
        flowModel.add("FlowModelConsts_EXAM_CCM_MODE", true)
        flowModel.add("exam_type", ExamType.OFFLINE_CCM_AS_NEEDED)
        flowModel.add("CcmFlowModelConsts_PROGRAM_ID", programId)
        // toBoolean gives true only for "true" in any letter case, so any other present value
        // stores false.
        params["useCache"]?.let {
            flowModel.add("CcmFlowModelConsts_USE_CACHE", it.toBoolean())
        }
        params["checkupType"]?.let {
            if (it.isNotEmpty()) flowModel.add("CcmFlowModelConsts_REMINDER_CHECKUP_TYPE", it)
        }
        params["checkupTypes"]?.let {
            // The comma split turns a decoded "a,b" into the list [a, b]; if decoding gives null,
            // null is stored under the key.
            if (it.isNotEmpty()) flowModel.add("CcmFlowModelConsts_REMINDER_CHECKUPS_TYPE", it.decodeOrNull()?.split(","))
        }
        params["showFlareUpScreen"]?.let {
            flowModel.add("CcmFlowModelConsts_SHOW_FLARE_UP_SCREEN", it.toBoolean())
        }
        // Falls back to the main route when finish_url is absent or cannot be decoded.
        val screenFinishUrl = params["finish_url"]?.decodeOrNull() ?: "tyto://main"
        flowModel.add("finish_url", screenFinishUrl)
        addMedicalCondition(flowModel, patientId, programId)
        analyticsReporter.addFlowState("is_ccm", "true")
        flowBuilder {
            step { CcmStartAsNeededExamStep() }
        }.runFlow(flowModel) { _, _ ->
            analyticsReporter.removeFlowState("is_ccm")
            // Reads finish_url back from the model rather than using the local value, so if a step
            // changes it, the new value is used.
            dispatcher.dispatchUrl(flowModel.get<String>("finish_url") ?: "tyto://main")
        }
    }

    private fun addMedicalCondition(flowModel: FlowModel, patientId: Int, programId: Int) {
        flowModel.add("CcmFlowModelConsts_PROGRAM_ID", programId)
        // The condition identifier is added only when the patient manager returns one for this
        // patient and program.
        patientManager.getMedicalCondition(patientId, programId)?.let {
            flowModel.add("CcmFlowModelConsts_MEDICAL_CONDITION_IDENTIFIER", it)
        }
    }
}
