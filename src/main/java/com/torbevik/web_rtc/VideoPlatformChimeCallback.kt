/*
 * Receives Chime meeting events for the call screen: the audio device image, mutes, call start and
 * end, connect failures and screen share stop.
 */
package com.torbevik.web_rtc

import com.amazonaws.services.chime.sdk.meetings.device.MediaDevice

interface VideoPlatformChimeCallback {

    fun setAudioSelectionBtnImage(mediaDevice: MediaDevice)

    fun muteAudio()

    fun muteVideo()

    fun videoCallEnded()

    fun videoCallStarting()

    fun failedToConnect(refreshVideoSessions: Boolean, tryToRefreshOnlyMyAttendeeInfo: Boolean)

    fun stopScreenShare()

}
