/*
 * Runs the CCM opt-in flow for one medical condition, copying the condition names, identifier,
 * optional patient id and finish URL from the params into the flow model. The condition is held as
 * analytics flow state while the flow runs. On completion the command dispatches the model's
 * finish URL, or its discard URL if the flow was discarded.
 */
package com.torbevik.ui.router.command.ccm

import com.torbevik.core.extensions.decodeOrNull
import com.torbevik.domain.ccm.CcmFlowManager
import com.torbevik.domain.interfaces.AnalyticsEventsManager
import com.torbevik.flows.core.flow.FlowEndReason
import com.torbevik.flows.core.model.FlowModelImpl
import com.torbevik.ui.router.IActionDispatcher
import com.torbevik.ui.router.command.core.Command

class CcmStartPatientsOptInCommand(
    private val dispatcher: IActionDispatcher,
    private val ccmFlowManager: CcmFlowManager,
    private val analyticsReporter: AnalyticsEventsManager
): Command {
    override fun canExecute(params: Map<String, String>): Boolean {
        return super.canExecute(params)
    }

    override fun execute(params: Map<String, String>) {
        // A missing identifier becomes an empty string, which is still used to choose the opt-in
        // flow and for analytics.
        val medicalConditionIdentifier = params["CcmFlowModelConsts_MEDICAL_CONDITION_IDENTIFIER"] ?: ""

        val flowData = FlowModelImpl()
        flowData.add("CcmFlowModelConsts_MEDICAL_CONDITION_NAME", params["CcmFlowModelConsts_MEDICAL_CONDITION_NAME"] ?: "")
        flowData.add("CcmFlowModelConsts_MEDICAL_CONDITION_PROGRAM_NAME", params["CcmFlowModelConsts_MEDICAL_CONDITION_PROGRAM_NAME"] ?: "")
        flowData.add("CcmFlowModelConsts_MEDICAL_CONDITION_IDENTIFIER", medicalConditionIdentifier)
        // Read from the patientId param but stored as patient_id; a missing or non-numeric value
        // leaves the key out of the model.
        params["patientId"]?.toIntOrNull()?.let { patientId -> flowData.add("patient_id", patientId)}
        flowData.add("finish_url", params["finish_url"]?.decodeOrNull() ?: "tyto://main?active_feeds_tab=dashboardTab")

        analyticsReporter.addFlowState("medicalCondition", medicalConditionIdentifier)

        ccmFlowManager.getOptInFlow(medicalConditionIdentifier).runFlow(flowData) { flowModel, flowEndReason ->
            analyticsReporter.removeFlowState("medicalCondition")

            // Read from the model as the flow left it; if neither finish nor discard URL is
            // present, the dashboard URL is dispatched.
            var finishUrl = (flowModel["finish_url"] as String?)
            if (flowEndReason == FlowEndReason.DISCARDED){
                finishUrl = flowModel["discard_url"] as String? ?: finishUrl
            }
            dispatcher.dispatchUrl(finishUrl ?: "tyto://main?active_feeds_tab=dashboardTab")
        }
    }
}
