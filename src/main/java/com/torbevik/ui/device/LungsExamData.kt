/*
 * Has the same shape as HeartExamData, plus an isFront flag.
 */
package com.torbevik.ui.device

data class LungsExamData(
    val isFront: Boolean,
    val currentPosition: Int,
    val resource: String,
    val dots: List<GuidedDotEntry>
)
