/*
 * Keeps items sorted by comparePriority and keeps only one item for any match under isSame, so pop
 * always returns the front item. push first looks for a match through indexOf. On a match it
 * either drops the new item or, with shouldUpdate, removes the old one and inserts the new one
 * again so it is placed by its own priority.
 */
package com.torbevik.utils

class PriorityUniqueList<T : PriorityUniqueList.ComparableItem<in T>> {
    private val container: ArrayList<T> = ArrayList()

    val size: Int
        get() = container.size

    interface ComparableItem<T> {
        /**
         * push reads a result of zero or below as meaning the new item belongs behind the other
         * one.
         */
        fun comparePriority(other: T): Int
        /**
         * Used only for uniqueness and separate from priority, so two items can match while having
         * different priorities.
         */
        fun isSame(other: T): Boolean
    }

    fun push(newItem: T?, shouldUpdate: Boolean = false) {
        if (newItem != null) {

            if (!isEmpty()) {

                val indexOf = indexOf(newItem)

                if (indexOf != -1) {
                    if (shouldUpdate) {
                        removeAt(indexOf)
                        // The old copy is already gone, so this inner push finds no match and the
                        // recursion stops after one level.
                        push(newItem, shouldUpdate)
                    }
                    return
                }


                // Scans from the back, and the new item goes right after the last item it does not
                // outrank, so items of equal priority keep their arrival order. Example: with A,
                // B, C, where N compares above C and B but at or below A, N lands at index 1.
                for (i in container.size - 1 downTo 0) {

                    val item = container[i]

                    if (newItem.comparePriority(item) <= 0) {

                        container.add(i + 1, newItem)
                        return
                    }

                }

            }
            // Reached when the list is empty or when the new item outranks every item, so it
            // becomes the new front.
            container.add(0, newItem)
        }

    }

    fun isEmpty(): Boolean {
        return container.isEmpty()
    }

    fun pop(): T? {
        if (container.isNotEmpty()) {
            return container.removeAt(0)
        }
        return null
    }

    fun indexOf(item: T): Int {
        if (isEmpty()) {
            return -1
        }

        for (i in 0..container.size - 1) {
            if (container[i].isSame(item)) {
                return i
            }
        }
        return -1
    }


    fun contains(item: T?): Boolean {
        if (item == null) {
            return false
        }
        return indexOf(item) != -1
    }

    fun removeAt(index: Int) {
        container.removeAt(index)
    }

    fun clear() {
        container.clear()
    }

    operator fun get(index: Int): T {
        return container[index]
    }


}
