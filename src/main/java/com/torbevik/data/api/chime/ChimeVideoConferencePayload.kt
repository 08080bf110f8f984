/*
 * Request body for both visit conference calls; the defaults let callers omit either field.
 */
package com.torbevik.data.api.chime

data class ChimeVideoConferencePayload(
    val refresh: Boolean = false,
    val currentMeetingId: String = ""
)
