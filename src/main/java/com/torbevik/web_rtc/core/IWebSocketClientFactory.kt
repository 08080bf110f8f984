/*
 * Builds socket clients bound to a URI, a SignalingListener and an executor, and makes new
 * executors to pass in.
 */
package com.torbevik.web_rtc.core

import java.util.concurrent.ExecutorService

internal interface IWebSocketClientFactory {
    fun buildWebSocketClient(
        uri: String,
        signalingListener: SignalingListener,
        executorService: ExecutorService
    ): IWebSocketClient

    fun buildNewExecutorService(): ExecutorService
}
