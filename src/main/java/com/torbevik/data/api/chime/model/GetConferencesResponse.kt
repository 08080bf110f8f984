/*
 * Response of both ChimeApi conference endpoints, parsed by Gson. Meeting and participants are
 * nullable, so callers must handle a response that lacks either.
 */
package com.torbevik.data.api.chime.model

import com.google.gson.annotations.SerializedName

data class GetConferencesResponse(
    @SerializedName("clinicianName")
    val clinicianName: String?,
    @SerializedName("conferenceIdentifier")
    val conferenceIdentifier: String?,
    @SerializedName("languageCode")
    val languageCode: String?,
    @SerializedName("meeting")
    val meeting: Meeting?,
    @SerializedName("participants")
    val participants: List<Participant>?,
    @SerializedName("patientName")
    val patientName: String?
)
