package com.torbevik.ui.device

import com.google.gson.annotations.SerializedName

/**
 * For page buttons events, possibilities are "back", "discard", "submit"
 */
enum class DevicePageButtonType(val apiName: String) {
    /**
     * Gson reads these names; keep each apiName equal to its own name.
     */
    @SerializedName("back")
    BACK("back"),

    @SerializedName("discard")
    DISCARD("discard"),

    @SerializedName("submit")
    SUBMIT("submit")
}
