/*
 * Builds a "message" envelope addressed to peerId whose nested "connect_offer" carries the user's
 * name as clientName and its own id from the shared counter.
 */
package com.torbevik.web_rtc.google_webrtc.messages

class TytoConnectToTdDataMessage(peerId: String, userName: String): TytoSocketServerDataMessage(
    kind = "message",
    data = mapOf(
        "to" to peerId,
        "data" to mapOf(
            "kind" to "connect_offer",
            "id" to TytoSocketServerDataMessage.getId(),
            "data" to mapOf(
                "clientName" to userName
            )
        )
    )
)
