/*
 * Holds an optional error code string read from JSON by Gson.
 */
package com.torbevik.ui.device

import com.google.gson.annotations.SerializedName

data class Error(
    @SerializedName("code") val code: String?
)
