/*
 * Wraps an OkHttp WebSocket as the signaling transport. connect opens it with a token header.
 * OkHttp's listener callbacks update a volatile connection state and pass open, close, failure and
 * text frames on to the SignalingListener. send and disconnect act on the socket from the latest
 * connect. isOpen reads the state, and disconnect uses that state to choose between queuing a
 * graceful close, cancelling a pending handshake, or just resetting to CLOSED.
 */
package com.torbevik.web_rtc.core

import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.web_rtc.core.WebSocketConnectionState.CLOSED
import com.torbevik.web_rtc.core.WebSocketConnectionState.CONNECTED
import com.torbevik.web_rtc.core.WebSocketConnectionState.CONNECTING
import com.torbevik.web_rtc.core.WebSocketConnectionState.FAILED
import java.io.IOException
import java.net.URISyntaxException
import java.util.concurrent.ExecutorService
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString

internal class WebSocketClient(
    val uri: String,
    val signalingListener: SignalingListener,
    private val executorService: ExecutorService
) : IWebSocketClient {

    /**
     * Null until connect runs; each connect replaces it. It is not cleared after a close, so
     * disconnect can still reach a finished socket.
     */
    private var webSocket: WebSocket? = null

    /**
     * One OkHttpClient per instance. Its dispatcher pool is shut down right after the socket is
     * created, so each instance makes a single connection.
     */
    private val client = OkHttpClient()

    /**
     * isOpen is true only in CONNECTED; CONNECTING, CLOSING and FAILED all count as not open.
     */
    @Volatile
    private var webSocketConnectionState: WebSocketConnectionState = CLOSED

    override val isOpen: Boolean
        get() = webSocketConnectionState == CONNECTED

    override fun connect(messagingToken: String) {

        val request: Request = Request.Builder()
            .addHeader("x-tyto-token", messagingToken)
            .addHeader("User-Agent", "Android-UA-8.4.0.12354")
            .url(uri).build()
        // Set before the handshake starts, so a disconnect that arrives during the handshake takes
        // the cancel branch instead of queuing a close.
        webSocketConnectionState = CONNECTING
        try {
            // newWebSocket returns at once. The handshake and every callback below run later on
            // OkHttp's own threads, which is why the state field is volatile.
            webSocket = client.newWebSocket(request, object : WebSocketListener() {
                override fun onOpen(webSocket: WebSocket, response: Response) {
                    TytoLogger.i(TytoModule.NativeWebRtc, "WebSocketClient socket open")
                    webSocketConnectionState = CONNECTED
                    signalingListener.onConnected()
                }

                // Each text frame goes straight to messageHandler on OkHttp's reader thread, with
                // no hop to another thread. Binary frames are ignored.
                override fun onMessage(webSocket: WebSocket, text: String) {
                    signalingListener.messageHandler.invoke(text)
                }

                override fun onMessage(webSocket: WebSocket, bytes: ByteString) {}
                // With onClosing empty, a close started by the server leaves isOpen true until
                // onClosed sets CLOSED.
                override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {}

                override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                    webSocketConnectionState = CLOSED
                    signalingListener.onClosed()
                    TytoLogger.i(
                        TytoModule.NativeWebRtc,
                        "Socket " + uri + " closed with reason " + reason + ":code-" + code
                    )
                }

                // OkHttp reports a failed handshake and a broken open socket here, and calls
                // onClosed for neither. So FAILED is the final state after any transport error.
                override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                    TytoLogger.e(
                        TytoModule.NativeWebRtc,
                        "Socket " + uri + " onError " + t.message
                    )
                    webSocketConnectionState = FAILED
                    signalingListener.onFailToConnect()
                    TytoLogger.e(TytoModule.NativeWebRtc, t)
                }
            })
            // No further requests are made with this client
            client.dispatcher.executorService.shutdown()
        } catch (e: IOException) {
            // All three handlers do the same thing. Exceptions thrown while creating the socket go
            // to onException, not to onFailToConnect.
            webSocketConnectionState = FAILED
            signalingListener.onException(e)
        } catch (e: URISyntaxException) {
            webSocketConnectionState = FAILED
            signalingListener.onException(e)
        } catch (e: Exception) {
            webSocketConnectionState = FAILED
            signalingListener.onException(e)
        }
    }

    /**
     * A null message, or a call made before any connect, sends nothing. OkHttp's send only
     * enqueues the text and returns whether it was accepted; that result is not read here.
     */
    override fun send(message: String?) {
        try {
            if (message != null) {
                webSocket?.send(message)
            }
        } catch (e: IOException) {
            TytoLogger.e(TytoModule.NativeWebRtc, "WebSocketClient Exception" + e.message)
        }
    }

    /**
     * A close is only queued from CONNECTED; a handshake still under way is cancelled; with no
     * socket, the state is simply reset to CLOSED.
     */
    override fun disconnect() {
        TytoLogger.i(TytoModule.NativeWebRtc, "WebSocketClient disconnect")
        webSocket?.run {
            // This isOpen is the client's own state check, not a WebSocket method.
            if (isOpen) {
                // CLOSING makes isOpen false at once, before the queued close has run.
                webSocketConnectionState = WebSocketConnectionState.CLOSING
                // The close runs on the injected executor. That task shuts the executor down
                // afterwards, so no further work can be queued on it by this client.
                executorService.submit(Runnable {
                    try {
                        TytoLogger.i(TytoModule.NativeWebRtc, "WebSocketClient close")
                        // Starts OkHttp's graceful close handshake with the normal-closure code.
                        // onClosed sets CLOSED again once the server answers.
                        webSocket?.close(NORMAL_CLOSURE_STATUS, "close")
                        executorService.shutdown()
                        webSocketConnectionState = CLOSED
                    } catch (e: IOException) {
                        TytoLogger.e(TytoModule.NativeWebRtc, "WebSocketClient Exception" + e.message)
                    }
                })
            } else if (webSocketConnectionState == CONNECTING) {
                webSocketConnectionState = CLOSED
                // cancel is called on the socket itself and drops the handshake still in progress.
                cancel()
            } else {
                TytoLogger.w(
                    TytoModule.NativeWebRtc,
                    "WebSocketClient Connection already closed for $uri"
                )
            }
            // run is inline, so this return leaves disconnect itself. The reset below runs only
            // when no socket was ever created.
            return
        }
        webSocketConnectionState = WebSocketConnectionState.CLOSED
    }

    companion object {
        /**
         * 1000 is the WebSocket status code for a normal closure.
         */
        private const val NORMAL_CLOSURE_STATUS = 1000
    }
}
