/*
 * Runs its steps one at a time against a shared FlowModel, moving a cursor forward or backward as
 * each step reports a StepAction through its callback. next and back search from the cursor for
 * the nearest step whose canUse accepts the model for that direction, and run it. When no such
 * step exists, the flow ends. Ending sets state to Ended, calls onFinished and then the caller's
 * callback, and then clears the model, cursor, callback and UI context so the instance can run
 * again.
 */
package com.torbevik.flows.core.flow

import com.torbevik.flows.core.model.FlowModel
import com.torbevik.flows.core.model.FlowModelImpl
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.Step
import com.torbevik.flows.core.step.StepAction
import com.torbevik.flows.core.step.StepState
import com.torbevik.flows.core.step.TytoRunStepData
import com.torbevik.flows.core.step.ui.TytoFlowUiContext

open class FlowImpl(override val steps: List<Step>) : Flow {

    /**
     * Index of the step last run. It is null before a run and after reset, and getNextStep then
     * starts at index 0.
     */
    private var currentStepIndex: Int? = null
    private var flowModel: FlowModel? = null
    private var flowCallback: ((FlowModel, FlowEndReason) -> Unit)? = null

    /**
     * Handed unchanged to every step run during this run.
     */
    private var uiContext: TytoFlowUiContext? = null

    override var parentFlow: Flow? = null

    final override var state: FlowState = FlowState.New()
        private set

    init {
        // A flow needs at least one step. An empty list throws at construction.
        if (steps.isEmpty()) throw IllegalArgumentException("Steps are empty!")
    }

    /**
     * Reports 0 both before a run and while step 0 is current.
     */
    override val stepIndex: Int
        get() = currentStepIndex ?: 0

    override fun runFlow() {
        runFlow { _, _ -> }
    }

    override fun runFlow(callback: (FlowModel, FlowEndReason) -> Unit) {
        runFlow(FlowModelImpl(), callback)
    }

    override fun runFlow(model: FlowModel, callback: (FlowModel, FlowEndReason) -> Unit) {
        // Resumes from the stored cursor, or from 0 when there is none. The startIndex put in the
        // data is ignored by runFlow(flowData).
        runFlow(
            TytoRunFlowData(
                startIndex = currentStepIndex ?: 0,
                model = model,
                callback = callback
            )
        )
    }

    override fun runFlow(
        model: FlowModel,
        uiContext: TytoFlowUiContext?,
        callback: (FlowModel, FlowEndReason) -> Unit
    ) {
        runFlow(
            TytoRunFlowData(
                startIndex = currentStepIndex ?: 0,
                model = model,
                callback = callback,
                uiContext = uiContext
            )
        )
    }

    // next() advances one position, so it lands on startIndex
    override fun runFlow(startIndex: Int, model: FlowModel, callback: (FlowModel, FlowEndReason) -> Unit) {
        // Example: startIndex 2 sets the cursor to 1. next() then tries step 2, and moves on to
        // step 3 if step 2's canUse rejects the model.
        currentStepIndex = startIndex - 1
        runFlow(model, callback)
    }

    override fun runFlow(
        startIndex: Int,
        model: FlowModel,
        uiContext: TytoFlowUiContext?,
        callback: (FlowModel, FlowEndReason) -> Unit
    ) {
        currentStepIndex = startIndex - 1
        runFlow(model, uiContext, callback)
    }

    /**
     * Ignores flowData.startIndex. The start position comes only from currentStepIndex.
     */
    override fun runFlow(flowData: TytoRunFlowData) {
        flowModel = flowData.model
        flowCallback = flowData.callback
        state = FlowState.Active()

        uiContext = flowData.uiContext

        // The model and callback must be stored first, because executeStep returns without running
        // anything when the model is null, and dispatchFlowCallback throws when either is null.
        next()
    }

    override fun runFlowFromBack(startIndex: Int, model: FlowModel, callback: (FlowModel, FlowEndReason) -> Unit) {
        runFlowFromBack(
            TytoRunFlowData(
                startIndex = startIndex,
                model = model,
                callback = callback
            )
        )
    }

    override fun runFlowFromBack(startIndex: Int, model: FlowModel, uiContext: TytoFlowUiContext?, callback: (FlowModel, FlowEndReason) -> Unit) {
        runFlowFromBack(
            TytoRunFlowData(
                startIndex = startIndex,
                model = model,
                callback = callback,
                uiContext = uiContext
            )
        )
    }

    // back() moves one position back, so it lands on startIndex
    override fun runFlowFromBack(flowData: TytoRunFlowData) {
        // Unlike runFlow(flowData), this uses flowData.startIndex. Example: startIndex 1 sets the
        // cursor to 2, so getPrevStep tries step 1 and then step 0. If neither can be used, the
        // flow ends DISMISSED.
        currentStepIndex = flowData.startIndex + 1
        flowModel = flowData.model
        flowCallback = flowData.callback
        state = FlowState.Active()

        uiContext = flowData.uiContext

        back()
    }

    /**
     * State becomes Disposed before the steps are disposed, and onDispose runs last.
     */
    override fun dispose() {
        state = FlowState.Disposed()

        for (step in steps) {
            // Without a stored model, as after an end and reset, each step gets a fresh empty
            // model.
            val flowModel = flowModel ?: FlowModelImpl()
            step.dispose(flowModel)
        }
        onDispose()
    }

    private fun executeStep(step: Step, flowDirection: FlowDirection) {
        // Without a model (flow not started, or already reset) the step is not run and no callback
        // fires.
        val flowModel = flowModel ?: return
        step.currentFlow = this
        step.runStep(TytoRunStepData(
            model = flowModel,
            flowDirection = flowDirection,
            callback = { _, stepAction ->
                when (stepAction) {
                    StepAction.BACK -> back()
                    StepAction.NEXT -> next()
                    StepAction.SKIP -> skip()
                    StepAction.DISCARD -> discard()
                }
                step.currentFlow = null
            },
            uiContext = uiContext
        ))
    }

    /**
     * Walks down from the index before the cursor and returns the first step whose canUse accepts
     * BACK. Each step passed over that is no longer New gets cleanUp. Example: with the cursor at
     * 3, step 2 rejects and has already run, and step 1 accepts, so step 2 is cleaned up and (1,
     * step 1) is returned.
     */
    private fun getPrevStep(cleanNotUsed: Boolean = true): Pair<Int, Step>? {
        val currentIndex = currentStepIndex
        if (currentIndex != null) {
            var i = currentIndex - 1
            // A start index past the last step makes the loop exit at once, so runFlowFromBack
            // then ends DISMISSED.
            while (i >= 0 && i < steps.size) {
                val step = steps[i]
                val flowModel = flowModel ?: FlowModelImpl()
                if (step.canUse(flowModel, FlowDirection.BACK)) {
                    return Pair(i, step)
                }
                if (cleanNotUsed && step.state !is StepState.New) {
                    val flowModel = this.flowModel ?: FlowModelImpl()
                    step.cleanUp(flowModel)
                }

                i--
            }
        }

        return null
    }

    /**
     * Walks up from the index after the cursor to the first step whose canUse accepts FORWARD.
     * Unlike getPrevStep, steps passed over are not cleaned up. Past the last step it returns
     * null, which next() turns into COMPLETED.
     */
    private fun getNextStep(): Pair<Int, Step>? {
        val currentIndex = currentStepIndex
        if (currentIndex != null) {
            var i = currentIndex + 1
            while (i >= 0 && i < steps.size) {
                val step = steps[i]
                val flowModel = flowModel ?: FlowModelImpl()
                if (step.canUse(flowModel, FlowDirection.FORWARD)) {
                    return Pair(i, steps[i])
                }

                i++
            }
            return null
        }

        if (steps.isEmpty()) return null

        // With no cursor, step 0 is returned without asking canUse. A start via
        // runFlow(startIndex, ...) with index 0 instead sets the cursor to -1, so canUse is
        // checked.
        val index = 0

        return Pair(index, steps[index])
    }

    /**
     * Cleans up every step, including ones still New, and then ends with DISCARDED.
     */
    private fun discard() {
        for (step in steps) {
            val flowModel = flowModel ?: FlowModelImpl()
            step.cleanUp(flowModel)
        }
        dispatchFlowCallback(FlowEndReason.DISCARDED)
    }

    /**
     * Ends at once. The remaining steps are neither run nor cleaned up.
     */
    private fun skip() {
        dispatchFlowCallback(FlowEndReason.SKIPPED)
    }

    /**
     * With no usable earlier step the flow ends DISMISSED. Otherwise the cursor moves to that step
     * before it runs, so the action it reports is resolved from its own index.
     */
    private fun back() {
        val prevSes = getPrevStep() ?: run {
            dispatchFlowCallback(FlowEndReason.DISMISSED)
            return
        }

        currentStepIndex = prevSes.first

        val (_, step) = prevSes
        executeStep(step, FlowDirection.BACK)
    }

    /**
     * With no usable later step the flow ends COMPLETED. Otherwise the cursor is updated before
     * the step runs.
     */
    private fun next() {
        val nextSes = getNextStep() ?: run {
            dispatchFlowCallback(FlowEndReason.COMPLETED)
            return
        }

        currentStepIndex = nextSes.first

        val (_, step) = nextSes
        executeStep(step, FlowDirection.FORWARD)
    }

    /**
     * Throws IllegalStateException when no run is in progress. State becomes Ended and onFinished
     * runs before the caller's callback, so the callback sees the final state. reset runs only
     * after the callback returns.
     */
    private fun dispatchFlowCallback(reason: FlowEndReason) {
        val flowCallback = flowCallback ?: throw IllegalStateException("FlowCallback is null")
        val flowModel = flowModel ?: throw IllegalStateException("FlowModel is null")
        state = FlowState.Ended(reason)
        onFinished(reason)
        flowCallback.invoke(flowModel, reason)
        reset()
    }

    /**
     * state stays Ended, so isSuccess still reflects the last run after these fields are cleared.
     */
    private fun reset() {
        flowModel = null
        currentStepIndex = null
        flowCallback = null
        uiContext = null
    }

    /**
     * Subclass hook, called at the end of dispose after every step has been disposed.
     */
    protected open fun onDispose() {

    }

    /**
     * Subclass hook, called with the end reason before the caller's callback and before the run's
     * fields are cleared.
     */
    protected open fun onFinished(reason: FlowEndReason) {

    }
}
