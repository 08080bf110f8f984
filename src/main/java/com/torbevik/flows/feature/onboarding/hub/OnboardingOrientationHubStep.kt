package com.torbevik.flows.feature.onboarding.hub

import com.torbevik.domain.onboarding.navigation.ToolbarManager
import com.torbevik.domain.onboarding.navigation.ToolbarStrategy
import com.torbevik.domain.state_holder.StateHolder
import com.torbevik.domain.state_holder.StateKey
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchNavigationStep
import javax.inject.Inject

/**
 * A navigation step that interacts with a specific UI screen based on its step ID.
 * It inherits from [DispatchNavigationStep] to enable routing to UI screens.
 *
 * @property stateHolder Injected dependency to manage global state key-value pairs.
 * @property toolbarManager Injected dependency to control the behavior of the toolbar.
 */
class OnboardingOrientationHubStep : DispatchNavigationStep() {

    @Inject
    lateinit var stateHolder: StateHolder

    @Inject
    lateinit var toolbarManager: ToolbarManager

    /**
     * Overrides [shouldEnableBackButton] to disable the back button for this step.
     *
     * @return False, preventing the user from navigating back from this Hub screen.
     */
    override fun shouldEnableBackButton() = false

    /**
     * Executed when the step is entered. Sets up the UI for the onboarding hub and dispatches the relevant screen URL.
     *
     * @param flowDirection The direction from which the step was reached.
     */
    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        // This state is true only while this step is active. onExit() removes it.
        stateHolder.setState(StateKey.OnboardingHub, true)
        // Set before dispatchUi() so the screen finds the follow-up URL already in the model.
        model.add("finish_url", "tyto://main_new_task")
        dispatchUi("tyto://exam", "ONBOARDING_ORIENTATION_HUB_SCREEN")
    }

    /**
     * Cleanup operation executed when the step is exited. Resets state and toolbar settings for the next flow step.
     */
    override fun onExit () {
        super.onExit()
        // Removed on every exit, whatever direction the flow leaves in. A stale value would keep
        // the hub state after the screen is gone.
        stateHolder.removeState(StateKey.OnboardingHub)
        // The toolbar is reset here so the next step does not inherit the hub's toolbar.
        toolbarManager.changeToolbarStrategy(ToolbarStrategy.None)
    }
}
