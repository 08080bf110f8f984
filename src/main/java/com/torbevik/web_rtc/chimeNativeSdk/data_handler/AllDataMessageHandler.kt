/*
 * Accepts every data message and passes each one unchanged to the callback given at construction,
 * with no filtering by action or target.
 */
package com.torbevik.web_rtc.chimeNativeSdk.data_handler

import com.amazonaws.services.chime.sdk.meetings.realtime.datamessage.DataMessage

internal class AllDataMessageHandler(private val callBack: (DataMessage) -> Unit) :
    DataMessageHandler {

    override fun shouldHandle(dataMessage: DataMessage): Boolean =
        true

    override fun handle(dataMessage: DataMessage) {
        callBack(dataMessage)
    }
}
