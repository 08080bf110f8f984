/*
 * Holds a checkup tip as Gson reads it from JSON, with every field nullable, and turns it into the
 * domain CheckupTip with no nulls.
 */
package com.torbevik.data.api.checkup_tip

import com.google.gson.annotations.SerializedName
import com.torbevik.domain.models.CheckupTip

data class CheckupTipApiModel(
    @SerializedName("tipId")
    val tipId: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("subtitle")
    val subtitle: String?,
    @SerializedName("image")
    val image: String?,
    @SerializedName("impressionAnalyticsKey")
    val impressionAnalyticsKey: String?,
    @SerializedName("partlyBranded")
    val partlyBranded: Boolean?,
    @SerializedName("branded")
    val branded: Boolean?
) {

    /**
     * Missing strings become empty and missing flags false. The analytics key falls back to the
     * title, so a tip titled "Sleep" with no key gets "Sleep".
     */
    fun toCheckUpTip(): CheckupTip {
        return CheckupTip(
            tipId ?: "",
            title ?: "",
            subtitle ?: "",
            image ?: "",
            impressionAnalyticsKey ?: title ?: "",
            partlyBranded ?: false,
            branded ?: false
        )
    }
}
