/*
 * Wraps a single opt-in step in a flow, and when runFlow invokes its callback, routes to the
 * model's finish_url if one is set, otherwise back.
 */
package com.torbevik.ui.router.command.epic

import com.torbevik.flows.core.flow.toFlow
import com.torbevik.flows.feature.ccm.opt_in.OptInHowToAddEpicPatientStep
import com.torbevik.ui.router.IActionDispatcher
import com.torbevik.ui.router.command.core.Command

class OpenHowToAddEpicPatientCommand(private val dispatcher: IActionDispatcher) : Command {

    override fun execute(params: Map<String, String>) {
        OptInHowToAddEpicPatientStep().toFlow().runFlow { model, _ ->
            val finishUrl = model["finish_url"] as String?
            if (finishUrl != null) {
                dispatcher.dispatchUrl(finishUrl)
            } else {
                dispatcher.dispatchUrl("tyto://go_back")
            }
        }
    }
}
