/*
 * Received message carrying a MessageData payload; the second constructor sets from, kind and to.
 */
package com.torbevik.web_rtc.core

open class TytoReceivedMessage : TytoMessage {
    var data: MessageData? = null

    constructor()

    constructor(from: String?, kind: String?, to: String?) {
        this.kind = kind
        this.from = from
        this.to = to
    }
}
