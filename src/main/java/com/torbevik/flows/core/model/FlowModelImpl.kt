/*
 * Backs the model with one HashMap that every operation shares; a missing key and a stored null
 * both read as null and both fall back to the default, though exists is true for a stored null.
 */
package com.torbevik.flows.core.model

open class FlowModelImpl : FlowModel {

    private val objects = HashMap<String, Any?>()

    /**
     * Returns the live map rather than a copy, so callers see later changes.
     */
    override fun getAll(): Map<String, Any?> = objects

    @Suppress("UNCHECKED_CAST")
    override fun <T> get(key: String): T? = objects[key] as? T

    override fun <T : Any> get(key: String, defaultValue: T): T = get(key) ?: defaultValue

    override fun <T> add(key: String, value: T) {
        objects[key] = value
    }

    override fun remove(key: String) {
        objects.remove(key)
    }

    override fun exists(key: String): Boolean = objects.containsKey(key)

    override fun clear() = objects.clear()

    /**
     * Shallow copy: the new map holds the same value objects as this one.
     */
    override fun clone(): FlowModel = FlowModelImpl().also {
        it.objects.putAll(objects)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FlowModelImpl) return false

        if (objects != other.objects) return false

        return true
    }

    override fun hashCode(): Int = objects.hashCode()
}
