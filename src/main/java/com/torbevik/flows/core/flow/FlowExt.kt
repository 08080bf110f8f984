/*
 * Helpers over Flow and its end reasons: state predicates, conversions between a single step and a
 * flow, a builder DSL entry, and a depth-first walk over the leaf steps.
 */
package com.torbevik.flows.core.flow

import com.torbevik.flows.core.step.Step
import com.torbevik.flows.core.step.base.FlowStep

val Flow.isActive get() = state is FlowState.Active

/**
 * False whenever the flow is not Ended yet, not only when it ended without completing.
 */
val Flow.isSuccess get() = (state as? FlowState.Ended)?.reason?.isSuccess == true

val FlowEndReason.isSuccess get() = this == FlowEndReason.COMPLETED

val FlowEndReason.isCompleted get() = this == FlowEndReason.COMPLETED

val FlowEndReason.isDismissed get() = this == FlowEndReason.DISMISSED

val FlowEndReason.isDiscarded get() = this == FlowEndReason.DISCARDED

val FlowEndReason.isSkipped get() = this == FlowEndReason.SKIPPED

val FlowState.isDisposed get() = this is FlowState.Disposed

/**
 * Disposes only an Active flow. New, Ended or already Disposed flows are left untouched.
 */
fun Flow.safeDispose() {
    if (state is FlowState.Active) {
        dispose()
    }
}

fun Flow.toStep(): Step {
    return FlowStep(this)
}

fun Step.toFlow(): Flow {
    return FlowImpl(listOf(this))
}

fun flowBuilder(block: FlowBuilder.() -> Unit): Flow {
    return FlowBuilder().apply(block).build()
}

/**
 * FlowStep entries are expanded into their inner flow's steps, so action receives only
 * non-FlowStep steps, in list order at every depth.
 */
fun Flow.iterateStepsRecurse(action: (Step) -> Unit) {
    for (step in steps) {
        if (step is FlowStep) {
            step.flow.iterateStepsRecurse(action)
        } else {
            action.invoke(step)
        }
    }
}
