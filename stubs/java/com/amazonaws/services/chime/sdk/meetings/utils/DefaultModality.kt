// Stand-in for the Amazon Chime SDK for Android, which no registry serves: written from the project's callers.
// No media: a meeting session starts and stops, and tells its observers.
package com.amazonaws.services.chime.sdk.meetings.utils

/**
 * An attendee id may carry a modality after '#', e.g. "abc#content" for abc's screen share.
 * [base] is the id without it.
 */
class DefaultModality(private val id: String) {
    fun base(): String = id.substringBefore(SEPARATOR)

    companion object {
        const val SEPARATOR = "#"
    }
}
