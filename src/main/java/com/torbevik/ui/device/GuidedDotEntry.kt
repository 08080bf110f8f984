/*
 * Describes one guided dot read from JSON: a position given as x and y ratios, two instruction
 * texts and a name.
 */
package com.torbevik.ui.device

import com.google.gson.annotations.SerializedName

data class GuidedDotEntry(
    @SerializedName("ratio_x") val ratioX: Float,
    @SerializedName("ratio_y") val ratioY: Float,
    @SerializedName("instruction") val instruction: String,
    @SerializedName("sub_instruction") val subInstruction: String,
    @SerializedName("name") val name: String
)
