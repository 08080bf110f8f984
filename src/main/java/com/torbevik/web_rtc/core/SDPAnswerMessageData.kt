/*
 * Message payload wrapping an SDP answer; SignalingListener routes it to onSdpAnswer.
 */
package com.torbevik.web_rtc.core

internal class SDPAnswerMessageData : MessageData() {
    var data: SdpAnswereData? = null
}
