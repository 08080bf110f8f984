/*
 * Shows the opt-in hub screen as a navigation step. Entering sets the CcmAsthmaHub state flag and
 * then dispatches a route that carries this step's id. Exiting removes that flag and resets the
 * toolbar strategy to None, so neither outlives the step. The back button stays disabled while the
 * step is active.
 */
package com.torbevik.flows.feature.ccm.opt_in

import com.torbevik.domain.onboarding.navigation.ToolbarManager
import com.torbevik.domain.onboarding.navigation.ToolbarStrategy
import com.torbevik.domain.state_holder.StateHolder
import com.torbevik.domain.state_holder.StateKey
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchNavigationStep
import com.torbevik.ui.base.RouteUrlBuilder

import javax.inject.Inject

class CcmOnboardingHubStep : DispatchNavigationStep() {

    @Inject
    lateinit var stateHolder: StateHolder

    @Inject
    lateinit var toolbarManager: ToolbarManager

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        // The flag is set before the screen URL is dispatched and is removed only in onExit.
        stateHolder.setState(StateKey.CcmAsthmaHub, true)
        dispatcher.dispatchUrl(getStepUrl())
    }

    override fun onExit() {
        super.onExit()
        stateHolder.removeState(StateKey.CcmAsthmaHub)
        toolbarManager.changeToolbarStrategy(ToolbarStrategy.None)
    }

    override fun shouldEnableBackButton(): Boolean {
        return false
    }

    fun getStepUrl(): String =
        RouteUrlBuilder("tyto://ccm") {
            parameter("extra_screen", "OPT_IN_HUB")
            parameter("FLOW_STEP_ID", id)
        }
            .prepare()
}
