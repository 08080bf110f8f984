// Stand-in for the Amazon Chime SDK for Android, which no registry serves: written from the project's callers.
// No media: a meeting session starts and stops, and tells its observers.
package com.amazonaws.services.chime.sdk.meetings.session

import android.content.Context
import com.amazonaws.services.chime.sdk.meetings.analytics.EventAnalyticsController
import com.amazonaws.services.chime.sdk.meetings.audiovideo.AudioVideoFacade
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.gl.EglCoreFactory
import com.amazonaws.services.chime.sdk.meetings.utils.logger.Logger

data class MediaPlacement(
    val audioFallbackUrl: String,
    val audioHostUrl: String,
    val signalingUrl: String,
    val turnControlUrl: String,
    val eventIngestionUrl: String,
)

data class Meeting(
    val externalMeetingId: String?,
    val mediaPlacement: MediaPlacement,
    val mediaRegion: String,
    val meetingId: String,
)

data class CreateMeetingResponse(val meeting: Meeting)

data class Attendee(val attendeeId: String, val externalUserId: String, val joinToken: String)

data class CreateAttendeeResponse(val attendee: Attendee)

data class MeetingSessionCredentials(val attendeeId: String, val externalUserId: String, val joinToken: String)

/** What a session joins: the meeting and the local attendee. [urlRewriter] would map the media URLs; the stand-in opens none. */
class MeetingSessionConfiguration(
    createMeetingResponse: CreateMeetingResponse,
    createAttendeeResponse: CreateAttendeeResponse,
    urlRewriter: (String) -> String,
) {
    val meetingId: String = createMeetingResponse.meeting.meetingId
    val credentials: MeetingSessionCredentials = createAttendeeResponse.attendee.let {
        MeetingSessionCredentials(it.attendeeId, it.externalUserId, it.joinToken)
    }
}

enum class MeetingSessionStatusCode { OK }

data class MeetingSessionStatus(val statusCode: MeetingSessionStatusCode)

interface MeetingSession {
    val configuration: MeetingSessionConfiguration
    val audioVideo: AudioVideoFacade
    val eventAnalyticsController: EventAnalyticsController
}

class DefaultMeetingSession(
    override val configuration: MeetingSessionConfiguration,
    logger: Logger,
    context: Context,
    eglCoreFactory: EglCoreFactory,
) : MeetingSession {
    override val eventAnalyticsController =
        EventAnalyticsController(configuration.meetingId, configuration.credentials.attendeeId)
    override val audioVideo = AudioVideoFacade(configuration.credentials, logger, eventAnalyticsController)
}
