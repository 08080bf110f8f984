/*
 * The two handover directions, each carrying an identical string value.
 */
package com.torbevik.feature.shift_handover

enum class TytoShiftHandoverFlowType(val value : String) {
    TRANSFER("TRANSFER"),
    RECEIVE("RECEIVE")
}
