/*
 * Delegates every read to items and wraps each mutator so that listeners run only when the
 * underlying call returned true. Removals through iterator() notify as well. Listeners run
 * synchronously on the calling thread, in the order they were added.
 */
package com.torbevik.domain.collection

/**
 * A mutable set, in insertion order, that tells its listeners after every change that altered it.
 * Listeners receive the set itself.
 */
class MutableObservableSet<T>(
    private val items: MutableSet<T> = LinkedHashSet(),
) : ObservableSet<T>, MutableSet<T> by items {

    private val listeners = mutableListOf<OnSetChangedListener<T>>()

    override fun add(element: T): Boolean = items.add(element).alsoNotify()

    override fun addAll(elements: Collection<T>): Boolean = items.addAll(elements).alsoNotify()

    override fun remove(element: T): Boolean = items.remove(element).alsoNotify()

    override fun removeAll(elements: Collection<T>): Boolean = items.removeAll(elements).alsoNotify()

    override fun retainAll(elements: Collection<T>): Boolean = items.retainAll(elements).alsoNotify()

    override fun clear() {
        // Captured before clearing, so clearing an already empty set fires no callback.
        val hadItems = items.isNotEmpty()
        items.clear()
        hadItems.alsoNotify()
    }

    override fun iterator(): MutableIterator<T> {
        val iterator = items.iterator()
        return object : MutableIterator<T> by iterator {
            override fun remove() {
                iterator.remove()
                // Fires after each single removal, while the caller may still be iterating.
                notifyListeners()
            }
        }
    }

    override fun addOnSetChangedListener(listener: OnSetChangedListener<T>) {
        listeners.add(listener)
    }

    override fun removeOnSetChangedListener(listener: OnSetChangedListener<T>) {
        listeners.remove(listener)
    }

    override fun clearOnSetChangedListeners() {
        listeners.clear()
    }

    /**
     * Compares by contents with any Set, just as the wrapped set does.
     */
    override fun equals(other: Any?): Boolean = items == other

    override fun hashCode(): Int = items.hashCode()

    override fun toString(): String = items.toString()

    private fun Boolean.alsoNotify(): Boolean {
        if (this) notifyListeners()
        return this
    }

    private fun notifyListeners() {
        // Iterates a copy, so a listener can add or remove listeners during dispatch without a
        // ConcurrentModificationException.
        listeners.toList().forEach { it(this) }
    }
}
