/*
 * Names the three button results that a step dialog reports.
 */
package com.torbevik.flows.steps

enum class DialogStepAction {
    POSITIVE,
    NEGATIVE,
    NEUTRAL;

    companion object {
        /**
         * Matches each constant's toString() text; null or any other text returns null.
         */
        fun fromString(value: String?): DialogStepAction? {
            return when (value) {
                POSITIVE.toString() -> POSITIVE
                NEGATIVE.toString() -> NEGATIVE
                NEUTRAL.toString() -> NEUTRAL
                else -> null
            }
        }
    }
}
