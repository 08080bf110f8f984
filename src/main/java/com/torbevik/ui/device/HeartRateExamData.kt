/*
 * Has the same shape as HeartExamData, plus an integer heart rate value.
 */
package com.torbevik.ui.device

data class HeartRateExamData(
    val heartRate: Int,
    val currentPosition: Int,
    val resource: String,
    val dots: List<GuidedDotEntry>
)
