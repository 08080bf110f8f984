/*
 * Mutes local video through the adapter callback when a MUTE_VIDEO data message targets this
 * attendee or names no target.
 */
package com.torbevik.web_rtc.chimeNativeSdk.data_handler

import com.amazonaws.services.chime.sdk.meetings.realtime.datamessage.DataMessage
import com.torbevik.web_rtc.VideoPlatformChimeCallback
import com.torbevik.web_rtc.chimeNativeSdk.utils.getAction

private const val DATA_MESSAGE_MUTE_VIDEO = "MUTE_VIDEO"

internal class VideoDataMessageHandler(
    private val videoPlatformAdapterCallback: VideoPlatformChimeCallback?,
    private val myAttendeeId: String
) : DataMessageHandler {

    override fun shouldHandle(dataMessage: DataMessage): Boolean {
        val dataMessageAction = getAction(dataMessage)

        return if (dataMessageAction?.action == DATA_MESSAGE_MUTE_VIDEO) {
            // A missing or empty target matches any attendee; with myAttendeeId "a", targets "a",
            // "" and null pass while "b" is declined.
            dataMessageAction.targetAttendeeId == myAttendeeId ||
                    dataMessageAction.targetAttendeeId.isNullOrEmpty()
        } else {
            false
        }
    }

    override fun handle(dataMessage: DataMessage) {
        // With a null callback the accepted message has no effect.
        videoPlatformAdapterCallback?.muteVideo()
    }
}
