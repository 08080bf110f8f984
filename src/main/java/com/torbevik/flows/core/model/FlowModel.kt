package com.torbevik.flows.core.model

/**
 * FlowModel
 *
 * Represents the model interaction layer of the flow.
 *
 * Holds data that is shared through the flow.
 *
 */
interface FlowModel {

    /**
     * Retrieve all flow registered key-pair values.
     */
    fun getAll(): Map<String, Any?>

    /**
     * Get value for [key].
     *
     * Can throw [ClassCastException] if cast to wrong type.
     */
    operator fun <T> get(key: String): T?

    /**
     * Get value for [key].
     * In case of non-existent key or null value, returns [defaultValue].
     */
    operator fun <T : Any> get(key: String, defaultValue: T): T

    /**
     * Add key-pair value.
     * Overwrites already existing, stored value.
     */
    fun <T> add(key: String, value: T)

    /**
     * Remove key-pair value.
     */
    fun remove(key: String)

    /**
     * Whether or not the [key] is registered.
     */
    fun exists(key: String): Boolean

    /**
     * Wipe all key-pair values.
     */
    fun clear()

    /**
     * Return a new, copied model instance.
     */
    fun clone(): FlowModel
}
