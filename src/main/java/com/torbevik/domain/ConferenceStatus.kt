/*
 * Three string codes for a conference's lifecycle, compared as exact, case-sensitive values.
 */
package com.torbevik.domain

object ConferenceStatus {
    const val cConferenceStatusNotStarted = "NOT_STARTED"
    const val cConferenceStatusInProgress = "IN_PROGRESS"
    const val cConferenceStatusEnded = "ENDED"
}
