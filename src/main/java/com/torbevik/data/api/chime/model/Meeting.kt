/*
 * Holds a meeting's JSON fields, which Gson maps by their SerializedName keys; every property is
 * nullable, so a missing key stays null.
 */
package com.torbevik.data.api.chime.model

import com.google.gson.annotations.SerializedName

data class Meeting(
    @SerializedName("externalMeetingId")
    val externalMeetingId: String?,
    @SerializedName("mediaPlacement")
    val mediaPlacement: MediaPlacement?,
    @SerializedName("mediaRegion")
    val mediaRegion: String?,
    @SerializedName("meetingId")
    val meetingId: String?
)
