/*
 * Outcome a step ends with; isSuccess treats only NEXT as success.
 */
package com.torbevik.flows.core.step

enum class StepAction {
    BACK, NEXT, SKIP, DISCARD
}
