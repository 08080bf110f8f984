package com.torbevik.ui.academy_new.base

/**
 * These constants are file-private, so only code in this file can see them.
 */
private const val ACADEMY_PERSISTANCE_STEP_ID = -1
private const val ACADEMY_PERSISTANCE_ID = ""
private const val ACADEMY_NEW_EXAMS_STEP_KEY = "ACADEMY_NEW_EXAMS_STEP_KEY"
