/*
 * Gson maps the autoScroll and content keys here; either may arrive null.
 */
package com.torbevik.domain.models

import com.google.gson.annotations.SerializedName

data class PrePairingCards(
    @SerializedName("autoScroll")
    val autoScroll: Boolean?,
    @SerializedName("content")
    val content: List<PrePairingCard>?
)
