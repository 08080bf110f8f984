/*
 * Groups a current position number, a resource string and a list of guided dots.
 */
package com.torbevik.ui.device

data class HeartExamData(
    val currentPosition: Int,
    val resource: String,
    val dots: List<GuidedDotEntry>
)
