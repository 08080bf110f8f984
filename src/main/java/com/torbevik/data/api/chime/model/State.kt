/*
 * Maps a state record from JSON through Gson, including the two visit-routing flags; every field
 * is nullable, so an absent flag reads as null rather than false.
 */
package com.torbevik.data.api.chime.model

import com.google.gson.annotations.SerializedName

data class State(
    @SerializedName("code")
    val code: String?,
    @SerializedName("id")
    val id: Int?,
    @SerializedName("isVisitRoutingViaAppEnabled")
    val isVisitRoutingViaAppEnabled: Boolean?,
    @SerializedName("isVisitRoutingViaPhoneEnabled")
    val isVisitRoutingViaPhoneEnabled: Boolean?,
    @SerializedName("name")
    val name: String?
)
