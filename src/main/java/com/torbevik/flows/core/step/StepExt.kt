/*
 * Extension helpers over steps. They map a flow direction to the matching step callback or
 * StepAction, test a step's StepState, and build model-backed property delegates. They also walk
 * enclosing flows to decide whether the back button may return to a step.
 */
package com.torbevik.flows.core.step

import com.torbevik.flows.core.flow.Flow
import com.torbevik.flows.core.model.FlowModelDelegate
import com.torbevik.flows.core.model.FlowModelNotNullDelegate
import com.torbevik.flows.core.model.flowModel
import com.torbevik.flows.core.model.flowModelWithDefault
import com.torbevik.flows.core.step.base.DispatchStep

fun Step.navigateAccordingToFlowDirection(flowDirection: FlowDirection) {
    when (flowDirection) {
        FlowDirection.BACK -> onBack()
        FlowDirection.FORWARD -> onNext()
    }
}


/**
 * Skipping only applies going forward: BACK still calls onBack, and FORWARD turns into onSkip.
 */
fun Step.skipAccordingToFlowDirection(flowDirection: FlowDirection) {
    when (flowDirection) {
        FlowDirection.BACK -> onBack()
        FlowDirection.FORWARD -> onSkip()
    }
}

fun FlowDirection.toStepAction(): StepAction {
    return when (this) {
        FlowDirection.FORWARD -> StepAction.NEXT
        FlowDirection.BACK -> StepAction.BACK
    }
}


fun Step.isActive(): Boolean {
    return state is StepState.Active
}

/**
 * True only for a step that has ended with NEXT. New, active, or ended by BACK, SKIP or DISCARD
 * all give false.
 */
fun Step.isSuccess(): Boolean {
    // Copied into a local so the smart cast to Ended holds while reading action.
    val state = this.state
    return state is StepState.Ended && state.action.isSuccess()
}

fun Step.isNew(): Boolean {
    return state is StepState.New
}
fun StepAction.isSuccess(): Boolean {
    return this === StepAction.NEXT
}

fun FlowDirection.isForward() : Boolean{
    return this == FlowDirection.FORWARD
}

inline fun <reified T> Step.flowModelDelegate(key: String): FlowModelDelegate<T> {
    return model.flowModel(key)
}

inline fun <reified T : Any> Step.flowModelNotNullDelegate(key: String, defaultValue: T): FlowModelNotNullDelegate<T> {
    return model.flowModelWithDefault(key, defaultValue)
}


inline fun <reified T> DispatchStep.savedStateDelegate(
    key: String,
    defaultValue: T? = null
): FlowModelDelegate<T> {
    // A non-null default is added to savedState on each call before the delegate is built; a null
    // default adds nothing.
    if (defaultValue != null) savedState.add(key, defaultValue)
    return savedState.flowModel(key)
}

inline fun <reified T : Any> DispatchStep.savedStateNotNullDelegate(
    key: String,
    defaultValue: T
): FlowModelNotNullDelegate<T> {
    return savedState.flowModelWithDefault(key, defaultValue)
}

/**
 * A flow whose stepIndex is 0 or less defers to its parent flow. The first flow with a higher
 * index asks the step just before its current one; for example, stepIndex 2 asks steps[1]. Having
 * no flow, no earlier step at any level, or an out-of-range index gives true.
 */
fun Step.isPrevStepAllowsBackButton(): Boolean {
    val currentFlow = currentFlow ?: return true

    var parentFlow: Flow? = currentFlow
    while (parentFlow != null) {
        val index = parentFlow.stepIndex
        return if (index <= 0) {
            parentFlow = parentFlow.parentFlow
            continue
        } else {
            val step = parentFlow.steps.getOrNull(parentFlow.stepIndex - 1)
                ?: return true

            step.canGoBackToThisWithBackButton()
        }
    }

    return true
}
