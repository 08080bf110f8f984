/*
 * Holds one data message payload read from JSON; each field maps to the key in its annotation and
 * is nullable, so any absent key reads as null.
 */
package com.torbevik.web_rtc.chimeNativeSdk.data

import com.google.gson.annotations.SerializedName

data class DataMessageAction (
    @SerializedName("action")
    val action: String?,
    @SerializedName("createdDate")
    val createdDate: Long?,
    @SerializedName("senderName")
    val senderName: String?,
    @SerializedName("targetAttendeeId")
    val targetAttendeeId: String?,
    @SerializedName("uuid")
    val uuid: String?,
    @SerializedName("data")
    val data: String?
)
