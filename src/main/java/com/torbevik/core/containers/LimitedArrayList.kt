package com.torbevik.core.containers

/**
 * Collection that saves the order of insertion and its size is limited by the entered value
 */
class LimitedArrayList<T>(private val maxSize: Int) : ArrayList<T>() {

    override fun removeAt(index: Int): T = super.removeAt(index)

    /**
     * The newest element goes to index 0, and any overflow drops the oldest elements from the end.
     * A maxSize of zero or less keeps the list empty.
     */
    override fun add(element: T): Boolean {
        if (maxSize <= 0)
            return false
        super.add(0, element)
        while (this.size > maxSize) {
            removeAt(this.size - 1)
        }
        return true
    }
}
