// Stand-in for the Amazon Chime SDK for Android, which no registry serves: written from the project's callers.
// No media: a meeting session starts and stops, and tells its observers.
package com.amazonaws.services.chime.sdk.meetings.audiovideo.audio.activespeakerdetector

import com.amazonaws.services.chime.sdk.meetings.audiovideo.AttendeeInfo

interface ActiveSpeakerObserver {
    /** How often the observer wants scores; null for never. */
    val scoreCallbackIntervalMs: Int?
    fun onActiveSpeakerDetected(attendeeInfo: Array<AttendeeInfo>)
    fun onActiveSpeakerScoreChanged(scores: Map<AttendeeInfo, Double>)
}
