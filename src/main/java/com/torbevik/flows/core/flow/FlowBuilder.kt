/*
 * Collects steps in insertion order and builds a FlowImpl from them. A nested Flow becomes a
 * single FlowStep entry. flowStep runs a child builder block and wraps the child's steps in a
 * sub-flow.
 */
package com.torbevik.flows.core.flow

import com.torbevik.flows.core.step.Step
import com.torbevik.flows.core.step.base.FlowStep

class FlowBuilder {

    private val internalSteps = mutableListOf<Step>()

    fun step(step: () -> Step) {
        internalSteps.add(step.invoke())
    }

    fun flow(flow: () -> Flow) {
        internalSteps.add(flow.invoke().toStep())
    }

    fun flowStep(block: FlowBuilder.() -> Unit) {
        val builder = FlowBuilder().apply(block)
        // The child list goes straight to FlowImpl, so a block that adds no steps throws
        // IllegalArgumentException here.
        internalSteps.add(FlowStep(FlowImpl(builder.internalSteps)))
    }

    fun steps(vararg steps: Step) {
        internalSteps.addAll(steps)
    }

    fun steps(steps: List<Step>) {
        internalSteps.addAll(steps)
    }

    fun flows(vararg flows: Flow) {
        internalSteps.addAll(flows.map { it.toStep() })
    }

    fun flows(flows: List<Flow>) {
        internalSteps.addAll(flows.map { it.toStep() })
    }

    /**
     * FlowImpl rejects an empty list, so calling build on a builder with no steps throws.
     */
    fun build(): Flow {
        return FlowImpl(internalSteps)
    }
}
