/*
 * Holds string constants for step results; const makes them compile-time values usable in when
 * branches.
 */
package com.torbevik.domain.models

object StepActionResult {
    const val RESULT_COMPLETE = "COMPLETE"
    const val RESULT_SKIP = "SKIP"
    const val RESULT_BACK = "BACK"
    const val RESULT_ABORT = "ABORT FLOW"
}
