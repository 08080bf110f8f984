/*
 * Wraps an SDP offer string as an "sdp_offer" payload, with its own id, inside a "message"
 * envelope addressed to peerId.
 */
package com.torbevik.web_rtc.google_webrtc.messages

class TytoSDPOfferDataMessage(peerId: String, sdp: String): TytoSocketServerDataMessage(
    "message",
    mapOf(
        "to" to peerId,
        "data" to mapOf(
            "kind" to "sdp_offer",
            "data" to mapOf(
                "sdp" to sdp,
            ),
            "id" to TytoSocketServerDataMessage.getId()
        )
    )
)
