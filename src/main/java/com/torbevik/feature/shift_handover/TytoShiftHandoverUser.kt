/*
 * A handover candidate whose description and visit count may be null.
 */
package com.torbevik.feature.shift_handover

data class TytoShiftHandoverUser (
    val id : Int,
    val fullName : String,
    val description : String?,
    val visitsCount : Int?
)
