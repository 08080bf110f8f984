/*
 * Opens care center settings as a one-step flow, ignoring the action parameters; when the flow's
 * completion callback runs, its arguments are ignored and the user is routed to the main screen.
 */
package com.torbevik.ui.router.command.ccm

import com.torbevik.flows.core.flow.flowBuilder
import com.torbevik.flows.feature.ccm.opt_out.CareCenterSettingsStep
import com.torbevik.ui.router.IActionDispatcher
import com.torbevik.ui.router.command.core.Command

class OpenCareCenterSettingsCommand(
    private val dispatcher: IActionDispatcher
) : Command {

    override fun execute(params: Map<String, String>) {
        flowBuilder {
            step { CareCenterSettingsStep() }
        }.runFlow { _, _ ->
            dispatcher.dispatchUrl("tyto://main")
        }
    }
}
