/*
 * Carries one participant record parsed by Gson, with a nested Attendee; createdOnDate stays a raw
 * string and userId is an Int?, so callers must parse it and check for null.
 */
package com.torbevik.data.api.chime.model

import com.google.gson.annotations.SerializedName

data class Participant(
    @SerializedName("attendee")
    val attendee: Attendee?,
    @SerializedName("createdOnDate")
    val createdOnDate: String?,
    @SerializedName("isSelf")
    val isSelf: Boolean?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("role")
    val role: String?,
    @SerializedName("userId")
    val userId: Int?
)
