/*
 * Ties a message id to its listener and timeout Runnable.
 */
package com.torbevik.web_rtc.google_webrtc

import com.torbevik.web_rtc.core.TytoMessage

internal class SocketMessageCallback<T: TytoMessage>(
    val messageId: Int,
    val callback: SocketMessageListener<T>,
    val timeOutRunnable: Runnable
)
