/*
 * Holds two Gson-mapped flags for one checkup; a flag missing from the JSON stays null.
 */
package com.torbevik.ui.device

import com.google.gson.annotations.SerializedName

data class CheckupRecord(
    @SerializedName("markedAsDone")
    val markedAsDone: Boolean? = null,
    @SerializedName("suggested")
    val suggested: Boolean? = null,
)
