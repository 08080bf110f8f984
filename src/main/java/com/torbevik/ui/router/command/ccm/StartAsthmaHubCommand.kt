/*
 * Runs the CCM onboarding hub as a single-step flow on an empty model and ignores the routed
 * params. On completion it dispatches the model's finish URL or, if none was set, the main
 * screen's feed tab.
 */
package com.torbevik.ui.router.command.ccm

import com.torbevik.flows.core.flow.flowBuilder
import com.torbevik.flows.core.model.FlowModelImpl
import com.torbevik.flows.feature.ccm.opt_in.CcmOnboardingHubStep
import com.torbevik.ui.router.IActionDispatcher
import com.torbevik.ui.router.command.core.Command

/**
 * @suppress
 */
internal class StartAsthmaHubCommand(private val dispatcher: IActionDispatcher) : Command {

    override fun canExecute(params: Map<String, String>): Boolean {
        return super.canExecute(params)
    }

    override fun execute(params: Map<String, String>) {
        val flowModel = FlowModelImpl()
        flowBuilder {
            step { CcmOnboardingHubStep() }
        }.runFlow(flowModel) { model, _ ->
            dispatcher.dispatchUrl(
                model.get<String>("finish_url") ?: "tyto://main?active_feeds_tab=feedTab"
            )
        }
    }
}
