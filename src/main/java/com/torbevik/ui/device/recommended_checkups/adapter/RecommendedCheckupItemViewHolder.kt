package com.torbevik.ui.device.recommended_checkups.adapter

/**
 * Multiplier and lower bound for the other-exams animation duration.
 */
private const val OTHER_EXAMS_ANIM_DURATION_MULTIPLIER = 100
private const val OTHER_EXAMS_ANIM_DURATION_MIN = 300
