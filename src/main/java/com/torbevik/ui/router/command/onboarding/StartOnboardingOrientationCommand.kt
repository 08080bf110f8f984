/*
 * Runs the onboarding orientation hub step as a flow, and when that flow ends, routes to a URL
 * read from the flow's result data. A discarded flow prefers "discard_url", and every other ending
 * uses "finish_url". If neither yields a non-empty URL, nothing is dispatched.
 */
package com.torbevik.ui.router.command.onboarding

import com.torbevik.flows.core.flow.FlowEndReason
import com.torbevik.flows.core.flow.TytoRunFlowData
import com.torbevik.flows.core.flow.toFlow
import com.torbevik.flows.feature.onboarding.hub.OnboardingOrientationHubStep
import com.torbevik.ui.router.IActionDispatcher
import com.torbevik.ui.router.command.core.Command

class StartOnboardingOrientationCommand(
    private val dispatcher: IActionDispatcher
) : Command {
    override fun canExecute(params: Map<String, String>): Boolean {
        return super.canExecute(params)
    }

    override fun execute(params: Map<String, String>) {
        OnboardingOrientationHubStep().toFlow().runFlow(
            TytoRunFlowData(
                callback = { data, reason ->
                    if (reason == FlowEndReason.DISCARDED) {
                        // A missing "discard_url" becomes an empty string, so it falls through to
                        // the "finish_url" check below.
                        val url = data.get<String>("discard_url") ?: ""
                        if (url.isNotEmpty()) {
                            dispatcher.dispatchUrl(url)
                            // Returning from the callback keeps the finish URL from also being
                            // dispatched, so at most one URL is routed.
                            return@TytoRunFlowData
                        }
                    }
                    val url = data.get<String>("finish_url")
                    if (!url.isNullOrEmpty()) {
                        // Reached for every end reason except a discard that had its own URL.
                        dispatcher.dispatchUrl(url)
                    }
                }
            )
        )
    }
}
