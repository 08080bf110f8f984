/*
 * A read-only Set that also lets callers register, remove or clear change listeners.
 */
package com.torbevik.domain.collection

interface ObservableSet<T> : Set<T> {
    fun addOnSetChangedListener(listener: OnSetChangedListener<T>)
    fun removeOnSetChangedListener(listener: OnSetChangedListener<T>)
    fun clearOnSetChangedListeners()
}
