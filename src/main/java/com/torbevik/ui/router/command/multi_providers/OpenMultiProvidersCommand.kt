/*
 * Runs a one-step flow around the provider list, then routes on a flag the step may leave in the
 * model: restart with re-login, or go to main.
 */
package com.torbevik.ui.router.command.multi_providers

import com.torbevik.flows.core.flow.flowBuilder
import com.torbevik.flows.feature.multi_provider.list.MultiProvidersListStep
import com.torbevik.ui.router.IActionDispatcher
import com.torbevik.ui.router.command.core.Command

class OpenMultiProvidersCommand(private val dispatcher: IActionDispatcher) : Command {

    override fun execute(params: Map<String, String>) {
        flowBuilder {
            step { MultiProvidersListStep() }
        }.runFlow { model, _ ->
            val isReloginRequested: Boolean = model["APP_RESTART_RELOGIN_REQUESTED"] as Boolean? == true
            if (isReloginRequested) {
                dispatcher.dispatchUrl("tyto://restart_app_relogin")
            } else {
                dispatcher.dispatchUrl("tyto://main")
            }
        }
    }
}
