package com.torbevik.web_rtc.core

/**
 * Error handed to a SocketErrorListener, e.g. code "TIME_OUT" when no reply came in time.
 */
data class TytoMessageError(
    val code: String?,
    val message: String?,
    val data: Any?
)
