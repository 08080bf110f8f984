/*
 * Base for outgoing messages, drawing ids from one counter starting at 1 and shared with getId.
 * Nested ids are taken first, so a fresh TytoSDPOfferDataMessage gets inner id 1 and outer id 2.
 */
package com.torbevik.web_rtc.google_webrtc.messages

abstract class TytoSocketServerDataMessage(val kind: String, val data: Any?) {
    var id: Int = messageId++

    companion object {
        private var messageId: Int = 1

        fun getId(): Int {
            return messageId++
        }
    }
}
