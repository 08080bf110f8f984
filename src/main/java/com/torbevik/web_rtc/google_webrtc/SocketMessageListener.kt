/*
 * Pairs a Consumer for the typed reply with a SocketErrorListener.
 */
package com.torbevik.web_rtc.google_webrtc

import com.torbevik.web_rtc.core.TytoMessage
import io.reactivex.functions.Consumer

class SocketMessageListener<T: TytoMessage>(
    val onSuccessListener: Consumer<T>,
    val onErrorListener: SocketErrorListener
)
