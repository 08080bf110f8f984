/*
 * Describes a participant entry from the participants endpoint, wrapping an optional Attendee with
 * name, role and guest details.
 */
package com.torbevik.data.api.visit.model

import com.google.gson.annotations.SerializedName

data class AttendeeFromTS(
    @SerializedName("attendee")
    val attendee: Attendee?,
    @SerializedName("createdOnDate")
    val createdOnDate: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("role")
    val role: String?,
    @SerializedName("userId")
    val userId: Int?,
    @SerializedName("guestRole")
    val guestRole: String?,
    @SerializedName("isSip")
    val isSip: Boolean?
) {
    /**
     * Matches CLINICIAN exactly and case-sensitively; a null or any other role gives false.
     */
    val isDoctor: Boolean
        get() = role == "CLINICIAN"
}
