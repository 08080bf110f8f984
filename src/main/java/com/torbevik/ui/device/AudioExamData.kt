/*
 * Pairs an audio resource string with a front or back flag.
 */
package com.torbevik.ui.device

data class AudioExamData(
        val isFront: Boolean,
        val resource: String
)
