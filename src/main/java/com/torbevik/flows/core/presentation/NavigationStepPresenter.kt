/*
 * Attaches a presenter to a flow step, found in StepRegistry by the "FLOW_STEP_ID" string in the
 * view's arguments, and forwards back, next, skip and discard to that step. The step and its model
 * are attached in onTakeView and cleared in onDestroy. All four navigation actions pass through
 * one time gate held in the companion object, which every presenter instance shares, so a quick
 * second tap on any screen is dropped.
 */
package com.torbevik.flows.core.presentation

import com.torbevik.flows.core.step.Step
import android.os.Bundle
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.interfaces.AnalyticsEventsManager
import com.torbevik.domain.interfaces.AnalyticsViewLoadExtraParamsProvider
import com.torbevik.flows.core.StepRegistry
import com.torbevik.flows.core.model.FlowModel
import com.torbevik.flows.core.model.FlowModelImpl
import com.torbevik.flows.core.step.isPrevStepAllowsBackButton
import com.torbevik.flows.core.step.base.DispatchNavigationStep
import com.torbevik.flows.core.step.base.DispatchStep
import com.torbevik.flows.core.step.ui.TytoFlowUiContext
import com.torbevik.ui.base.ApiCheckPresenter
import javax.inject.Inject

abstract class NavigationStepPresenter<View : NavigationStepPresenter.NavigationStepView, TStep : DispatchNavigationStep> :
    ApiCheckPresenter<View>() {

    @Inject
    lateinit var analyticsReporter: AnalyticsEventsManager


    /**
     * Null when no step is registered under the id; every navigation method then does nothing.
     */
    var step: TStep? = null
        protected set


    protected var flowModel: FlowModel? = null
        private set

    @Inject
    lateinit var stepRegistry: StepRegistry


    override fun onTakeView(view: View) {
        super.onTakeView(view)
        attachStep(view.args())
    }

    override fun onDestroy() {
        super.onDestroy()
        detachStep()
    }


    /**
     * Runs only when the shared gate allows it. The time is stamped and this presenter's
     * subscriptions are disposed before the step acts, so their callbacks stop before the step
     * moves on.
     */
    open fun back() {
        if (canProceed()) {
            updateDebounce()
            compositeDisposableRoot.clear()
            step?.onBack()
        }
    }

    open fun next() {
        if (canProceed()) {
            updateDebounce()
            compositeDisposableRoot.clear()
            step?.onNext()
        }
    }

    open fun skip() {
        if (canProceed()) {
            updateDebounce()
            compositeDisposableRoot.clear()
            step?.onSkip()
        }
    }

    open fun discard() {
        if (canProceed()) {
            updateDebounce()
            compositeDisposableRoot.clear()
            step?.onDiscard()
        }
    }

    /**
     * Falls back to a fresh FlowModelImpl when the step has no model, so the step's dispose always
     * receives a model.
     */
    open fun dispose() {
        compositeDisposableRoot.clear()
        step?.also { s->
            s.dispose(s.modelSafe ?: FlowModelImpl())
        }

    }


    /**
     * Returns true when no step is attached and false when the step refuses; otherwise the
     * previous step decides.
     */
    open fun shouldEnableBackButton(): Boolean {
        return step?.shouldEnableBackButton()?.let { enable ->
            if (!enable)
                return false
            step?.let { step ->
                return step.isPrevStepAllowsBackButton()
            }
            return true
        } ?: true


    }


    fun getUiContext() = step?.uiContext

    /**
     * Resolves the step straight from the view's arguments without attaching it, so it works
     * before onTakeView has run.
     */
    fun getUiContext(view: NavigationStepView): TytoFlowUiContext? {
        val args = view.args()

        return stepRegistry.get<Step>(args.getString("FLOW_STEP_ID", "").orEmpty())?.uiContext
    }


    open fun trackScreenView(screenName: IAnalyticsScreenNames?) {

        screenName?.let {
            analyticsReporter.analyticsScreenImpression(
                null,
                null,
                it,
                (getView() as? NavigationStepView)?.viewLoadExtraParams()
            )
        }

    }


    protected fun updateDebounce() {
        updateDebounceInternal()
    }

    protected fun canProceed(): Boolean {
        return canProceedInternal()
    }

    protected fun attachStep(bundle: Bundle) {
        val stepId = bundle.getString("FLOW_STEP_ID", "")

        // flowModel is set only when the found step is also a DispatchStep; otherwise it stays
        // null.
        val flowStep = stepRegistry.get(stepId.orEmpty()) as DispatchNavigationStep?
        step = flowStep as TStep?

        flowModel = (flowStep as? DispatchStep)?.model
    }

    protected fun detachStep() {
        step = null
        flowModel = null
    }


    interface NavigationStepView : AnalyticsViewLoadExtraParamsProvider {
        fun args(): Bundle
    }


    companion object {
        private var navigationDebounce: Long = 0

        //restrict fast navigation in screens
        private var NAVIGATION_DEBOUNCE_MIN_TIME: Long = 500

        @Synchronized
        private fun updateDebounceInternal() {
            navigationDebounce = System.currentTimeMillis()
        }

        @Synchronized
        private fun canProceedInternal(): Boolean {
            // Example: the last accepted action was at 1000 ms. A call at 1400 gives 400, which is
            // not above 500, so it is refused; a call at 1501 passes. Refused calls do not
            // restamp, so repeated taps do not stretch the wait.
            return System.currentTimeMillis() - navigationDebounce > NAVIGATION_DEBOUNCE_MIN_TIME
        }
    }
}
