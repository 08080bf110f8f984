/*
 * Carries a single flag that says whether the ear exam is for the left ear.
 */
package com.torbevik.ui.device

data class EarExamData(
    val isLeft: Boolean,
)
