/*
 * Lists the UA status values and gives each one the text used in status messages.
 */
package com.torbevik.domain.models

enum class UaStatusType {
    UA_PREPARING_FOR_EXAM,
    UA_READY_FOR_EXAM,
    UA_DURING_MEASUREMENT,
    UA_RESULT,
    UA_IDLE,
    UA_ERROR;

    /**
     * Each constant maps to a literal equal to its own name, so renaming a constant does not
     * change the text sent.
     */
    val string: String
        get() = when (this) {
                    UA_PREPARING_FOR_EXAM -> "UA_PREPARING_FOR_EXAM"
                    UA_READY_FOR_EXAM     -> "UA_READY_FOR_EXAM"
                    UA_DURING_MEASUREMENT -> "UA_DURING_MEASUREMENT"
                    UA_RESULT             -> "UA_RESULT"
                    UA_IDLE               -> "UA_IDLE"
                    UA_ERROR              -> "UA_ERROR"
                    else                  -> ""
                }
}
