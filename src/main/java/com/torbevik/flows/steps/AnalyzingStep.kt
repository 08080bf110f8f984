package com.torbevik.flows.steps

import com.torbevik.core.executor.Executor
import com.torbevik.core.extensions.applyDefaultSchedulers
import com.torbevik.flows.core.flow.Flow
import com.torbevik.flows.core.flow.FlowEndReason
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchNavigationStep
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * A basic step with default behaviour. Just a simple waiting screen. First it runs the
 * flow ([flow]) and then it waits until the flow is complete and at least [minDurationMillis]
 * milliseconds have passed since entering the step before finishing the step.
 */
class AnalyzingStep(
    val title: String,
    private val minDurationMillis: Long = 2500L,
    private val flow: Flow? = null
) : DispatchNavigationStep() {

    @Inject lateinit var executor: Executor

    private var flowFinishReason: FlowEndReason? = null
    /**
     * Replaced on every forward entry, before the flow starts.
     */
    private var stepEnterTimeMillis: Long = System.currentTimeMillis()

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        //If we are re-entering the step from the back. Just clean up the existing model (flow steps)
        if (flowDirection == FlowDirection.BACK) {
            // On a back entry, the nested flow's steps drop their model data and the step keeps
            // moving back without showing a screen.
            flow?.steps?.forEach { step -> step.cleanUp(model) }
            onBack()
            return
        }

        dispatchScreen("tyto://exam?extra_screen=ANALYZING")

        stepEnterTimeMillis = System.currentTimeMillis()
        flowFinishReason = null
        // The callback may fire before the minimum time has passed. It only records the reason,
        // and a later interval tick finishes the step.
        flow?.runFlow(model) { _, reason ->
            flowFinishReason = reason
            checkExecutionTime()
        }
        startCheckingExecutionTime()
    }

    private fun startCheckingExecutionTime() {
        // The first tick comes after minDurationMillis, then one every minDurationMillis. With the
        // 2500 ms default, a flow that ended at 1000 ms is handled on a tick after 2500 ms.
        addDisposable(
            Observable.interval(minDurationMillis, minDurationMillis, TimeUnit.MILLISECONDS)
                .applyDefaultSchedulers()
                .subscribe({
                    checkExecutionTime()
                }, {})
        )
    }

    private fun checkExecutionTime() {
        val duration = System.currentTimeMillis() - stepEnterTimeMillis
        if (flow == null) {
            if (duration > minDurationMillis) {
                onNext()
            }
        } else {
            val reason = flowFinishReason
            // A null reason means the flow is still running, so the step keeps waiting.
            if (reason != null && duration > minDurationMillis) {
                when (reason) {
                    FlowEndReason.COMPLETED -> onNext()
                    FlowEndReason.DISMISSED -> onBack()
                    FlowEndReason.DISCARDED -> onDiscard()
                    FlowEndReason.SKIPPED -> onSkip()
                }
            }
        }
    }
}
