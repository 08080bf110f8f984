/*
 * Builds WebSocketClient instances behind the factory interface and supplies a new executor for
 * each client.
 */
package com.torbevik.web_rtc.core

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

internal class WebSocketClientFactory : IWebSocketClientFactory {
    override fun buildWebSocketClient(
        uri: String,
        signalingListener: SignalingListener,
        executorService: ExecutorService
    ): IWebSocketClient =
        WebSocketClient(uri, signalingListener, executorService)

    /**
     * Every call creates a new fixed pool of 20 threads. WebSocketClient.disconnect shuts down the
     * pool it was given.
     */
    override fun buildNewExecutorService(): ExecutorService =
        Executors.newFixedThreadPool(20)
}
