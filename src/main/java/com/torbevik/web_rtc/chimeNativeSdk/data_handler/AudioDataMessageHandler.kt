/*
 * Mutes local audio through the adapter callback when a MUTE_AUDIO data message targets this
 * attendee or names no target.
 */
package com.torbevik.web_rtc.chimeNativeSdk.data_handler

import com.amazonaws.services.chime.sdk.meetings.realtime.datamessage.DataMessage
import com.torbevik.web_rtc.VideoPlatformChimeCallback
import com.torbevik.web_rtc.chimeNativeSdk.utils.getAction

private const val DATA_MESSAGE_MUTE_AUDIO = "MUTE_AUDIO"

internal class AudioDataMessageHandler(
    private val videoPlatformAdapterCallback: VideoPlatformChimeCallback?,
    private val myAttendeeId: String
) : DataMessageHandler {

    override fun shouldHandle(dataMessage: DataMessage): Boolean {
        val dataMessageAction = getAction(dataMessage)

        return if (dataMessageAction?.action == DATA_MESSAGE_MUTE_AUDIO) {
            // A null or empty target matches too, so with myAttendeeId "a" the targets "a", "" and
            // null pass while "b" is refused.
            dataMessageAction.targetAttendeeId == myAttendeeId ||
                    dataMessageAction.targetAttendeeId.isNullOrEmpty()
        } else {
            false
        }
    }

    override fun handle(dataMessage: DataMessage) {
        // A null callback still lets shouldHandle accept the message; handling then does nothing.
        videoPlatformAdapterCallback?.muteAudio()
    }
}
