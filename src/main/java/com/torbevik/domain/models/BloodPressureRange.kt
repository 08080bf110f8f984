/*
 * Inclusive bounds check where a null min or max leaves that side open.
 */
package com.torbevik.domain.models

data class BloodPressureRange(
    val min: Int?,
    val max: Int?
) {
    fun contains(value: Float): Boolean {
        return (min == null || value >= min) && (max == null || value <= max)
    }
}
