/*
 * Opens the health profile chat as a single-step flow and, whatever the flow result, dispatches
 * the dashboard tab when it finishes.
 */
package com.torbevik.ui.router.command.ccm

import com.torbevik.flows.core.flow.flowBuilder
import com.torbevik.flows.core.model.FlowModelImpl
import com.torbevik.flows.feature.ccm.health_profile.HealthProfileChatStep
import com.torbevik.ui.router.IActionDispatcher
import com.torbevik.ui.router.command.core.Command

/**
 * @suppress
 */
internal class StartCcmFamilyHealthProfileChatCommand(private val dispatcher: IActionDispatcher) : Command {

    override fun canExecute(params: Map<String, String>): Boolean {
        // Uses the interface default, so this command is always executable.
        return super.canExecute(params)
    }

    override fun execute(params: Map<String, String>) {
        val flowModel = FlowModelImpl()
        // A missing or non-numeric patientId does not stop the flow; the model simply has no
        // patient_id.
        params["patientId"]?.toIntOrNull()?.let {
            flowModel.add("patient_id", it)
        }
        flowBuilder {
            step { HealthProfileChatStep() }
        }.runFlow(flowModel) { _, _ ->
            dispatcher.dispatchUrl("tyto://main?active_feeds_tab=dashboardTab")
        }
    }
}
