/*
 * Contract for looking up steps by string id, with a generic typed getter.
 */
package com.torbevik.flows.core

import com.torbevik.flows.core.step.Step

interface StepRegistry {

    fun register(step: Step)

    fun register(id: String, step: Step)

    fun unregister(step: Step)

    fun unregister(id: String)

    operator fun <T : Step> get(id: String): T?
}
