package com.torbevik.domain.models

import com.google.gson.annotations.SerializedName

/**
 * Gson leaves absent keys null, and toModel() replaces each with a default.
 */
data class WaitingRoomTipsResponse(
    /** Minimum age of member for the tips */
    @SerializedName("ageGroupMin")
    var minGroupAge: Int?,
    /** Maximum age of member for the tips */
    @SerializedName("ageGroupMax")
    var maxGroupAge: Int?,
    /** List of the tips for the age group */
    @SerializedName("content")
    var tips: List<WaitingRoomTipResponse>?
)
