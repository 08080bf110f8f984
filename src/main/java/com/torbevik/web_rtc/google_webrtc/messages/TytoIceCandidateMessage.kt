/*
 * Wraps a WebRTC ICE candidate as an "ice_candidate" payload inside a "message" envelope addressed
 * to peerId; the candidate's sdp string travels under the key "candidate", alongside sdpMid and
 * sdpMLineIndex.
 */
package com.torbevik.web_rtc.google_webrtc.messages

import org.webrtc.IceCandidate

class TytoIceCandidateMessage(iceCandidate: IceCandidate, peerId: String): TytoSocketServerDataMessage(
    "message",
    mapOf(
        "to" to peerId,
        "data" to mapOf(
            "kind" to "ice_candidate",
            "data" to mapOf(
                "sdpMid" to iceCandidate.sdpMid,
                "sdpMLineIndex" to iceCandidate.sdpMLineIndex,
                "candidate" to iceCandidate.sdp,
            ),
            "id" to TytoSocketServerDataMessage.getId()
        )
    )
)
