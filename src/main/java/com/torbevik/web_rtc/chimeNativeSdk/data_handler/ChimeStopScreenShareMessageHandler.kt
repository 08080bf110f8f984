/*
 * Stops the local screen share through the adapter callback when a STOP_SHARE data message targets
 * this attendee or names no target.
 */
package com.torbevik.web_rtc.chimeNativeSdk.data_handler

import com.amazonaws.services.chime.sdk.meetings.realtime.datamessage.DataMessage
import com.torbevik.web_rtc.VideoPlatformChimeCallback
import com.torbevik.web_rtc.chimeNativeSdk.utils.getAction

private const val DATA_MESSAGE_STOP_SCREEN_SHARE = "STOP_SHARE"

internal class ChimeStopScreenShareMessageHandler(
    private val videoPlatformAdapterCallback: VideoPlatformChimeCallback?,
    private val myAttendeeId: String
) : DataMessageHandler {

    override fun shouldHandle(dataMessage: DataMessage): Boolean {
        val dataMessageAction = getAction(dataMessage)

        // Any other action, or a null parsed action, compares unequal here and the message is
        // declined.
        return if (dataMessageAction?.action == DATA_MESSAGE_STOP_SCREEN_SHARE) {
            // A null or empty target applies to every receiver, so with myAttendeeId "a" the
            // targets "a" and "" pass but "b" does not.
            dataMessageAction.targetAttendeeId == myAttendeeId ||
                    dataMessageAction.targetAttendeeId.isNullOrEmpty()
        } else {
            false
        }
    }

    override fun handle(dataMessage: DataMessage) {
        videoPlatformAdapterCallback?.stopScreenShare()
    }

}
