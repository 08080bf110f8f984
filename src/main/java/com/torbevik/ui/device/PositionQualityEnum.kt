/*
 * Defines three quality levels, NONE, LOW and HIGH, with identical names in JSON.
 */
package com.torbevik.ui.device

import com.google.gson.annotations.SerializedName

enum class PositionQualityEnum {
    @SerializedName("NONE") NONE,
    @SerializedName("LOW") LOW,
    @SerializedName("HIGH") HIGH
}
