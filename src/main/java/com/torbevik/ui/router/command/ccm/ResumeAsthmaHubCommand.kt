package com.torbevik.ui.router.command.ccm

import com.torbevik.flows.core.flow.flowBuilder
import com.torbevik.flows.core.model.FlowModelImpl
import com.torbevik.flows.feature.ccm.opt_in.CcmOnboardingHubStep
import com.torbevik.ui.router.IActionDispatcher
import com.torbevik.ui.router.command.core.Command

/**
 * Launches the CCM onboarding hub flow.
 *
 * This command only extracts the action's parameters into the flow model and launches the hub
 * flow; when the flow ends, the user is returned to the dashboard tab.
 *
 * Accepted parameters (all optional at the route level):
 *  - `patientId`  -> `patient_id`
 *  - `programId`  -> `CcmFlowModelConsts_PROGRAM_ID`
 *  - `actScore`   -> `CcmFlowModelConsts_ACT_SCORE`
 */
class ResumeAsthmaHubCommand(
    private val dispatcher: IActionDispatcher
) : Command {

    override fun execute(params: Map<String, String>) {
        val model = FlowModelImpl()

        // Ids that are missing or do not parse are skipped rather than failing the command. For
        // example, programId="abc" leaves CcmFlowModelConsts_PROGRAM_ID unset.
        params["patientId"]?.toIntOrNull()?.let { model.add("patient_id", it) }
        params["programId"]?.toIntOrNull()?.let { model.add("CcmFlowModelConsts_PROGRAM_ID", it) }
        // actScore is kept as the raw string and not parsed. An empty value is dropped like a
        // missing one.
        params["actScore"]?.takeIf { it.isNotEmpty() }?.let { model.add("CcmFlowModelConsts_ACT_SCORE", it) }

        flowBuilder {
            step { CcmOnboardingHubStep() }
        }.runFlow(model) { _, _ ->
            dispatcher.dispatchUrl("tyto://main?active_feeds_tab=dashboardTab")
        }
    }
}
