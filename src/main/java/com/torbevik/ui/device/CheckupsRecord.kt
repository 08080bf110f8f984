/*
 * Holds one CheckupRecord per exam type, keyed in JSON by the CheckupType names. Only seven exam
 * types have a field here; Gson ignores other keys, and any type missing from the JSON leaves its
 * field null.
 */
package com.torbevik.ui.device

import com.google.gson.annotations.SerializedName

data class CheckupsRecord(
    @SerializedName("EAR")
    val ear: CheckupRecord? = null,
    @SerializedName("HEART")
    val heart: CheckupRecord? = null,
    @SerializedName("HEART_RATE")
    val heartRate: CheckupRecord? = null,
    @SerializedName("LUNGS")
    val lungs: CheckupRecord? = null,
    @SerializedName("SKIN")
    val skin: CheckupRecord? = null,
    @SerializedName("TEMPERATURE")
    val temperature: CheckupRecord? = null,
    @SerializedName("THROAT")
    val throat: CheckupRecord? = null,
)
