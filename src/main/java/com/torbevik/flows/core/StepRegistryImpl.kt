/*
 * Keeps steps in a hash map keyed by id. The step-only overloads delegate to the id overloads
 * using step.id.
 */
package com.torbevik.flows.core

import com.torbevik.flows.core.step.Step

internal class StepRegistryImpl : StepRegistry {

    /**
     * Registering an id again replaces the earlier step. Removing an absent id does nothing.
     */
    private val stepRegistry = hashMapOf<String, Step>()

    override fun register(step: Step) {
        register(step.id, step)
    }

    override fun register(id: String, step: Step) {
        stepRegistry[id] = step
    }

    override fun unregister(step: Step) {
        unregister(step.id)
    }

    override fun unregister(id: String) {
        stepRegistry.remove(id)
    }

    /**
     * The cast to T is unchecked, so the caller's choice of T is not verified here. An unknown id
     * returns null.
     */
    override fun <T : Step> get(id: String): T? {
        val step = stepRegistry[id]
        return if (step is Step) {
            step as T
        } else {
            null
        }
    }
}
