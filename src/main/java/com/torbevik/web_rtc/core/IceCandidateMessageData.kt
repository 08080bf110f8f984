/*
 * Message payload carrying one ICE candidate; isValid is true only when data and all three of its
 * fields are non-null.
 */
package com.torbevik.web_rtc.core

internal class IceCandidateMessageData : MessageData() {
    var data: IceCandidateData? = null
    val isValid: Boolean
        get() = (data != null && data?.candidate != null && data?.sdpMLineIndex != null
                && data?.sdpMid != null)
}
