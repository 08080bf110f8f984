package com.torbevik.web_rtc.core

/**
 * Base of every message that the signalling socket delivers. Gson fills the fields from the JSON
 * envelope; kind picks the subtype, id links a reply to the request that was sent.
 */
open class TytoMessage {
    var id: Int? = null
    var kind: String? = null
    var from: String? = null
    var to: String? = null
}
