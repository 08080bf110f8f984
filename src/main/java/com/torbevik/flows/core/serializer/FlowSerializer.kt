/*
 * Contract for syncing a target object's state with a nullable flow model, or for clearing it.
 */
package com.torbevik.flows.core.serializer

import com.torbevik.flows.core.model.FlowModel

interface FlowSerializer {
    fun serialize(target: Any, model: FlowModel?)
    fun deserialize(target: Any, model: FlowModel?)
    fun clear(target: Any, model: FlowModel?)
}
