package com.torbevik.web_rtc.chimeNativeSdk.data_handler

import com.amazonaws.services.chime.sdk.meetings.realtime.datamessage.DataMessage

/**
 * handle is only meant to run after shouldHandle returns true, because the handlers here never
 * recheck the message.
 */
internal interface DataMessageHandler {
    /**
     * Predicate to determine if this handler should process the message.
     * @param dataMessage the data message.
     * @return true if the handler should process the message, false otherwise
     */
    fun shouldHandle(dataMessage: DataMessage): Boolean

    /**
     * Handles a chime data message.
     * @param dataMessage the data message
     */
    fun handle(dataMessage: DataMessage)
}
