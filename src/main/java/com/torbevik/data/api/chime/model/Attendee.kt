/*
 * One conference attendee as Gson parses it; every field is nullable, so absent keys arrive as
 * null.
 */
package com.torbevik.data.api.chime.model

import com.google.gson.annotations.SerializedName

data class Attendee(
    @SerializedName("attendeeId")
    val attendeeId: String?,
    @SerializedName("externalUserId")
    val externalUserId: String?,
    @SerializedName("joinToken")
    val joinToken: String?
)
