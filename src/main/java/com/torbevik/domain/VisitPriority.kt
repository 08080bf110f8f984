/*
 * fromInt maps 1, 2 or 3 to a priority; null or any other number gives null.
 */
package com.torbevik.domain

enum class VisitPriority(val value: Int) {
    NORMAL(1),
    MEDIUM(2),
    HIGH(3);

    companion object {
        fun fromInt(value: Int?) = VisitPriority.entries.firstOrNull { value != null && it.value == value }
    }
}
