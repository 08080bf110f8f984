/*
 * Holds the SDP text of an answer; it is null until parsed from a message.
 */
package com.torbevik.web_rtc.core

internal class SdpAnswereData {
    var sdp: String? = null
}
