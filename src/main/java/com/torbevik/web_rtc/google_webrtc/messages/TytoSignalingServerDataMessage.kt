/*
 * Concrete message type whose factories build the "sync" and "ping" control messages. Both sync
 * factories send a TytoSignalingServerSyncDataMessage, and ping sends null data.
 */
package com.torbevik.web_rtc.google_webrtc.messages

class TytoSignalingServerDataMessage(kind: String, params: Any?): TytoSocketServerDataMessage(
    kind, params
) {
    companion object {
        /**
         * Sending a token always sets login to false.
         */
        fun createSyncMessageWithToken(messagingToken: String): TytoSignalingServerDataMessage {
            return TytoSignalingServerDataMessage(
                "sync", TytoSignalingServerSyncDataMessage(messagingToken, false)
            )
        }

        fun createPingMessage(): TytoSignalingServerDataMessage {
            return TytoSignalingServerDataMessage(
                "ping", null
            )
        }

        /**
         * Without a token, needRefresh is passed through as the login flag.
         */
        fun createSyncMessage(needRefresh: Boolean = false): TytoSignalingServerDataMessage {
            return TytoSignalingServerDataMessage(
                "sync", TytoSignalingServerSyncDataMessage(null, needRefresh)
            )
        }
    }
}
