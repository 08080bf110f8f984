/*
 * Lists the screens an external exam view can show, with a helper that maps a spirometer step
 * number to its step screen.
 */
package com.torbevik.ui.online_exam.external

enum class ExternalExamViewType {
    SPIROMETER_PAIR,
    SPIROMETER_WAITING,
    SPIROMETER_STEP1,
    SPIROMETER_STEP2,
    SPIROMETER_STEP3,
    LOST_NONIN_CONNECTION,
    WAITING_NONIN;

    companion object {
        /**
         * Simple helper method to convert a step number to actual ExternalExamViewType
         */
        fun numToType(num: Int): ExternalExamViewType {
            // Only 1, 2 and 3 map to steps. Any other number, such as 0 or 4, falls back to
            // SPIROMETER_WAITING.
            return when(num) {
                1 -> SPIROMETER_STEP1
                2 -> SPIROMETER_STEP2
                3 -> SPIROMETER_STEP3
                else -> SPIROMETER_WAITING
            }
        }
    }

    /**
     * @return  Type description as a String
     */
    override fun toString(): String {
        // The two Nonin values have no branch of their own and take the else text.
        return when(this) {
            SPIROMETER_PAIR -> "SPIROMETER_PAIR"
            SPIROMETER_WAITING -> "SPIROMETER_WAITING"
            SPIROMETER_STEP1 -> "SPIROMETER_STEP1"
            SPIROMETER_STEP2 -> "SPIROMETER_STEP2"
            SPIROMETER_STEP3 -> "SPIROMETER_STEP3"
            else -> {"ERROR SHOWING WAITING INSTEAD"}
        }
    }
}
