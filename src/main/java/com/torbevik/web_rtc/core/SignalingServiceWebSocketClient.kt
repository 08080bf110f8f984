/*
 * Keeps one signaling WebSocket open from connect() until disconnect(), refreshing an expired
 * messaging JWT first and retrying every two seconds after any close, failure or exception.
 * Incoming traffic arrives through signalingListener, which passes SDP, ICE and connect responses
 * to the external listeners, gives data messages to matching SocketMessagesListeners, completes
 * pending request callbacks by id and emits every data message on the messages stream. Outgoing
 * messages are Gson-serialized and sent on a per-connection executor, each with a timeout posted
 * on the Handler. The shouldSocketBeOpen flag is checked by the retry, token refresh and ping
 * paths, so disconnect() stops all of them.
 */
package com.torbevik.web_rtc.core

import android.os.Handler
import com.google.gson.Gson
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.core.extensions.applyDefaultNetworkSchedulers
import com.torbevik.data.RxBus
import com.torbevik.data.api.user.UserApi
import com.torbevik.domain.device.SocketConnectedEvent
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.interfaces.NetworkAnalyzer
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.flows.steps.DialogStepAction
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule.NativeWebRtc
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.ui.helper.hideDialog
import com.torbevik.ui.helper.isJwtTokenExpired
import com.torbevik.ui.router.IActionDispatcher
import com.torbevik.web_rtc.google_webrtc.SocketErrorListener
import com.torbevik.web_rtc.google_webrtc.SocketMessageCallback
import com.torbevik.web_rtc.google_webrtc.SocketMessageListener
import com.torbevik.web_rtc.google_webrtc.messages.TytoSignalingServerDataMessage
import com.torbevik.web_rtc.google_webrtc.messages.TytoSocketServerDataMessage
import com.torbevik.web_rtc.google_webrtc.socketMessagesListener.SocketMessagesListener
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.ExecutionException
import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import io.reactivex.Observable

class SignalingServiceWebSocketClient internal constructor(
    private val settingsManager: SettingsManager,
    private val webSocketClientFactory: IWebSocketClientFactory,
    private val handler: Handler,
    private val dialogRegistry: DialogStepRegistry,
    private val networkAnalyzer: NetworkAnalyzer,
    private val dispatcher: IActionDispatcher,
    private val userApi: UserApi,

    ) : ISignalingServiceWebSocketClient {

    /**
     * False both when the socket is closed and when no client has been built yet.
     */
    override val isOpen: Boolean
        get() {
            return websocketClient?.isOpen ?: false
        }

    /**
     * Exposed as Observable so callers can subscribe but cannot emit into the subject.
     */
    override val messages: Observable<TytoMessage>
        get() = messagesSubject

    /**
     * Only one external signaling listener is held; setting a new one replaces the old.
     */
    private var externalSignalingListener: ISignalingListener? = null
    private var externalPeerConnectionListener: PeerConnectionListener? = null
    /**
     * Listeners are only ever added, never removed, so each stays registered for the lifetime of
     * this client.
     */
    private var socketMessagesListenerList = ArrayList<SocketMessagesListener>()
    /**
     * Consecutive failed attempts; reset to 0 by onConnected, disconnect and the dialog's negative
     * button, and compared against 20 in reconnectToConference.
     */
    private var failToConnectToSocketIndex = 0
    /**
     * Number of request timeouts since the last connectToSocket or disconnect; it is only written
     * to the log.
     */
    private var timeoutIndex = 0
    private val gson = Gson()
    /**
     * Pending requests keyed by message id; an entry is removed either by the matching response or
     * by its timeout, whichever runs first.
     */
    private val socketMessagesCallbacksMap = mutableMapOf<Int, SocketMessageCallback<TytoMessage>>()
    private val messagesSubject = PublishSubject.create<TytoMessage>()
    /**
     * Replaced on every connectToSocket, so sends and tasks always go to the executor of the
     * current connection.
     */
    private var executorService: ExecutorService? = null
    private var websocketClient: IWebSocketClient? = null
    /**
     * Intent flag: true only between connect() and disconnect(), independent of whether the socket
     * is actually open.
     */
    private var shouldSocketBeOpen = false
    /**
     * Guards against starting a second chain of ping callbacks when onConnected fires again after
     * a reconnect.
     */
    private var isPingThreadAlive = false

    /**
     * The flag must be set before connectInternal, whose first check returns early when it is
     * false.
     */
    override fun connect() {
        shouldSocketBeOpen = true
        connectInternal()
    }

    private fun connectInternal() {
        // Delayed retries posted before a disconnect land here and stop.
        if (!shouldSocketBeOpen) {
            TytoLogger.i(NativeWebRtc, "WebSocketClient connectInternalreturn")
            return
        }
        if (isOpen) {
            TytoLogger.i(NativeWebRtc, "WebSocketClient connectInternal return already open")
            return
        }
        // Without internet no attempt is made; the failure is counted and a retry is scheduled in
        // two seconds.
        if (!networkAnalyzer.isInternetConnected()){
            reconnectToConference()
            return
        }
        val uri = settingsManager.getUserParams().messagingServerURLStr
        if (uri == null) {
            TytoLogger.e(NativeWebRtc, "WebSocketClient Failed to open socket URL is empty")
            // No retry is scheduled on this path, so the socket stays closed until connect or a
            // later retry runs again.
            return
        }
        if (settingsManager.getMessagingToken().isJwtTokenExpired()) {
            TytoLogger.i(NativeWebRtc, "WebSocketClient refresh JWT")
            // The refresh is asynchronous, so the method returns right away and the socket is
            // opened from the success callback.
            userApi.getMessagingToken().applyDefaultNetworkSchedulers().subscribe(
                {
                    val messagingToeknResult = it.messagingToken
                    if (messagingToeknResult != null) {
                        settingsManager.setMessagingToken(messagingToeknResult)
                        TytoLogger.i(NativeWebRtc, "WebSocketClient refreshed JWT")
                        // Rechecked because disconnect() may have been called while the token
                        // request was in flight.
                        if (shouldSocketBeOpen) {
                            // The token is appended as a query parameter, so a URL with no query
                            // becomes URL?x-tyto-token=TOKEN; it is also passed separately to
                            // connect below.
                            connectToSocket(uri + "?x-tyto-token=" + settingsManager.getMessagingToken())
                        }
                    } else {
                        TytoLogger.e(
                            NativeWebRtc,
                            "WebSocketClient getMessagingToken messagingToeknResult empty"
                        )
                        reconnectToConference()
                    }
                },
                {
                    TytoLogger.e(NativeWebRtc, "WebSocketClient getMessagingToken error", it)
                    reconnectToConference()
                }
            )
            return
        }
        connectToSocket(uri + "?x-tyto-token=" + settingsManager.getMessagingToken())
    }

    private fun connectToSocket(uri: String) {
        // The token query is left out of the log
        TytoLogger.i(NativeWebRtc, "WebSocketClient Connecting to URI ${uri.substringBefore("?")}")
        try {
            TytoLogger.i(NativeWebRtc, "WebSocketClient closing before opening")
            // Timeouts counted for the previous connection are not carried over.
            timeoutIndex = 0
            // The old client and executor are torn down before new ones are built, so at most one
            // connection belongs to this object at a time.
            websocketClient?.disconnect()
            if (executorService?.isShutdown == false) {
                executorService?.shutdown()
            }
            TytoLogger.i(NativeWebRtc, "WebSocketClient opening")
            executorService = webSocketClientFactory.buildNewExecutorService()
            websocketClient =
                webSocketClientFactory.buildWebSocketClient(uri, signalingListener, executorService!!)
            websocketClient?.connect(settingsManager.getMessagingToken())
        } catch (ex: Exception) {
            TytoLogger.e(
                NativeWebRtc,
                "WebSocketClient Failed to open socket " + isOpen,
                *arrayOf<Any?>(ex)
            )
            // Any exception while building or connecting counts as a failed attempt and goes
            // through the normal retry path.
            reconnectToConference()
        }
    }

    /**
     * Single adapter between the low-level client and the rest of the app; every connection built
     * in connectToSocket reports back through this object.
     */
    internal val signalingListener = object : SignalingListener() {

        override fun onSdpAnswer(tytoReceivedMessage: TytoReceivedMessage) {
            TytoLogger.i(NativeWebRtc, "WebSocketClient onSdpAnswer")
            externalSignalingListener?.onSdpAnswer(tytoReceivedMessage)
        }

        override fun onIceCandidate(tytoReceivedMessage: TytoReceivedMessage) {
            TytoLogger.i(NativeWebRtc, "WebSocketClient onIceCandidate")
            externalSignalingListener?.onIceCandidate(tytoReceivedMessage)
        }

        override fun onConnectRequestResponse(tytoReceivedMessage: TytoReceivedMessage) {
            TytoLogger.i(NativeWebRtc, "WebSocketClient onConnectRequestResponse")
            externalSignalingListener?.onConnectRequestResponse(tytoReceivedMessage)
        }

        override fun onPeerConnectedToSignaling(deviceIdentifier: String) {
            TytoLogger.i(
                NativeWebRtc,
                "WebSocketClient onPeerConnectedToSignaling $deviceIdentifier"
            )
            externalPeerConnectionListener?.onPeerConnectedToSignaling(deviceIdentifier)
        }

        override fun onDataMessage(tytoMessage: TytoMessage) {
            // Forward the message to every listener registered for its kind
            tytoMessage.kind?.let { kind ->
                socketMessagesListenerList
                    .filter {
                        // A listener's keys are lowercased before comparison, while kind is used
                        // as received.
                        it.messageKey().any { messageKeyItem ->
                            messageKeyItem.lowercase() == kind
                        }
                    }
                   .forEach {
                        it.onDataMessage(tytoMessage)
                    }
            }
            socketMessagesCallbacksMap[tytoMessage.id]?.let {
                // Removing the entry and cancelling the timeout before calling the success
                // listener keeps the timeout from also reporting an error for the same id.
                socketMessagesCallbacksMap.remove(tytoMessage.id)
                handler.removeCallbacks(it.timeOutRunnable)
                it.callback.onSuccessListener.accept(tytoMessage)
            }
            // Every data message reaches subscribers, including ones already answered through a
            // callback or passed to listeners.
            messagesSubject.onNext(tytoMessage)
            TytoLogger.i(NativeWebRtc, "WebSocketClient onDataMessage " + tytoMessage.kind)
        }

        override fun onException(e: Exception) {
            TytoLogger.e(NativeWebRtc, "WebSocketClient onException " + e?.message, e)
            // Errors, closes and connect failures all take the same retry path, which is bounded
            // by shouldSocketBeOpen and login state.
            reconnectToConference()
        }

        override fun onConnected() {
            TytoLogger.i(NativeWebRtc, "WebSocketClient onConnected")
            // A successful connection resets the failure count, so the next outage starts from 1
            // again.
            failToConnectToSocketIndex = 0
            // Dismisses the error dialog shown by showFailToConnectToSocketMessage, which uses the
            // same URL.
            dispatcher.hideDialog("tyto://general/socket")
            // Sync and ping are sent 500 ms after connecting; the ping chain starts only if none
            // is already running.
            handler.postDelayed(
                {
                    sendSyncMessage()
                    startPingThread()
                }, 500
            )
        }

        override fun onClosed() {
            TytoLogger.i(NativeWebRtc, "WebSocketClient onClosed")
            reconnectToConference()
        }

        override fun onFailToConnect() {
            TytoLogger.i(NativeWebRtc, "WebSocketClient onFailToConnect")
            reconnectToConference()
        }

        override fun messageKey(): List<String> {
            // Returns a list holding only the empty string.
            return listOf("")
        }
    }


    private fun sendPingMessage() {
        // No timeOut is passed here, so the interface's value for that parameter is used.
        sendMessageInSocket(
            TytoSignalingServerDataMessage.createPingMessage(),
            SocketMessageListener<TytoMessage>(
                onSuccessListener = {
                    TytoLogger.i(NativeWebRtc, "WebSocketClient sendPingMessage received")
                }, onErrorListener = object : SocketErrorListener {
                    override fun onError(error: TytoMessageError) {
                        TytoLogger.e(NativeWebRtc, "WebSocketClient sendPingMessage Error-$error")
                    }
                })
        )
    }

    private fun sendSyncMessage() {
        sendMessageInSocket(
            TytoSignalingServerDataMessage.createSyncMessage(true),
            SocketMessageListener<TytoMessage>(
                onSuccessListener = {
                    TytoLogger.i(NativeWebRtc,"WebSocketClient sendSyncMessage received")
                    RxBus.publishEventObj(SocketConnectedEvent())
                }, onErrorListener = object : SocketErrorListener {
                    override fun onError(error: TytoMessageError) {
                        TytoLogger.e(NativeWebRtc, "WebSocketClient sendSyncMessage Error-$error")
                    }
                })
        )
    }

    override fun sendMessageInSocket(
        dataMessage: TytoSocketServerDataMessage,
        messageListener: SocketMessageListener<TytoMessage>,
        timeOut: Long
    ) {
        // The timeout does something only if the entry is still pending; if a response already
        // removed it, or disconnect cleared the map, it does nothing.
        val runnable = Runnable {
            socketMessagesCallbacksMap[dataMessage.id]?.let {
                timeoutIndex++
                TytoLogger.e(
                    NativeWebRtc,
                    "WebSocketClient sendMessageInSocket timeout index=$timeoutIndex id=${dataMessage.id}"
                )
                socketMessagesCallbacksMap.remove(dataMessage.id)
                it.callback.onErrorListener.onError(
                    TytoMessageError(
                        "TIME_OUT",
                        "Failed to get response id=${dataMessage.id} from Socket after $timeOut",
                        null
                    )
                )
            }
        }
        // The callback is registered before the send, so a fast response cannot arrive before its
        // entry exists.
        socketMessagesCallbacksMap[dataMessage.id] =
            SocketMessageCallback(dataMessage.id, messageListener, runnable)
        handler.postDelayed(runnable, timeOut)

        try {
            // If executorService is null, nothing is sent, and the posted timeout later reports
            // TIME_OUT to the caller.
            executorService?.submit {
                val json = gson.toJson(dataMessage)
                websocketClient?.send(json)
                TytoLogger.i(NativeWebRtc, "WebSocketClient JSON Message was sent= $json")
            }
        } catch (ex: Exception) {
            TytoLogger.e(
                NativeWebRtc,
                "WebSocketClient sendMessageInSocket failed ${ex.message}"
            )
        }
    }

    override fun executeTaskOnExecutorService(runnable: Runnable, timeOut: Long) {
        // With no executor the future is null and the method returns at once without running the
        // task.
        val future = executorService?.submit(runnable)
        try {
            // Blocks the calling thread until the task finishes or timeOut ms have passed.
            future?.get(timeOut, TimeUnit.MILLISECONDS)
        } catch (e: InterruptedException) {
            TytoLogger.e(NativeWebRtc, "WebSocketClient executeTaskOnExecutorService timeout")
        } catch (e: TimeoutException) {
            TytoLogger.e(NativeWebRtc, "WebSocketClient executeTaskOnExecutorService timeout")
        } catch (e: ExecutionException) {
            TytoLogger.e(NativeWebRtc, "WebSocketClient executeTaskOnExecutorService failed", e)
        }
    }

    override fun disconnect() {
        TytoLogger.i(NativeWebRtc, "WebSocketClient SignalingService disconnect")
        failToConnectToSocketIndex = 0
        timeoutIndex = 0
        // Clearing the flag before closing the client means any onClosed that follows ends in
        // reconnectToConference without scheduling a retry.
        shouldSocketBeOpen = false

        websocketClient?.disconnect()
        // Timeout runnables already posted stay on the Handler but find no entry and do nothing.
        socketMessagesCallbacksMap.clear()
    }

    override fun addSocketMessagesListener(socketMessagesListener: SocketMessagesListener) {
        socketMessagesListenerList.add(socketMessagesListener)
    }

    override fun setSignalingListener(externalSignalingListener: ISignalingListener) {
        this.externalSignalingListener = externalSignalingListener
    }

    override fun removeSignalingListener(listener: ISignalingListener) {
        // Removes the listener only if it is the one currently set, so an older owner cannot clear
        // a newer listener.
        if (this.externalSignalingListener == listener) {
            this.externalSignalingListener = null
        }
    }

    override fun setPeerConnectionListener(peerConnectionListener: PeerConnectionListener) {
        externalPeerConnectionListener = peerConnectionListener
    }

    private fun reconnectToConference() {
        // Checked before shouldSocketBeOpen: a logged-out user always leads to a full disconnect.
        if (!settingsManager.isUserLoggedIn()) {
            TytoLogger.e(
                NativeWebRtc,
                "WebSocketClient reconnectToConference return as user is not loggedin"
            )
            disconnect()
            return
        }
        if (!shouldSocketBeOpen) {
            return
        }
        failToConnectToSocketIndex += 1
        // Example: attempts 1 to 20 each retry after 2000 ms, about 40 s in total; the 21st
        // failure with internet available shows the dialog. Without internet the count keeps
        // rising but retries continue.
        if (failToConnectToSocketIndex > 20 &&  networkAnalyzer.isInternetConnected()) {
            if (settingsManager.getGeneralParams().useNewWebRtcInfra()) {
                showFailToConnectToSocketMessage()
            } else {
                TytoLogger.e(
                    NativeWebRtc,
                    "WebSocketClient reconnectToConference return as user is not useNewWebRtcInfra"
                )
                failToConnectToSocketIndex = 0
                // The count goes back to 0, and the recursive call counts this as attempt 1 and
                // schedules the next retry, so retrying never stops here.
                reconnectToConference()
            }
        } else {
            TytoLogger.i(
                NativeWebRtc,
                "WebSocketClient reconnectToConference $failToConnectToSocketIndex"
            )
            handler.postDelayed({ connectInternal() }, 2000)
        }
    }

    private fun showFailToConnectToSocketMessage() {
        TytoLogger.i(NativeWebRtc, "WebSocketClient showFailToConnectToSocketMessage")

        val builder = DialogUrlBuilder("tyto://general/socket") {
            analyticsNegativeButtonActionName(AnalyticsActionNames.NO)
            title(R.string.WEBSOCKET_ERROR_TITLE)
            message(R.string.WEBSOCKET_ERROR_SUBTITLE)
            parameter(
                "positive_button_text",
                R.string.WEBSOCKET_ERROR_BUTTON
            )
        }

        // While the dialog is open no retry is pending; retries resume only after a button is
        // pressed.
        dialogRegistry.show(builder) { action ->
            if (action == DialogStepAction.POSITIVE) restartApp()
            if (action == DialogStepAction.NEGATIVE) {
                // Choosing the negative button restarts the count at 0 and tries again at once.
                failToConnectToSocketIndex = 0;connectInternal()
            }
        }
    }

    private fun restartApp() {
        TytoLogger.i(NativeWebRtc, "WebSocketClient restartApp")
        // Dispatched through the application-wide dispatcher instead of the injected one.
        TorbeVikApplication.instance.dispatcher.dispatchUrl("tyto://restart_app_relogin")
    }

    private fun startPingThread() {
        if (!shouldSocketBeOpen || isPingThreadAlive) {
            TytoLogger.i(
                NativeWebRtc,
                "WebSocketClient startPingThread return shouldSocketBeOpen=${shouldSocketBeOpen} isPingThreadAlive=${isPingThreadAlive}"
            )
            return
        }
        // When the socket is closed this tick only reschedules, so pings resume by themselves once
        // it reopens.
        if (isOpen) {
            sendPingMessage()
        }
        isPingThreadAlive = true
        // Ping again every five minutes
        handler.postDelayed(
            {
                // Clearing the flag first lets the recursive call pass its guard; if
                // shouldSocketBeOpen is false by then, the chain ends.
                isPingThreadAlive = false
                startPingThread()
            }, 300000L
        )
    }
}
