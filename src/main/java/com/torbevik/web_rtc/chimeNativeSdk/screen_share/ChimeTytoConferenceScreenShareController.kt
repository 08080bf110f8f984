/*
 * Extends the screen-share controller contract with a link to a Chime meeting: attachToConference
 * supplies the audio-video facade, EGL factory and logger that a share needs, and
 * detachFromConference drops that link.
 */
package com.torbevik.web_rtc.chimeNativeSdk.screen_share

import com.amazonaws.services.chime.sdk.meetings.audiovideo.AudioVideoFacade
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.gl.EglCoreFactory
import com.amazonaws.services.chime.sdk.meetings.utils.logger.Logger
import com.torbevik.web_rtc.screen_share.TytoConferenceScreenShareController

interface ChimeTytoConferenceScreenShareController : TytoConferenceScreenShareController {
    fun attachToConference(audioVideo: AudioVideoFacade, eglCoreFactory: EglCoreFactory, logger: Logger)
    fun detachFromConference()
}
