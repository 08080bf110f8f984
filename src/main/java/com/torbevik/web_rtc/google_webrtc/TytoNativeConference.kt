/*
 * Runs one WebRTC session with a remote device, using the shared signaling client for the SDP
 * offer/answer exchange and for ICE messages. Subscribing to joinData checks the socket, creates
 * the PeerConnectionFactory and views, attaches signalingListener and sends an offer. Answers and
 * remote candidates come back through signalingListener; candidates that arrive before a sender's
 * answer are queued per sender and flushed once the answer maps that sender to localPeer. Every
 * failure or timeout passes through updateWaitingForSdpResponse, which retries the offer with
 * growing delays before emitting a ConferenceConnectException to dataChannelObserver. The local
 * data channel reaching OPEN marks the session Connected, and release tears everything down on the
 * executor. myConnectionState, the maps and the views are touched from the main-thread Handler,
 * the executor and WebRTC observer callbacks.
 */
package com.torbevik.web_rtc.google_webrtc

import org.webrtc.PeerConnection
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentActivity
import com.torbevik.TorbeVikApplication
import com.torbevik.di.module.WebRtcModule
import com.torbevik.domain.device.PairingErrorId
import com.torbevik.domain.models.VisitEntry
import com.torbevik.domain.models.WebRTCSettings
import com.torbevik.feature.telemetry.TytoTelemetry
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.web_rtc.TytoConference
import com.torbevik.web_rtc.TytoDeviceConference
import com.torbevik.web_rtc.core.ConnectOfferResponseMessageData
import com.torbevik.web_rtc.core.ISignalingListener
import com.torbevik.web_rtc.core.ISignalingServiceWebSocketClient
import com.torbevik.web_rtc.core.IceCandidateMessageData
import com.torbevik.web_rtc.core.KinesisVideoPeerConnection
import com.torbevik.web_rtc.core.KinesisVideoSdpObserver
import com.torbevik.web_rtc.core.SDPAnswerMessageData
import com.torbevik.web_rtc.core.TytoMessage
import com.torbevik.web_rtc.core.TytoMessageError
import com.torbevik.web_rtc.core.TytoReceivedMessage
import com.torbevik.web_rtc.google_webrtc.messages.TytoIceCandidateMessage
import com.torbevik.web_rtc.google_webrtc.messages.TytoSDPOfferDataMessage
import com.torbevik.web_rtc.google_webrtc.metrics.TytoDefaultNativeWebRtcMetricsController
import com.torbevik.web_rtc.google_webrtc.metrics.TytoNativeWebRtcMetricsController
import fm.icelink.ConnectionState
import fm.icelink.IAction1
import io.reactivex.Completable
import io.reactivex.CompletableObserver
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.Single
import io.reactivex.functions.Consumer
import java.nio.ByteBuffer
import java.nio.charset.Charset
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedList
import java.util.Optional
import java.util.Queue
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.text.Charsets
import org.bouncycastle.asn1.x500.style.RFC4519Style
import org.webrtc.AudioTrack
import org.webrtc.DataChannel
import org.webrtc.DefaultVideoDecoderFactory
import org.webrtc.DefaultVideoEncoderFactory
import org.webrtc.EglBase
import org.webrtc.IceCandidate
import org.webrtc.MediaConstraints
import org.webrtc.MediaStream
import org.webrtc.PeerConnectionFactory
import org.webrtc.SessionDescription
import org.webrtc.SurfaceTextureHelper
import org.webrtc.SurfaceViewRenderer
import org.webrtc.VideoDecoderFactory
import org.webrtc.VideoEncoderFactory
import org.webrtc.VideoTrack

/**
 * Counts a peer as usable unless its state is CLOSED, FAILED or DISCONNECTED. Inside
 * TytoNativeConference, hasValidState(peer) calls resolve to the private member of the same name,
 * because members take precedence over extensions.
 */
internal fun PeerConnection.hasValidState(): Boolean {
    val state = connectionState()
    return state !== PeerConnection.PeerConnectionState.CLOSED &&
            state !== PeerConnection.PeerConnectionState.FAILED &&
            state !== PeerConnection.PeerConnectionState.DISCONNECTED
}

class TytoNativeConference(
    val client: ISignalingServiceWebSocketClient,
    val webRTCSettings: WebRTCSettings,
    private val tytoTelemetry: TytoTelemetry
) : TytoDeviceConference {

    /**
     * Every timeout and retry Runnable is posted here, so they run on the main thread and can be
     * cancelled by reference with removeCallbacks.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * release hands its whole teardown to this pool and returns at once.
     */
    private var executorService: ExecutorService = Executors.newFixedThreadPool(10)

    /**
     * Target of outgoing offers and ICE messages. It is set by connectToDeviceWithIdentifier and
     * emptied by release. While it is empty, updateWaitingForSdpResponse schedules no retry, and a
     * queued retry does not reconnect.
     */
    var deviceIdentifier = ""

    /**
     * Rebuilt by initWsConnection, TURN entries first, then STUN. createLocalPeerConnection reads
     * it, so initWsConnection has to run before the first offer.
     */
    private val peerIceServers = mutableListOf<PeerConnection.IceServer>()

    private var remoteView: SurfaceViewRenderer? = null

    /**
     * Random per instance; it is used only to name the local data channel.
     */
    private var clientId: String = UUID.randomUUID().toString()
    /**
     * Maps a signaling sender id to localPeer once that sender's SDP answer is applied. A missing
     * key means candidates from that sender are still queued. Keys are nullable because the sender
     * field may be null.
     */
    private val peerConnectionFoundMap = HashMap<String?, PeerConnection?>()

    /**
     * Only NEW, CONNECTING and CONNECTED accept remote candidates. In DISCONNECTED, FAILED or
     * CLOSED the candidate is logged and dropped.
     */
    private fun hasValidState(peer: PeerConnection): Boolean {
        val state = peer.connectionState()
        return (state == PeerConnection.PeerConnectionState.NEW) || (state == PeerConnection.PeerConnectionState.CONNECTING) || (state == PeerConnection.PeerConnectionState.CONNECTED)
    }

    /**
     * Remote candidates received before the sender's answer, queued in arrival order per sender.
     * handlePendingIceCandidates drains a sender's queue and then removes it.
     */
    private val pendingIceCandidatesMap = HashMap<String?, Queue<IceCandidate>>()

    /**
     * Every local candidate gathered since the current peer was created. A retried offer resends
     * them all. Additions and the resend snapshot both lock on this list, because WebRTC adds to
     * it from its own thread.
     */
    private val myIceCandidates = ArrayList<IceCandidate>()

    /**
     * A RelativeLayout created on each joinData. createRemoteView puts the remote renderer inside
     * it, and release detaches it on the main thread.
     */
    private var localViewContainer: ViewGroup? = null

    private var tytoDeviceViewContainer: ViewGroup? = null

    private var peerConnectionFactory: PeerConnectionFactory? = null

    private var localPeer: PeerConnection? = null

    private var myConnectionState: TytoConnectionState = TytoConnectionState.Disconnected
    /**
     * False only while an offer is waiting for its answer. Sending an offer clears it and applying
     * an answer sets it; the 7 s answer check reads it.
     */
    private var sdpAnswerWasReceived = true

    /**
     * Posted 25 s after an answer is applied and removed once the data channel opens. If it still
     * finds Connecting when it runs, the channel never opened, and the attempt goes through the
     * retry path with WaitingForWebRTCConnectionTimeOut.
     */
    private val sdpAnswerToConnectionTimeOutRunnable: Runnable = Runnable {
        if (myConnectionState != TytoConnectionState.Connecting)
            return@Runnable

        TytoLogger.i(TytoModule.NativeWebRtc, "After SDP Answer didnt connect  timeout")
        updateWaitingForSdpResponse(true, PairingErrorId.WaitingForWebRTCConnectionTimeOut)
    }

    /**
     * Metric names carry the "webrtc.td." prefix. The supplier lambda builds a Single that emits
     * the peer's stats report when localPeer exists and is in a usable state, and an empty
     * Optional otherwise, so sampling after release or before join yields empty.
     */
    private val metricsController: TytoNativeWebRtcMetricsController =
        TytoDefaultNativeWebRtcMetricsController(
            "webrtc.td.",
            tytoTelemetry
        ) {
            Single.create { emitter ->

                localPeer?.let {
                    if (hasValidState(it)) {
                        // getStats answers asynchronously. The isDisposed check skips delivery if
                        // the subscriber went away in the meantime.
                        it.getStats { rtcStatsReport ->
                            if (!emitter.isDisposed) {
                                emitter.onSuccess(Optional.of(rtcStatsReport))
                            }
                        }
                        // Returning here stops the empty fallback below from also emitting; a
                        // Single accepts only one result.
                        return@create
                    }
                }
                if (!emitter.isDisposed) {
                    emitter.onSuccess(Optional.empty())
                }
            }
        }

    override val conferenceIdentifier: String
        get() = deviceIdentifier

    /**
     * Reading this before a container was assigned throws, because the getter asserts non-null.
     */
    override var viewContainer: ViewGroup
        get() = tytoDeviceViewContainer!!
        set(container) {
            tytoDeviceViewContainer = container
        }

    @Synchronized
    override fun release(successBlock: IAction1<Any>, failBlock: IAction1<Exception>) {
        // Cancels the post-answer timeout on the caller's thread, before the teardown is even
        // queued.
        handler.removeCallbacks(sdpAnswerToConnectionTimeOutRunnable)
        executorService.execute {
            synchronized(this@TytoNativeConference) {
                if (myConnectionState == TytoConnectionState.Disconnecting) {
                    TytoLogger.i(
                        TytoModule.NativeWebRtc,
                        "release conference return inRelease localPeer-${localPeer}"
                    )
                    successBlock(true)
                    return@execute
                }
                myConnectionState = TytoConnectionState.Disconnecting
            }
            TytoLogger.i(TytoModule.NativeWebRtc, "release conference")

            metricsController.stop()

            // Detached before the maps are cleared, so answers or candidates arriving during
            // teardown no longer reach this conference.
            client.removeSignalingListener(signalingListener)

            peerConnectionFoundMap.clear()
            pendingIceCandidatesMap.clear()
            myIceCandidates.clear()

            // An empty deviceIdentifier stops a retry Runnable that is still queued on the handler
            // from reconnecting. The zeroed counter gives the next join its full five retries.
            refreshExistingSessionWasRequestedIndex = 0
            deviceIdentifier = ""

            // From here on no messages or errors are delivered to the join subscriber.
            dataChannelObserver = null

            rootEglBase?.release()
            rootEglBase = null

            remoteView?.release()
            remoteView = null

            // The container is removed from its parent on the main thread, because view hierarchy
            // changes must happen there. The local copy keeps the reference after the field is
            // nulled.
            val staleContainer = localViewContainer
            localViewContainer = null
            handler.post { staleContainer?.let { (it.parent as? ViewGroup)?.removeView(it) } }

            // Close, then dispose. If the channel observer calls release in response, that call
            // returns early because the state is already Disconnecting. Nulling the field makes
            // sendData and hasConnectedPeers see no channel.
            if (localDataChannel != null) {
                localDataChannel?.close()
                localDataChannel?.dispose()
                localDataChannel = null
            }

            TytoLogger.d(TytoModule.NativeWebRtc, "release conference on executeTaskOnExecutorService")
            peerConnectionFactory?.let {
                it.stopAecDump()
            }

            // The field is cleared before dispose, so ConferenceActive and the metrics supplier
            // stop seeing the peer even if dispose throws.
            val peer = localPeer
            localPeer = null
            peer?.let {
                try {
                    it.dispose()
                    TytoLogger.i(
                        TytoModule.NativeWebRtc,
                        "release conference on localPeer after dispose"
                    )
                } catch (e: Exception) {
                    TytoLogger.e(TytoModule.NativeWebRtc, "localPeer!!.dispose() crashed", *arrayOf<Any>(e))
                }
            }
            // The factory is disposed only after the peer it created. The tracer is shut down only
            // when a factory existed.
            if (peerConnectionFactory != null) {
                peerConnectionFactory!!.dispose()
                peerConnectionFactory = null
                TytoLogger.d(
                    TytoModule.NativeWebRtc,
                    "release conference PeerConnectionFactory.stopInternalTracingCapture"
                )
                PeerConnectionFactory.stopInternalTracingCapture()
                PeerConnectionFactory.shutdownInternalTracer()
            }

            TytoLogger.d(
                TytoModule.NativeWebRtc,
                "release conference end executeTaskOnExecutorService"
            )


            remoteAudioTrack = null
            remoteVideoTrack = null

            TytoLogger.i(TytoModule.NativeWebRtc, "release conference after executeTaskOnExecutorService")

            startConferenceTimeStamp = 0

            TytoLogger.i(TytoModule.NativeWebRtc, "release conference end")
            // Disconnected is set only at the end, so any release arriving during teardown sees
            // Disconnecting and stops early.
            myConnectionState = TytoConnectionState.Disconnected

            successBlock(true)
        }
    }

    /**
     * Reflects only the signaling socket, not the peer connection or the data channel.
     */
    override val isStopped: Boolean
        get() = !client.isOpen

    override fun mute(mute: Boolean) {
    }

    override fun refreshRemoteView() {
    }

    override fun switchCamera() {
    }

    override fun pauseVideo() {
    }

    override fun resumeVideo() {
    }

    override fun maximizeLocalView() {
        // Empty implementation
    }

    override fun minimizeLocalView() {
        // Empty implementation
    }

    override val isAudioEnabled: Boolean
        get() = false

    override val isVideoEnabled: Boolean =
        false

    /**
     * Text is encoded with the platform default charset and sent as a non-binary buffer. Without a
     * local data channel the call only logs.
     */
    override fun sendData(data: String) {
        TytoLogger.d(TytoModule.NativeWebRtc, "Data Channel send: $data")
        localDataChannel?.let {
            val bb = ByteBuffer.wrap(data.toByteArray(Charset.defaultCharset()))
            it.send(DataChannel.Buffer(bb, false))
        }
    }

    /**
     * Each subscription runs pauseVideo or resumeVideo synchronously and completes immediately.
     */
    override fun disableVideo(disable: Boolean): Completable {
        return object : Completable() {
            override fun subscribeActual(observer: CompletableObserver?) {
                if (disable) {
                    pauseVideo()
                } else {
                    resumeVideo()
                }
                observer?.onComplete()
            }
        }
    }

    /**
     * Subscribing does not connect anything. It only makes the subscriber dataChannelObserver, so
     * it receives the data-channel text and terminal errors of a session started by joinData.
     * Whichever join or joinData subscribed last wins.
     */
    override fun join(
        activity: FragmentActivity,
        visitEntry: VisitEntry,
        localViewContainer: ViewGroup,
        refreshSession: Boolean,
        tryToRefreshOnlyMyAttendeeInfo: Boolean,
        videoMutedByUser: Boolean,
        audioMutedByUser: Boolean,
        setting: TytoConference.Setting?
    ): Observable<String> {
        return object : Observable<String>() {
            override fun subscribeActual(observer: Observer<in String>?) {
                dataChannelObserver = observer
                TytoLogger.i(TytoModule.NativeWebRtc, "NativeWebRtc join subscribeActual")
            }
        }
    }

    /**
     * Nothing starts until subscription. Order inside matters: the factory creates rootEglBase,
     * which the remote view set up by initWsConnection needs. initWsConnection also fills the ICE
     * servers before connectToDeviceWithIdentifier creates the peer.
     */
    override fun joinData(sessionId: String, setting: TytoConference.Setting?): Observable<String> {
        // Holds this chain's own observer, so doOnError below forwards an error to
        // dataChannelObserver only when that is a different observer, for example one set by join.
        var joinObserver: Observer<in String>? = null
        return object : Observable<String>() {
            override fun subscribeActual(observer: Observer<in String>?) {
                // With the socket closed it fails with SocketToMSNotConnected before creating the
                // factory, views or peer.
                if (!client.isOpen) {
                    observer?.onError(
                        ConferenceConnectException(
                            PairingErrorId.SocketToMSNotConnected,
                            "Socket is Closed"
                        )
                    )
                    return
                }

                // Rejects a second join of the same session unless the state is Disconnected. A
                // different sessionId proceeds even while a session is live.
                if ((deviceIdentifier == sessionId) && (myConnectionState != TytoConnectionState.Disconnected)) {
                    observer?.onError(Exception("Already connecting to This conference"))
                    return
                }
                // Drops a post-answer timeout left over from an earlier attempt.
                handler.removeCallbacks(sdpAnswerToConnectionTimeOutRunnable)
                TytoLogger.i(TytoModule.ChimeNativeSdk, "TytoNativeConference joinData subscribeActual")
                dataChannelObserver = observer
                joinObserver = observer

                // A fresh container for each join, filling its parent (-1 is MATCH_PARENT). It is
                // attached only if viewContainer was set.
                localViewContainer = RelativeLayout(TorbeVikApplication.instance)
                tytoDeviceViewContainer?.addView(localViewContainer, FrameLayout.LayoutParams(-1, -1))
                createPeerConnectionFactory()
                initWsConnection()
                // Each join starts with the full retry allowance.
                refreshExistingSessionWasRequestedIndex = 0
                connectToDeviceWithIdentifier(sessionId)
            }
        }
            .doOnError {
                TytoLogger.e(TytoModule.ChimeNativeSdk, "TytoNativeConference on Error " + it.message, it)
                dataChannelObserver?.takeIf { observer -> observer !== joinObserver }?.onError(it)
            }
    }

    /**
     * Creates the shared EGL context first, because both codec factories take its context and
     * createRemoteView later initialises the renderer with it.
     */
    private fun createPeerConnectionFactory() {

        rootEglBase = EglBase.create()

        PeerConnectionFactory.initialize(
                PeerConnectionFactory.InitializationOptions.builder(TorbeVikApplication.instance)
                        .createInitializationOptions()
        )

        val encoderFactory: VideoEncoderFactory
        val decoderFactory: VideoDecoderFactory

        // Hardware-backed default encoder, with both the Intel VP8 and H.264 High profile flags
        // on.
        encoderFactory =
            DefaultVideoEncoderFactory(
                rootEglBase!!.eglBaseContext,
                ENABLE_INTEL_VP8_ENCODER,
                ENABLE_H264_HIGH_PROFILE
            )
        decoderFactory = DefaultVideoDecoderFactory(rootEglBase!!.eglBaseContext)

        val builder = PeerConnectionFactory.builder()
            .setVideoDecoderFactory(decoderFactory)
            .setVideoEncoderFactory(encoderFactory)
        peerConnectionFactory = builder.createPeerConnectionFactory()
    }

    /**
     * Checked once an offer has been created; false sends the attempt to the retry path with
     * SocketToMSNotConnected.
     */
    fun isValidClient(): Boolean {
        val isOpen = client.isOpen
        TytoLogger.d(TytoModule.NativeWebRtc, "isValidClient=$isOpen")
        return isOpen
    }

    /**
     * Called right after the answer maps clientId to a peer. It applies the queued candidates in
     * arrival order, and each one is dequeued whether or not it was added. Removing the entry at
     * the end sends later candidates from this sender straight to the peer. Example: queue [c1,
     * c2] leads to c1 being added, then c2, then the entry removed.
     */
    private fun handlePendingIceCandidates(clientId: String?) {
        TytoLogger.d(
            TytoModule.NativeWebRtc,
            "Pending ice candidates found clientId=$clientId ${pendingIceCandidatesMap[clientId]}"
        )
        val iceCandidateQueue = pendingIceCandidatesMap[clientId]
        // A sender with no queue skips the loop and goes straight to the removal.
        while (iceCandidateQueue != null && !iceCandidateQueue.isEmpty()) {
            // Add the new ICE candidate to the RTC Peer Connection
            val iceCandidate = iceCandidateQueue.peek()
            val peer = peerConnectionFoundMap[clientId]
            if (peer != null && hasValidState(peer)) {
                val success = peer.addIceCandidate(iceCandidate)
                val adding = if (success) "Successfully" else "Failed"
                TytoLogger.d(
                    TytoModule.NativeWebRtc,
                    "Added ice candidate after SDP exchange $iceCandidate $adding"
                )

            } else {
                TytoLogger.e(
                    TytoModule.NativeWebRtc,
                    "TytoNativeConference:: error adding PENDING iceCandidate, peer is not valid connectionState=${peer?.connectionState()}",
                )
            }
            // Remove the entry from the pending ice candidate as
            // it is already added to the Peer connection
            iceCandidateQueue.remove()
        }
        //Remove the entry from pendingPeerIceCandidatesMap as the SDP answer has been received
        pendingIceCandidatesMap.remove(clientId)
    }

    private fun checkAndAddIceCandidate(
        tytoReceivedMessage: TytoReceivedMessage,
        iceCandidate: IceCandidate
    ) {
        /**
         * If SDP answer is not processed then responses for SDP offers are not received.
         * To overcome this, all the ice candidate responses are queued and will be processed once
         * the SDP answer is processed.
         */
        val peer = peerConnectionFoundMap[tytoReceivedMessage.from]
        // The sender has no peer mapped yet, so its answer has not been applied. Example: c1 and
        // then c2 from sender A arrive first, giving pendingIceCandidatesMap[A] = [c1, c2]; A's
        // answer flushes them in that order.
        if (peer == null) {
            TytoLogger.d(
                TytoModule.NativeWebRtc,
                "SDP exchange is not complete. Ice candidate $iceCandidate + added to pending queue"
            )

            if (pendingIceCandidatesMap.containsKey(tytoReceivedMessage.from)) {
                val iceCandidateQueue: Queue<IceCandidate> =
                    pendingIceCandidatesMap[tytoReceivedMessage.from]!!
                iceCandidateQueue.add(iceCandidate)
                pendingIceCandidatesMap[tytoReceivedMessage.from] = iceCandidateQueue
            } else {
                val iceCandidateQueue: Queue<IceCandidate> = LinkedList<IceCandidate>()
                iceCandidateQueue.add(iceCandidate)
                pendingIceCandidatesMap[tytoReceivedMessage.from] = iceCandidateQueue
            }
        } else {
            TytoLogger.d(TytoModule.NativeWebRtc, "Peer connection found already")
            // Once a peer is mapped, candidates for a closed, failed or disconnected peer are
            // logged and dropped, not queued.
            if (hasValidState(peer)) {
                val success = peer.addIceCandidate(iceCandidate)
                val adding = if (success) "Successfully" else "Failed"
                TytoLogger.d(TytoModule.NativeWebRtc, "Added ice candidate $iceCandidate $adding")
            } else {
                TytoLogger.e(
                    TytoModule.NativeWebRtc,
                    "TytoNativeConference:: error adding iceCandidate, peer is not valid connectionState=${peer.connectionState()}",
                )
            }
        }
    }

    /**
     * Registered on the shared client by initWsConnection and removed by release. Each callback
     * casts the message data to the payload type it expects.
     */
    val signalingListener = object : ISignalingListener {
        override fun onSdpAnswer(tytoReceivedMessage: TytoReceivedMessage) {
            // The let block yields a value in both branches, so saneSdpReceived is null only when
            // the answer carries no sdp text. A duplicate answer while Connecting is ignored but
            // is not treated as broken.
            val sdpAnswerMessageData = tytoReceivedMessage.data as SDPAnswerMessageData
            val saneSdpReceived = sdpAnswerMessageData.data?.sdp?.let {
                if (myConnectionState == TytoConnectionState.Connecting) {
                    TytoLogger.i(TytoModule.NativeWebRtc,
                        "SDP answer received return already Connecting")
                } else {
                    TytoLogger.i(TytoModule.NativeWebRtc,
                        "SDP answer received from signaling")
                    sdpAnswerWasReceived = true
                    myConnectionState = TytoConnectionState.Connecting

                    val sdpAnswer = SessionDescription(SessionDescription.Type.ANSWER, it)
                    // The answer is applied to localPeer whichever sender sent it, and that sender
                    // is then mapped to the same peer.
                    localPeer?.setRemoteDescription(KinesisVideoSdpObserver(), sdpAnswer)
                    TytoLogger.d(TytoModule.NativeWebRtc,
                        "Answer Client ID: " + tytoReceivedMessage.from)

                    // The mapping has to exist before the flush, because
                    // handlePendingIceCandidates looks the peer up by sender.
                    peerConnectionFoundMap[tytoReceivedMessage.from] = localPeer
                    // Set any pending remote ICE candidates
                    handlePendingIceCandidates(tytoReceivedMessage.from)

                    handler.removeCallbacks(sdpAnswerToConnectionTimeOutRunnable)
                    // Restarts the 25 s window in which the data channel must open after the
                    // answer.
                    handler.postDelayed(
                        sdpAnswerToConnectionTimeOutRunnable,
                        25000)
                }
            }
            if (saneSdpReceived == null) {
                TytoLogger.i(TytoModule.NativeWebRtc,
                    "Broken SDP answer received from signaling")
                // An answer without SDP text goes through the same retry path as a timeout, tagged
                // SDPAnswerCorrupted.
                updateWaitingForSdpResponse(true, PairingErrorId.SDPAnswerCorrupted)
            }
        }

        override fun onIceCandidate(tytoReceivedMessage: TytoReceivedMessage) {
            TytoLogger.d(TytoModule.NativeWebRtc, "Received IceCandidate from remote ")
            val candidateMessageData = tytoReceivedMessage.data as IceCandidateMessageData
            // Payloads not flagged isValid are dropped without a log. For valid ones, data and
            // sdpMLineIndex are asserted non-null.
            if (candidateMessageData.isValid) {
                val iceCandidate = IceCandidate(
                    candidateMessageData.data!!.sdpMid,
                    candidateMessageData.data!!.sdpMLineIndex!!,
                    candidateMessageData.data!!.candidate
                )
                checkAndAddIceCandidate(tytoReceivedMessage, iceCandidate)
            }
        }

        override fun onConnectRequestResponse(tytoReceivedMessage: TytoReceivedMessage) {
            tytoReceivedMessage.data as ConnectOfferResponseMessageData
        }
    }

    /**
     * Retries scheduled since the last success or join, capped at 5. It also scales the retry
     * delay.
     */
    private var refreshExistingSessionWasRequestedIndex = 0
    /**
     * The single queued retry. A new failure replaces it, so at most one retry waits on the
     * handler.
     */
    private var waitingForSdpResponseRunnable: Runnable? = null

    private var startConferenceTimeStamp: Long = 0

    /**
     * Every failure and the final success pass through here. A failure while a device id is set,
     * the state is WaitingForSdpAnswer or Connecting, and fewer than 5 retries were used schedules
     * a retry after counter × 2 s and reports nothing. Any other failure sets Disconnected and
     * emits ConferenceConnectException. Example: the first failure makes the counter 1 and retries
     * in 2 s; the fifth makes it 5 and retries in 10 s; the sixth reports the error. Success
     * cancels the queued retry and resets the counter.
     */
    internal fun updateWaitingForSdpResponse(failed: Boolean, pairingErrorId: PairingErrorId) {
        // A local copy, cleared once a retry is scheduled, so the error report at the end runs
        // only when no retry was queued.
        var failed = failed
        if (failed) {
            if ((deviceIdentifier.isNotEmpty()) && ((myConnectionState == TytoConnectionState.WaitingForSdpAnswer) || (myConnectionState == TytoConnectionState.Connecting)) && refreshExistingSessionWasRequestedIndex < 5) {
                refreshExistingSessionWasRequestedIndex++

                TytoLogger.i(
                    TytoModule.NativeWebRtc,
                    "updateWaitingForSdpResponse failed=true refreshExistingSessionWasRequestedIndex=$refreshExistingSessionWasRequestedIndex"
                )
                val retryConnectRunnable = Runnable {

                    // The conditions are checked again when the retry runs, because release or a
                    // state change may have happened during the delay. If they no longer hold, the
                    // error is reported from here instead.
                    if (ConferenceActive() && (deviceIdentifier.isNotEmpty()) && ((myConnectionState == TytoConnectionState.WaitingForSdpAnswer) || (myConnectionState == TytoConnectionState.Connecting))) {
                        TytoLogger.i(
                            TytoModule.NativeWebRtc,
                            "updateWaitingForSdpResponse connectToDeviceWithIdentifier"
                        )
                        // Passing true resends the candidates gathered so far once the new offer
                        // is acknowledged. The existing peer is reused because localPeer is still
                        // set.
                        connectToDeviceWithIdentifier(deviceIdentifier, true)
                    } else {
                        TytoLogger.i(
                            TytoModule.NativeWebRtc,
                            "updateWaitingForSdpResponse failed=true set disconnected after async wait"
                        )
                        (dataChannelObserver)?.onError(
                            ConferenceConnectException(
                                pairingErrorId,
                                "Failed to get Sdp Response"
                            )
                        )
                    }
                    waitingForSdpResponseRunnable = null
                }

                // Cancels the earlier queued retry, so its delay restarts with the new counter.
                if (waitingForSdpResponseRunnable != null) {
                    TytoLogger.i(
                        TytoModule.NativeWebRtc,
                        "updateWaitingForSdpResponse remove waitingForSdpResponseRunnable"
                    )
                    handler.removeCallbacks(waitingForSdpResponseRunnable!!)
                    waitingForSdpResponseRunnable = null
                }

                waitingForSdpResponseRunnable = retryConnectRunnable
                handler.postDelayed(
                    retryConnectRunnable,
                    (refreshExistingSessionWasRequestedIndex * 2000).toLong()
                )
                failed = false
            } else {
                TytoLogger.i(TytoModule.NativeWebRtc, "updateWaitingForSdpResponse failed=true set disconnected")
                // Without a scheduled retry the session is marked Disconnected, and the error is
                // emitted below.
                myConnectionState = TytoConnectionState.Disconnected

            }
        } else {
            TytoLogger.i(TytoModule.NativeWebRtc, "updateWaitingForSdpResponse passed")
            if (waitingForSdpResponseRunnable != null) {
                TytoLogger.i(
                    TytoModule.NativeWebRtc,
                    "updateWaitingForSdpResponse remove waitingForSdpResponseRunnable"
                )
                handler.removeCallbacks(waitingForSdpResponseRunnable!!)
            } else {
                TytoLogger.i(
                    TytoModule.NativeWebRtc,
                    "updateWaitingForSdpResponse was waitingForSdpResponseRunnable null"
                )
            }
            refreshExistingSessionWasRequestedIndex = 0
        }
        if (failed) {
            dataChannelObserver?.onError(
                ConferenceConnectException(pairingErrorId, "Failed to get Sdp Response 2")
            )
        }
    }

    /**
     * True from the offer's first peer creation until release clears the peer and the factory.
     */
    private fun ConferenceActive(): Boolean {
        return this.localPeer != null && this.peerConnectionFactory != null
    }

    /**
     * Rebuilds the ICE list, TURN entries with the relay credentials and STUN entries without,
     * then attaches signalingListener and prepares the remote view. It has to run after
     * createPeerConnectionFactory, because createRemoteView uses rootEglBase.
     */
    fun initWsConnection() {
        TytoLogger.d(TytoModule.NativeWebRtc, "initWsConnection")
        peerIceServers.clear()

        for (endpoint in webRTCSettings.turnServerUrls) {
            val iceServer =
                    PeerConnection.IceServer.builder(endpoint)
                            .setUsername(this.webRTCSettings.relayUserName)
                            .setPassword(this.webRTCSettings.relayPassword).createIceServer()
            // Only the URLs are logged, the relay credentials stay out of the log
            TytoLogger.d(TytoModule.NativeWebRtc, "IceServer details (TURN) = ${iceServer.urls}")
            peerIceServers.add(iceServer)
        }

        for (endpoint in webRTCSettings.stunServerUrls) {
            val iceServer =
                    PeerConnection.IceServer.builder(endpoint)
                            .createIceServer()
            TytoLogger.d(TytoModule.NativeWebRtc, "IceServer details (STUN) = $iceServer")
            peerIceServers.add(iceServer)
        }


        client.setSignalingListener(signalingListener)
        createRemoteView()
    }

    /**
     * Configuration: one bundled transport (MAXBUNDLE), unified-plan SDP, continual candidate
     * gathering, an ECDSA certificate, required RTCP mux and TCP candidates allowed. Continual
     * gathering means onIceCandidate can keep firing after the connection is up.
     */
    private fun createLocalPeerConnection() {
        TytoLogger.d(TytoModule.NativeWebRtc, "createLocalPeerConnection")
        val rtcConfig = PeerConnection.RTCConfiguration(peerIceServers)
        rtcConfig.bundlePolicy = PeerConnection.BundlePolicy.MAXBUNDLE
        rtcConfig.sdpSemantics = PeerConnection.SdpSemantics.UNIFIED_PLAN
        rtcConfig.continualGatheringPolicy =
                PeerConnection.ContinualGatheringPolicy.GATHER_CONTINUALLY
        rtcConfig.keyType = PeerConnection.KeyType.ECDSA
        rtcConfig.rtcpMuxPolicy = PeerConnection.RtcpMuxPolicy.REQUIRE
        rtcConfig.tcpCandidatePolicy = PeerConnection.TcpCandidatePolicy.ENABLED

        if (peerConnectionFactory == null) {
            TytoLogger.d(TytoModule.NativeWebRtc, "createLocalPeerConnection")
        }

        // Candidates from an earlier peer are discarded, so a retry resends only this peer's.
        myIceCandidates.clear()

        localPeer = peerConnectionFactory!!.createPeerConnection(rtcConfig, object : KinesisVideoPeerConnection() {
            override fun onIceCandidate(iceCandidate: IceCandidate) {
                super.onIceCandidate(iceCandidate)
                TytoLogger.d(
                    TytoModule.NativeWebRtc,
                    "Sending IceCandidate to remote peer $iceCandidate"
                )

                // Recorded under the lock before sending, so a later retried offer can resend it
                // while WebRTC keeps adding more.
                synchronized(myIceCandidates) { myIceCandidates.add(iceCandidate) }
                sendIceCandidateToRemotePeer(iceCandidate)
            }

            // Remote video goes to remoteView and remote audio is enabled straight away.
            override fun onAddStream(mediaStream: MediaStream) {
                super.onAddStream(mediaStream)
                TytoLogger.d(
                    TytoModule.NativeWebRtc,
                    "Adding remote video stream (and audio) to the view"
                )
                addRemoteStreamToVideoView(mediaStream)
            }

            // Covers channels opened by the remote side. Its text is decoded with the default
            // charset and forwarded to dataChannelObserver; binary buffers are not filtered out
            // here.
            override fun onDataChannel(dataChannel: DataChannel) {
                super.onDataChannel(dataChannel)
                TytoLogger.d(TytoModule.NativeWebRtc, "onDataChannel")
                dataChannel.registerObserver(object : DataChannel.Observer {

                    override fun onBufferedAmountChange(previousAmount: Long) {}
                    override fun onStateChange() {
                        TytoLogger.d(
                            TytoModule.NativeWebRtc,
                            "Remote Data Channel onStateChange: state: " + dataChannel.state()
                        )
                    }

                    override fun onMessage(buffer: DataChannel.Buffer) {
                        // array() returns the whole backing array regardless of position and
                        // limit. The other branch copies only the remaining bytes.
                        if (buffer.data.hasArray()) {
                            dataChannelObserver?.onNext(String(buffer.data.array(), charset = Charset.defaultCharset()))
                        } else {
                            val data = ByteArray(buffer.data.remaining())
                            buffer.data[data]
                            dataChannelObserver?.onNext(String(data, charset = Charset.defaultCharset()))
                        }
                    }
                })
            }
        })

        // Started only after localPeer is assigned, so the stats supplier can find it.
        metricsController.start()

        // The local channel is created before any offer, so it is part of the SDP the remote side
        // answers.
        addDataChannelToLocalPeer()
    }

    /**
     * The candidate is addressed to the current deviceIdentifier. Success and errors are only
     * logged and change no state.
     */
    private fun sendIceCandidateToRemotePeer(iceCandidate: IceCandidate) {
        client.sendMessageInSocket(
            TytoIceCandidateMessage(iceCandidate, deviceIdentifier),
            SocketMessageListener<TytoMessage>(Consumer {
                TytoLogger.i(TytoModule.NativeWebRtc, "onIceCandidate $it")
            }, object : SocketErrorListener {
                override fun onError(errorEvent: TytoMessageError) {
                    TytoLogger.e(TytoModule.NativeWebRtc, "onIceCandidate Error-${errorEvent}")
                }
            })
        )
    }

    /**
     * Uses the default DataChannel.Init, which gives an ordered, reliable channel. Its state
     * changes drive the Connected state and release.
     */
    private fun addDataChannelToLocalPeer() {
        TytoLogger.d(TytoModule.NativeWebRtc, "Data channel addDataChannelToLocalPeer")
        val dc = this.localPeer!!.createDataChannel(
            "data-channel-of-$clientId", DataChannel.Init()
        )
        localDataChannel = dc

        dc.registerObserver(object : DataChannel.Observer {
            override fun onBufferedAmountChange(previousAmount: Long) {
                TytoLogger.d(
                    TytoModule.NativeWebRtc,
                    "Local Data Channel onBufferedAmountChange called with amount $previousAmount"
                )
            }

            // Every state change is reported to connectionStateCallback as an icelink
            // ConnectionState for the TD side. CLOSED triggers release. OPEN is the only place the
            // conference becomes Connected, and it clears the retry counter, the queued retry and
            // the post-answer timeout.
            override fun onStateChange() {
                TytoLogger.d(
                    TytoModule.NativeWebRtc,
                    "Local Data Channel onStateChange: state: ${localDataChannel?.state()}"
                )
                val dataChannel = this@TytoNativeConference.localDataChannel
                if (dataChannel != null) {
                    connectionStateCallback?.invoke(dataChannel.state().toFmState(), WebRtcModule.Companion.RemoteType.TD)
                } else {
                    connectionStateCallback?.invoke(ConnectionState.Closed, WebRtcModule.Companion.RemoteType.TD)
                }
                if (localDataChannel?.state() == DataChannel.State.CLOSED) {
                    // release runs on the executor and returns early if a teardown is already
                    // under way.
                    release({}, {})
                    return
                }
                // The elvis counts a missing channel as CLOSED, so it can never be taken as OPEN.
                if ((localDataChannel?.state() ?: DataChannel.State.CLOSED) == DataChannel.State.OPEN) {
                    myConnectionState = TytoConnectionState.Connected
                    updateWaitingForSdpResponse(false, PairingErrorId.NON)
                    handler.removeCallbacks(sdpAnswerToConnectionTimeOutRunnable)
                }
            }

            override fun onMessage(buffer: DataChannel.Buffer) {
                // Binary messages on the local channel are logged and dropped. Text is decoded as
                // UTF-8, unlike the remote-channel path, which uses the default charset.
                if (buffer.binary) {
                    TytoLogger.d(TytoModule.NativeWebRtc, "Received binary msg over ${RFC4519Style.dc}")
                    return
                }
                val data = buffer.data
                val bytes = ByteArray(data.capacity())
                data.get(bytes)
                val strData = String(bytes, charset = Charsets.UTF_8)
                TytoLogger.d(
                    TytoModule.NativeWebRtc,
                    "Got msg: $strData over ${RFC4519Style.dc}"
                )
                dataChannelObserver?.onNext(strData)
            }
        })
    }

    /**
     * Set through onRemoteConnectivityChange; while it is null, channel state changes are not
     * reported.
     */
    private var connectionStateCallback: ((ConnectionState, WebRtcModule.Companion.RemoteType) -> Unit)? = null

    /**
     * Maps all four WebRTC channel states one to one onto icelink's ConnectionState.
     */
    fun DataChannel.State.toFmState(): ConnectionState {
        return when (this) {
            DataChannel.State.CONNECTING -> ConnectionState.Connecting
            DataChannel.State.OPEN -> ConnectionState.Connected
            DataChannel.State.CLOSING -> ConnectionState.Closing
            DataChannel.State.CLOSED -> ConnectionState.Closed
        }
    }

    /**
     * Receives incoming data-channel text and the terminal ConferenceConnectException. Each join
     * or joinData subscription overwrites it, and release clears it.
     */
    var dataChannelObserver: Observer<in String>? = null
    private var localDataChannel: DataChannel? = null


    private var rootEglBase: EglBase? = null
    private var surfaceTextureHelper: SurfaceTextureHelper? = null

    private var remoteVideoTrack: VideoTrack? = null
    private var remoteAudioTrack: AudioTrack? = null

    /**
     * Only the first video track and the first audio track are used. The video sink is attached on
     * the current activity's UI thread; with no activity the track is stored but not shown.
     */
    private fun addRemoteStreamToVideoView(stream: MediaStream) {
        TytoLogger.d(TytoModule.NativeWebRtc, "addRemoteStreamToVideoView")
        if (stream.videoTracks != null && stream.videoTracks.size > 0) {
            val track = stream.videoTracks[0]
            remoteVideoTrack = track
            if (track != null) {
                TorbeVikApplication.instance.activityMonitor.activityContext?.runOnUiThread {
                    try {
                        TytoLogger.d(
                            TytoModule.NativeWebRtc,
                            "remoteVideoTrackId=${track.id()} videoTrackState=${track.state()}"
                        )
                        // A null remoteView here means no sink is attached to the track.
                        remoteView?.let {
                            track.addSink(it)
                        }
                    } catch (e: Exception) {
                        TytoLogger.e(TytoModule.NativeWebRtc, "Error in setting remote video view$e")
                    }
                } ?: run {
                    TytoLogger.e(TytoModule.NativeWebRtc, "Error in setting remote track")
                }
            } else {
                TytoLogger.e(TytoModule.NativeWebRtc, "Error in setting remote track")
            }
        }

        if (stream.audioTracks != null && stream.audioTracks.size > 0) {
            // Remote audio is enabled as soon as it arrives. enableRemoteAudio and
            // disableRemoteAudio toggle this stored track later.
            remoteAudioTrack = stream.audioTracks[0]
            remoteAudioTrack?.let {
                it.setEnabled(true)
                TytoLogger.d(
                    TytoModule.NativeWebRtc,
                    "remoteAudioTrack received: State=" + it.state().name
                )
            }
        }
    }

    /**
     * Releases any previous renderer. Then, on the UI thread, it creates a full-size
     * SurfaceViewRenderer inside localViewContainer and initialises it with rootEglBase's context.
     * Nothing is created while localViewContainer is null, and activityContext is asserted
     * non-null.
     */
    private fun createRemoteView() {
        TytoLogger.i(TytoModule.NativeWebRtc, "createRemoveView")
        if (remoteView != null) {
            remoteView?.release()
            remoteView = null
        }
        localViewContainer?.let { container ->
            TorbeVikApplication.instance.activityMonitor.activityContext!!.runOnUiThread {
                TytoLogger.i(TytoModule.NativeWebRtc, "createRemoveView actual")
                remoteView = SurfaceViewRenderer(TorbeVikApplication.instance)
                val params = FrameLayout.LayoutParams(-1, -1)
                remoteView!!.layoutParams = params
                container.addView(remoteView)
                remoteView!!.init(rootEglBase!!.eglBaseContext, null)
            }
        }
    }

    /**
     * Runs one offer attempt. It sets WaitingForSdpAnswer, creates the peer only when none exists,
     * so retries reuse it, and requests an offer that receives video but not audio. On success the
     * offer becomes the local description and is sent over the socket with a 7 s answer deadline.
     * Every failure path goes to updateWaitingForSdpResponse.
     */
    fun connectToDeviceWithIdentifier(deviceIdentifier: String, sendIceCandidates: Boolean = false) {
        myConnectionState = TytoConnectionState.WaitingForSdpAnswer
        startConferenceTimeStamp = System.currentTimeMillis()

        TytoLogger.i(
            TytoModule.NativeWebRtc,
            "connectToDeviceWithIdentifier $deviceIdentifier sendIceCandidates=$sendIceCandidates"
        )
        this.deviceIdentifier = deviceIdentifier

        val sdpConstraints = MediaConstraints()
        sdpConstraints.mandatory.add(MediaConstraints.KeyValuePair("OfferToReceiveVideo", "true"))
        sdpConstraints.mandatory.add(MediaConstraints.KeyValuePair("OfferToReceiveAudio", "false"))


        if (localPeer == null) {
            createLocalPeerConnection()
        }

        localPeer!!.createOffer(object : KinesisVideoSdpObserver() {

            override fun onCreateFailure(s: String) {
                super.onCreateFailure(s)
                TytoLogger.e(TytoModule.NativeWebRtc, "createOffer onCreateFailure $s")
                // A failure to create the offer and a failure to set it both use the retry path
                // with SdpOfferCreateFailed.
                updateWaitingForSdpResponse(true, PairingErrorId.SdpOfferCreateFailed)
            }

            override fun onSetFailure(s: String) {
                super.onSetFailure(s)
                TytoLogger.e(TytoModule.NativeWebRtc, "createOffer onSetFailure $s")
                updateWaitingForSdpResponse(true, PairingErrorId.SdpOfferCreateFailed)
            }

            override fun onCreateSuccess(sessionDescription: SessionDescription) {
                super.onCreateSuccess(sessionDescription)
                localPeer!!.setLocalDescription(KinesisVideoSdpObserver(), sessionDescription)

                if (isValidClient()) {
                    TytoLogger.d(TytoModule.NativeWebRtc, "sendSdpOffer")
                    // Cleared before the deadline is armed, and onSdpAnswer sets it again. The
                    // check 7 s later acts only if no answer was applied and the state is still
                    // WaitingForSdpAnswer. The lambda is not stored, so those checks are what
                    // decide whether it does anything.
                    sdpAnswerWasReceived = false
                    handler.postDelayed({

                        if (!sdpAnswerWasReceived) {
                            if (myConnectionState == TytoConnectionState.WaitingForSdpAnswer) {
                                TytoLogger.i(
                                    TytoModule.NativeWebRtc,
                                    "TytoSDPOfferDataMessage after timer call updateWaitingForSdpResponse"
                                )
                                updateWaitingForSdpResponse(
                                    true,
                                    PairingErrorId.WaitingForSDPAnswerTimeOut
                                )
                            }
                        }
                    }, 7000)

                    client.sendMessageInSocket(
                        TytoSDPOfferDataMessage(
                            deviceIdentifier, sessionDescription.description
                        ), SocketMessageListener(Consumer<TytoMessage> {
                            TytoLogger.i(
                                TytoModule.NativeWebRtc,
                                "TytoSDPOfferDataMessage response received $it"
                            )
                            // Only retries pass true. Candidates gathered for the reused peer are
                            // resent after the server acknowledges the offer, and the list is
                            // copied under its lock while WebRTC may keep adding to it.
                            if (sendIceCandidates) {
                                synchronized(myIceCandidates) { ArrayList(myIceCandidates) }.forEach {
                                    sendIceCandidateToRemotePeer(it)
                                }
                            }
                        }, object : SocketErrorListener {
                            override fun onError(errorEvent: TytoMessageError) {
                                TytoLogger.e(
                                    TytoModule.NativeWebRtc,
                                    "TytoSDPOfferDataMessage Error-${errorEvent.message} ${errorEvent.code} ${errorEvent.data}"
                                )

                                var pairingError = PairingErrorId.SdpOfferSendTimeOut
                                // The "not_found" code becomes SdpOfferSendRemoteTdNotFound, and
                                // any other error code counts as SdpOfferSendTimeOut. Both go
                                // through the retry path.
                                if ("not_found" == errorEvent.code) {
                                    pairingError = PairingErrorId.SdpOfferSendRemoteTdNotFound
                                    TytoLogger.e(
                                        TytoModule.NativeWebRtc,
                                        "SDPOffer error - setting refreshExistingSessionWasRequested"
                                    )

                                }
                                updateWaitingForSdpResponse(true, pairingError)
                            }
                        })
                    )

                } else {
                    TytoLogger.d(TytoModule.NativeWebRtc, "createSdpOffer failed, not connected")
                    // A closed socket still goes through the retry path, and each retry checks the
                    // socket again when it creates its offer.
                    updateWaitingForSdpResponse(true, PairingErrorId.SocketToMSNotConnected)
                }

            }
        }, sdpConstraints)


    }

    /**
     * Replaces any earlier callback; passing null stops the state reports.
     */
    override fun onRemoteConnectivityChange(callback: ((ConnectionState, WebRtcModule.Companion.RemoteType) -> Unit)?) {
        connectionStateCallback = callback
    }

    override fun enableRemoteAudio() {
        remoteAudioTrack?.let {
            it.setEnabled(true)
        }
    }

    override fun disableRemoteVideo() {
        remoteVideoTrack?.setEnabled(false)
    }

    override fun disableRemoteAudio() {
        remoteAudioTrack?.let {
            it.setEnabled(false)
        }
    }

    override fun enableRemoteVideo() {
        remoteVideoTrack?.setEnabled(true)
    }

    /**
     * True only when the local data channel exists and is OPEN. The peer connection's own state is
     * not consulted.
     */
    override fun hasConnectedPeers(): Boolean =
        localDataChannel?.let {
            it.state() == DataChannel.State.OPEN
        } ?: false

    companion object {
        private const val ENABLE_H264_HIGH_PROFILE = true
        private const val ENABLE_INTEL_VP8_ENCODER = true
        private const val METRICS_PREFIX = "webrtc.td."
    }
}
