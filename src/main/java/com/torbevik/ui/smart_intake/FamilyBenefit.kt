package com.torbevik.ui.smart_intake

import com.google.gson.annotations.SerializedName

/**
 * Smart Chat per-member benefit entry.
 *
 * Each entry carries a [benefit] and a [subBenefit] (expected to match one
 * of the [SubBenefit] enum keys).
 */
data class FamilyBenefit(
    @SerializedName("benefit")
    val benefit: String?,
    @SerializedName("sub_benefit")
    val subBenefit: String?
)
