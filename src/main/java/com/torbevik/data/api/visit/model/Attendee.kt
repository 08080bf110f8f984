/*
 * Holds one attendee's ids and join token; Gson leaves any absent fields null.
 */
package com.torbevik.data.api.visit.model

import com.google.gson.annotations.SerializedName

data class Attendee(
    @SerializedName("attendeeId")
    val attendeeId: String?,
    @SerializedName("externalUserId")
    val externalUserId: String?,
    @SerializedName("joinToken")
    val joinToken: String?
)
