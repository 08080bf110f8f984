/*
 * Fields of one ICE candidate as parsed from a message; each may be null.
 */
package com.torbevik.web_rtc.core

internal class IceCandidateData {
    var candidate: String? = null
    var sdpMLineIndex: Int? = null
    var sdpMid: String? = null
}
