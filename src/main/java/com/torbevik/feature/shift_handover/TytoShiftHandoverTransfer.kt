/*
 * Pairs a visit count with the list of handover users.
 */
package com.torbevik.feature.shift_handover

data class TytoShiftHandoverTransfer (
    val visitsCount : Int,
    val users : List<TytoShiftHandoverUser>
)
