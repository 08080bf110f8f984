/*
 * Lists recording modes read from JSON under the same names; Gson turns an unknown string into
 * null.
 */
package com.torbevik.ui.device

import com.google.gson.annotations.SerializedName

enum class RecordMode {
    @SerializedName("IDLE") IDLE,
    @SerializedName("WAIT_FOR_START") WAIT_FOR_START,
    @SerializedName("RECORD") RECORD,
    @SerializedName("POSTPROC") POSTPROC
}
