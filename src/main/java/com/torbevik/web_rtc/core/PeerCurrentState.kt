/*
 * State reported for a peer: allowedUa, whether it is in an exam, and a visitId; all are nullable.
 */
package com.torbevik.web_rtc.core

internal class PeerCurrentState {
    var allowedUa: String? = null
    var inExam: Boolean? = null
    var visitId: String? = null
}
