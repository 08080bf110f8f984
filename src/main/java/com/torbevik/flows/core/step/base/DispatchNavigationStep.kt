/*
 * Adds step registration and screen dispatching to DispatchStep. Registration follows the base
 * onEnter and unregistration follows the base onExit, so the registry holds the step only while it
 * is entered. A UI is either built in place through the UI factory and the step's uiContext, or
 * opened by dispatching a route URL. Such a URL carries the step id as FLOW_STEP_ID.
 */
package com.torbevik.flows.core.step.base

import com.torbevik.flows.core.StepRegistry
import com.torbevik.flows.core.model.FlowModel
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.delegate.StepDelegate
import com.torbevik.flows.core.step.delegate.StepDelegateImpl
import com.torbevik.flows.core.step.ui.TytoFlowUiExtraParams
import com.torbevik.flows.core.step.ui.TytoFlowUiParams
import com.torbevik.flows.core.step.ui.factory.TytoFlowUiFactory
import com.torbevik.ui.base.RouteUrlBuilder
import com.torbevik.ui.router.IActionDispatcher

import javax.inject.Inject

/** Responsible for dispatching navigation events to screens and registers steps
 */
abstract class DispatchNavigationStep(delegate: StepDelegate = StepDelegateImpl()) : DispatchStep(delegate) {

    @Inject
    lateinit var dispatcher: IActionDispatcher

    @Inject
    lateinit var stepRegistry: StepRegistry

    @Inject
    lateinit var tytoFlowUiFactory: TytoFlowUiFactory

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        stepRegistry.register(this)
    }

    override fun onExit() {
        super.onExit()
        stepRegistry.unregister(this)
    }

    open fun shouldEnableBackButton(): Boolean {
        return true
    }

    /**
     * Returns the built URL as well as dispatching it.
     */
    @Deprecated("Use dispatchUi")
    protected fun dispatchScreen(url: String): String {
        val builtUrl =
            RouteUrlBuilder(url) {
                parameter("FLOW_STEP_ID", id)
        }.prepare()
        dispatcher.dispatchUrl(builtUrl)
        return builtUrl
    }

    /**
     * Builds the UI in place only when uiContext is non-null and the factory returns a UI. In
     * every other case, including a null uiContext, it falls through to dispatching the container
     * URL with uiKey as extra_screen.
     */
    protected fun dispatchUi(screenContainerUrl: String, uiKey: String, extraParams: TytoFlowUiExtraParams? = null) {
        uiContext?.let {
            tytoFlowUiFactory
                .constructUI(uiKey, TytoFlowUiParams(id, extraParams))
                ?.let { ui ->
                    it.dispatchUI(this, ui)
                    // Non-local return from dispatchUi, so the URL fallback below is not also
                    // dispatched.
                    return
                }
        }

        // No UI could be built in place, so open the screen container with the UI key instead
        val builtUrl =
            RouteUrlBuilder(screenContainerUrl) {
                parameter("extra_screen", uiKey)
                parameter("FLOW_STEP_ID", id)
        }.prepare()
        dispatcher.dispatchUrl(builtUrl)
    }

    /**
     * Overrides the base forward-only rule, so navigation steps are used when entered from either
     * direction.
     */
    override fun canUse(model: FlowModel, flowDirection: FlowDirection): Boolean {
        return true
    }
}
