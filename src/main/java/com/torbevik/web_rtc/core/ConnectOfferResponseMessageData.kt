/*
 * Message payload that wraps a connect offer reply; data is null until it is filled.
 */
package com.torbevik.web_rtc.core

internal class ConnectOfferResponseMessageData : MessageData() {
    var data: ConnectOfferData? = null
}
