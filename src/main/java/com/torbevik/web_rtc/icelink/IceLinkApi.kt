/*
 * Runs one IceLink conference, covering local camera and microphone capture, the remote peer's
 * media, and an optional data channel. startLocalMedia builds the local media and posts its
 * preview into a LayoutManager on the main thread. joinAsync creates AutoSignalling, which calls
 * handleRemoteClient for each remote client; that method either rejects the client or returns a
 * Connection whose audio, video and data streams follow the enable flags. mediaTable, connections,
 * connectionMetaDataList and dataChannel are shared between those callbacks and the public
 * controls, with view work guarded by synchronized(this). The enable flags are read during
 * startLocalMedia and handleRemoteClient, so set them before calling either.
 */
package com.torbevik.web_rtc.icelink

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.google.gson.Gson
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.data.RxBus
import com.torbevik.di.module.WebRtcModule.Companion.ConferenceType
import com.torbevik.di.module.WebRtcModule.Companion.RemoteType
import com.torbevik.domain.models.VP8Params
import com.torbevik.domain.service_controller.ServiceController
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.helper.dpToPx
import com.torbevik.ui.main.MainActivity
import com.torbevik.ui.router.ActivityMonitor
import com.torbevik.utils.getDiffInSeconds
import com.torbevik.web_rtc.TytoConnectionMetaData
import fm.icelink.AudioStream
import fm.icelink.BandwidthAdaptationPolicy
import fm.icelink.Connection
import fm.icelink.ConnectionCollection
import fm.icelink.ConnectionState
import fm.icelink.DataChannel
import fm.icelink.DataChannelReceiveArgs
import fm.icelink.DataChannelState
import fm.icelink.DataStream
import fm.icelink.Future
import fm.icelink.FutureState
import fm.icelink.IAction1
import fm.icelink.IceServer
import fm.icelink.LayoutAlignment
import fm.icelink.LayoutScale
import fm.icelink.MediaSourceState
import fm.icelink.PathUtility
import fm.icelink.Promise
import fm.icelink.Stream
import fm.icelink.VideoStream
import fm.icelink.android.CameraSource
import fm.icelink.android.LayoutManager
import fm.icelink.openh264.Utility
import fm.icelink.websync4.PeerClient
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.subjects.PublishSubject
import java.util.UUID

/**
 * cameraType records which camera is live and is flipped by switchVideoDevice. A null or empty
 * dataChannelName, or a conferenceType other than DATA or ALL, means no data stream is added.
 * remoteType chooses the log key and log module.
 */
class IceLinkApi(
    private val context: Context,
    private val gson: Gson,
    private var cameraType: CameraType = CameraType.FRONT,
    private val dataChannelName: String?,
    val conferenceType: ConferenceType,
    private val remoteType: RemoteType,
    private val vp8Params: VP8Params,
    val activityMonitor: ActivityMonitor,
    val audioStreamType: Int,
    val serviceController: ServiceController
) {
    // ── ENums ─────────────────────────────────────────────────────────────────

    enum class CameraType { BACK, FRONT }

    // ── Companion ─────────────────────────────────────────────────────────────

    companion object {
        /**
         * These four sizes are in dp and go through dpToPx. The MAX pair is used when a layout
         * manager is created and by maximizeLocalView; the MIN pair is used only by
         * minimizeLocalView.
         */
        private const val LOCAL_VIEW_MAX_WIDTH = 120
        private const val LOCAL_VIEW_MAX_HEIGHT = 160
        private const val LOCAL_VIEW_MIN_WIDTH = 85
        private const val LOCAL_VIEW_MIN_HEIGHT = 113
    }

    // ── Log key / tag ─────────────────────────────────────────────────────────

    val logKey: String = when (remoteType) {
        RemoteType.CS -> "CSConferenceWrapper"
        RemoteType.TD -> "TDConferenceWrapper"
    }

    /**
     * Because this is a getter, it is evaluated on every log call, so a TD wrapper's module
     * changes as the service controller enters or leaves a pairing session.
     */
    val logTag: TytoModule
        get() = when (remoteType) {
            RemoteType.CS -> TytoModule.TytoModuleOnlineVisit
            RemoteType.TD -> if (serviceController.isInPairingSession()) TytoModule.TytoModulePairing
                             else TytoModule.TytoModuleDeviceConnection
        }

    /**
     * A random id for this instance. In this file it appears only in log lines.
     */
    val myId = UUID.randomUUID().toString()
    private var myUserId = ""

    /**
     * Invoked from a connection's state handler only when that connection's metadata allows it.
     * The type is CS when the remote's bound records text contains "BROWSER", otherwise TD.
     */
    var connectivityCallback: ((connectionState: ConnectionState, type: RemoteType) -> Unit)? = null

    // ── Internal fields ───────────────────────────────────────────────────────

    private var localMedia: LocalMedia<*>? = null
    /**
     * Remote media keyed by RemoteMedia.id. Only handleRemoteClient inserts, and it clears the
     * table first, so the table holds at most one entry. Removing an entry is what lets connection
     * teardown run once.
     */
    private val mediaTable = HashMap<String, RemoteMedia>()
    /**
     * Holds one metadata entry per Connection created, found by connection id. Only
     * finalizeRelease empties it.
     */
    private val connectionMetaDataList: ArrayList<TytoConnectionMetaData> = ArrayList()
    private val connections = ConnectionCollection()

    /**
     * Used only around writes to dataChannel made from data channel state callbacks.
     */
    private val channelLock = Object()
    /**
     * Set by joinAsync and not cleared by leaveAsync, so wasConnected reports whether a join has
     * been started on this instance.
     */
    private var signalling: AutoSignalling? = null
    /**
     * Created in startLocalMedia and passed to the local media and to every RemoteMedia built
     * afterwards.
     */
    private var aecContext: AecContext? = null
    /**
     * Main-looper handler. Layout and view changes are posted here because Android views must be
     * changed on the UI thread.
     */
    private val uiHandler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * startLocalMedia reads the send flags to disable local audio or video. handleRemoteClient
     * reads all four to decide which streams to add and in which directions. Changing them later
     * affects only connections created afterwards.
     */
    var videoSendEnabled = false
    var videoReceiveEnabled = false
    var audioSendEnabled = false
    var audioReceiveEnabled = false
    /**
     * Becomes true only after the OpenH264 library has been loaded. It is then passed to both
     * local and remote media.
     */
    private var enableH264 = false

    /**
     * Remembered remote mute state, so a RemoteMedia created later starts with the same
     * audio/video muting and visibility. joinAsync resets both to false.
     */
    var lastDisableRemoteVideo = false
    var lastDisableRemoteAudio = false

    /**
     * Replaced by startLocalMedia and setLocalViewContainer, and set to null once stopLocalMedia's
     * stop completes.
     */
    var layoutManager: LayoutManager? = null
        private set

    /**
     * Counts Closed and Failed state events across all connections. startLocalMedia resets it, and
     * stopLocalMedia logs it.
     */
    private var numberOfDisconnections = 0

    /**
     * Emits true when a data channel reaches Connected and false when it closes or fails. A
     * PublishSubject does not replay, so late subscribers miss earlier values.
     */
    private var peerConnectionSubject: PublishSubject<Boolean> = PublishSubject.create()

    /**
     * Non-null only while a data channel is connected; sendData does nothing while it is null.
     */
    private var dataChannel: DataChannel? = null

    /**
     * Set when a remote client arrives while the app is in the background. refreshRemoteViews
     * consumes it.
     */
    var needToRefreshRemoteViews = false

    // ── Lifecycle accessors ───────────────────────────────────────────────────

    fun wasConnected() = signalling != null

    /**
     * Hands out the subject itself as an Observable.
     */
    fun observerPeerConnectivity(): Observable<Boolean> = peerConnectionSubject

    // ── Local media ───────────────────────────────────────────────────────────

    fun startLocalMedia(container: ViewGroup): Future<fm.icelink.LocalMedia> {
        // These resets run immediately on call, before the wrapped promise body, so the timing and
        // disconnect counters start fresh for this conference.
        conferenceStartTime = System.currentTimeMillis()
        conferenceLastConnectedTime = null
        conferenceFirstConnectedTime = null
        lastConferenceStatsSendTime = null
        numberOfDisconnections = 0
        return Promise.wrapPromise {
            TytoLogger.d(logTag, "$logKey::startLocalMedia() myId-$myId")
            enableH264 = false
            // If H264 is not supported, enableH264 stays false and media is built without it.
            // waitForResult blocks until the download finishes, so the library file exists before
            // System.load runs.
            if (Utility.isSupported()) {
                val openH264LibraryDirectory = context.filesDir.path
                Utility.downloadOpenH264(openH264LibraryDirectory).waitForResult()
                System.load(PathUtility.combinePaths(openH264LibraryDirectory, Utility.getLoadLibraryName()))
                enableH264 = true
            }
            aecContext = AecContext()

            // The useTytoABR setting picks the local media class. Only CameraLocalMedia receives
            // remoteType and vp8Params. The same setting also turns off IceLink bandwidth
            // adaptation on streams in handleRemoteClient. The disable arguments are the inverted
            // send flags.
            val media = if (TorbeVikApplication.instance.settingsController.useTytoABR()) {
                CameraLocalMedia(
                    context,
                    enableH264,
                    !audioSendEnabled,
                    !videoSendEnabled,
                    aecContext,
                    remoteType,
                    vp8Params
                )
            } else {
                FmCameraLocalMedia(
                    context = context,
                    enableH264 = enableH264,
                    disableAudio = !audioSendEnabled,
                    disableVideo = !videoSendEnabled,
                    aecContext = aecContext
                )
            }
            localMedia = media

            media.viewSink?.setViewScale(LayoutScale.Cover)

            // A non-safe cast: it throws if the local media view is missing or is not an Android
            // View.
            val previewView = localMedia?.view as View
            // Runs later on the main thread, so layoutManager may still be null when start() below
            // is called. A fresh LayoutManager replaces any previous one without unsetting its
            // views.
            uiHandler.post {
                synchronized(this) {
                    previewView.contentDescription = "localView"
                    layoutManager = createLayoutManager(container)
                    // One dp of padding over a black background draws a thin black frame around
                    // the preview.
                    val boundarySize = context.dpToPx(1)
                    previewView.setPadding(boundarySize, boundarySize, boundarySize, boundarySize)
                    previewView.setBackgroundColor(context.resources.getColor(R.color.black_100))
                    layoutManager?.setLocalView(previewView)
                }
            }
            // The start future is what the wrapped promise, and so the caller, waits on.
            localMedia?.start()
        }
    }


    /**
     * Both durations run up to the moment of the call. For example, with the conference started at
     * 0 s, first connected at 10 s and stopped at 70 s, the log shows up 70 s and connected 60 s.
     */
    fun stopLocalMedia(): Future<fm.icelink.LocalMedia> {
        val connectTime = if (conferenceFirstConnectedTime != null) {
            getDiffInSeconds(conferenceFirstConnectedTime!!, System.currentTimeMillis())
        } else 0L
        val conferenceTimeInSec = if (conferenceStartTime != null) {
            getDiffInSeconds(conferenceStartTime!!, System.currentTimeMillis())
        } else 0L

        TytoLogger.i(
            logTag,
            "$logKey::disconnectConferenceWithCallback was up for $conferenceTimeInSec connected for total $connectTime numberOfDisconnections=$numberOfDisconnections"
        )

        return Promise.wrapPromise {
            // A repeat call resolves at once and leaves state unchanged.
            if (localMedia == null) {
                TytoLogger.e(logTag, "$logKey::stopLocalMedia() already stopped myId-$myId")
                return@wrapPromise Promise.resolveNow()
            }
            // View removal and destroy happen only after the media has stopped. Views are detached
            // under the lock used elsewhere for layoutManager and mediaTable.
            localMedia!!.stop().then {
                synchronized(this) {
                    layoutManager?.apply {
                        removeRemoteViews()
                        unsetLocalView()
                        layoutManager = null
                    }
                }
                if (localMedia != null) {
                    localMedia?.destroy()
                    localMedia = null
                }
            }
        }
    }

    /**
     * Stops the video source only when it is Started, and otherwise returns an already resolved
     * future, so repeated pauses are harmless.
     */
    fun pauseLocalVideo(): Future<Any> {
        TytoLogger.d(logTag, "$logKey::pauseLocalVideo() myId-$myId")
        val source = localMedia?.videoTrack?.source
        return if (source != null && source.state == MediaSourceState.Started) {
            source.stop()
        } else {
            Promise.resolveNow()
        }
    }

    /**
     * Restarts only a source that is Stopped and not destroyed. Any other state yields a resolved
     * future.
     */
    fun resumeLocalVideo(): Future<Any> {
        TytoLogger.d(logTag, "$logKey::resumeLocalVideo() myId-$myId")
        val source = localMedia?.videoTrack?.source
        return if (source != null && source.state == MediaSourceState.Stopped && !source.isDestroyed) {
            source.start()
        } else {
            Promise.resolveNow()
        }
    }

    /**
     * Moves the local and remote views into a new container on the main thread. The previous
     * manager is replaced without being unset.
     */
    fun setLocalViewContainer(container: ViewGroup) {
        uiHandler.post {
            val localLayoutManager = createLayoutManager(container)
            localMedia?.let { localLayoutManager.setLocalView(it.view as View) }

            synchronized(this) {
                for ((_, value) in mediaTable) {
                    // An Android view can have only one parent, so each remote view is detached
                    // from its old parent before the new manager adds it.
                    if (value.view.parent is ViewGroup) {
                        (value.view.parent as ViewGroup).removeView(value.view)
                    }
                    localLayoutManager.addRemoteView(value.id, value.view)
                }
                this.layoutManager = localLayoutManager
            }
        }
    }

    /**
     * Null before startLocalMedia's posted setup runs and after stopLocalMedia completes.
     */
    fun getLocalViewContainer() = layoutManager?.container

    // ── Conference lifecycle ──────────────────────────────────────────────────

    fun joinAsync(
        webSyncServerUrl: String,
        domainKey: String,
        iceServers: Array<IceServer>,
        sessionId: String,
        userId: String
    ): Future<Any> {
        // Remote muting is not carried from one join to the next.
        lastDisableRemoteAudio = false
        lastDisableRemoteVideo = false
        TytoLogger.d(logTag, "$logKey::joinAsync() myId-$myId sessionId-$sessionId")
        // The earlier session's leaveAsync is started but not awaited; the new AutoSignalling is
        // created straight away.
        if (signalling != null) {
            leaveAsync()
                .then({ _ -> TytoLogger.d(logTag, "$logKey:joinAsync calling leaveAsync passed myId=$myId") },
                    { error -> TytoLogger.e(logTag, "$logKey:joinAsync calling leaveAsync failed", error) })
        }

        // Every remote client announced by signalling goes to handleRemoteClient; its null result
        // rejects that client.
        signalling = AutoSignalling(
            webSyncServerUrl,
            domainKey,
            sessionId,
            "",
            { remote -> handleRemoteClient(remote!!, iceServers) },
            { s1, s2 -> }
        )
        return signalling!!.joinAsync()
    }

    /**
     * Does nothing when no data channel is connected.
     */
    fun sendData(data: String) {
        TytoLogger.d(logTag, "$logKey::GUYS sendData()myId-$myId\n$data")
        dataChannel?.sendDataString(data)
    }

    private var eventEmitter: ObservableEmitter<String>? = null

    /**
     * Each subscription overwrites eventEmitter, so only the most recent subscriber receives
     * channel data and errors.
     */
    fun channelData(): Observable<String> = Observable.create { emitter ->
        eventEmitter = emitter
    }

    /**
     * Call only after joinAsync. With signalling null, this cast is not null-safe.
     */
    fun leaveAsync(): Future<Any> = signalling?.leaveAsync() as Future<Any>

    private fun cleanup(): Future<Any> {
        val promise = Promise<Any>()
        try {
            mediaTable.clear()
            connections.forEach { connection, _ -> connection.close() }
            promise.resolve(null)
        } catch (e: java.lang.Exception) {
            if (promise.state == FutureState.Pending) {
                promise.reject(e)
            }
        }
        return promise
    }

    /**
     * Does nothing without a video track. It assumes the source is a CameraSource. If cameraType
     * is BACK, it switches to the front input and records FRONT; otherwise the reverse.
     */
    fun switchVideoDevice() {
        localMedia?.videoTrack?.let { videoTrack ->
            val switchCameraType = cameraType == CameraType.BACK
            val cameraSource = videoTrack.source as CameraSource
            if (switchCameraType) {
                cameraSource.changeInput(cameraSource.frontInput)
            } else {
                cameraSource.changeInput(cameraSource.backInput)
            }
            cameraType = if (switchCameraType) CameraType.FRONT else CameraType.BACK
        }
    }

    fun setAudioMuted(mute: Boolean) {
        TytoLogger.d(logTag, "$logKey::setAudioMuted() mute-$mute myId-$myId")
        localMedia?.setAudioMuted(mute)
    }

    /**
     * Toggles only when the current recording state differs from the one requested, which turns
     * the toggle into a set.
     */
    fun setAudioRecording(record: Boolean) {
        if (localMedia?.isRecordingAudio == record) return
        localMedia?.toggleAudioRecording()
    }

    /**
     * Muting also makes the preview fully transparent instead of removing it, so the layout keeps
     * its place.
     */
    fun setVideoMuted(mute: Boolean) {
        TytoLogger.d(logTag, "$logKey::setVideoMuted() mute-$mute" + "myId-$myId")
        localMedia?.setVideoMuted(mute)
        val videoWidget = localMedia?.view as? View
        if (mute) {
            videoWidget?.alpha = 0f
        } else {
            videoWidget?.alpha = 1f
        }
    }

    /**
     * False when there is no local media; otherwise the inverse of the audio mute state.
     */
    fun isAudioEnabled(): Boolean {
        if (localMedia == null) return false
        return !(localMedia?.audioMuted as Boolean)
    }

    fun isVideoEnabled(): Boolean {
        if (localMedia == null) return false
        return !(localMedia?.videoMuted as Boolean)
    }

    /**
     * A connection that is still Connecting also counts as connected.
     */
    fun hasConnectedPeers(): Boolean {
        return connections.any { connection ->
            connection.state == ConnectionState.Connected ||
                    connection.state == ConnectionState.Connecting
        }
    }

    // ── Remote client handling ────────────────────────────────────────────────

    private var conferenceStartTime: Long? = null
    /**
     * Millisecond timestamps. Start is set by startLocalMedia, first-connected is set once per
     * start, last-connected is set on every Connected, and the stats time throttles
     * sendConferenceStateIfNeeded.
     */
    private var conferenceLastConnectedTime: Long? = null
    private var conferenceFirstConnectedTime: Long? = null
    private var lastConferenceStatsSendTime: Long? = null

    /**
     * Returns the Connection for signalling to use, or null to reject the client. It also replaces
     * the shown remote view and wires the data channel and connection state handlers.
     */
    private fun handleRemoteClient(remoteClient: PeerClient, iceServers: Array<IceServer>): Connection? {
        // UA peers and clients of another session are rejected; everyone else gets a connection
        val browserKey = remoteClient.boundRecords.get("tyto.app")
        TytoLogger.d(logTag, "$logKey::handleRemoteClient() Received remote client ${remoteClient.instanceId}, browserKey: $browserKey myId=$myId")

        // Every UA peer is rejected. When the helper judges it newer, using the join request time
        // and myUserId, a logout event is also published on RxBus.
        if (RemotePeerHelper.isUaPeer(remoteClient)) {
            if (RemotePeerHelper.isNewerUaPeerConnecting(remoteClient, signalling!!.sendRequestTime, myUserId)) {
                TytoLogger.e(logTag, "$logKey::handleRemoteClient() Received same remote client UA. LOGOUT ${remoteClient.instanceId}  myId-$myId")
                RxBus.publishEventObj(MainActivity.LogOutEvent("Received same remote client UA. LOGOUT"))
                return null
            } else {
                TytoLogger.e(logTag, "$logKey::handleRemoteClient() Received remote client UA rejecting ${remoteClient.instanceId}, browserKey: $browserKey myId-$myId")
                return null
            }
        } else if (!RemotePeerHelper.isSameConference(remoteClient, signalling?.sessionId)) {
            // The remote belongs to a different session id than the one this signalling joined.
            val remoteMac = RemotePeerHelper.getRemoteMac(remoteClient)
            TytoLogger.e(logTag, "$logKey::handleRemoteClient() Received TD client from other connection ${remoteClient.instanceId}, remoteMac=$remoteMac browserKey: $browserKey myId-$myId")
            return null
        }

        // A view added while the app is in the background is re-added later by refreshRemoteViews.
        if (activityMonitor.isAppInBackground()) {
            needToRefreshRemoteViews = true
        }

        val streams = ArrayList<Stream>()
        val remoteMedia = RemoteMedia(context, enableH264, false, false, aecContext, audioStreamType)

        // A new RemoteMedia's id is normally absent, so earlier remote media are destroyed first
        // and only this remote's view is shown. Remembered mute state is then applied, with alpha
        // 0 hiding the view when video is off.
        if (!mediaTable.containsKey(remoteMedia.id)) {
            clearRemoteMedias()
            TytoLogger.d(logTag, "$logKey::handleRemoteClient() Add remote view ${remoteMedia.view} to layout manager $layoutManager myId-$myId")
            synchronized(this) {
                layoutManager?.addRemoteView(remoteMedia.id, remoteMedia.view)
                mediaTable.put(remoteMedia.id, remoteMedia)
            }
            remoteMedia.setAudioMuted(lastDisableRemoteAudio)
            remoteMedia.setVideoMuted(lastDisableRemoteVideo)
            if (lastDisableRemoteVideo)
                remoteMedia.view.alpha = 0f
        }

        // Attach audio stream
        if (audioSendEnabled || audioReceiveEnabled) {
            // Local media is passed only when sending is enabled, and remote media only when
            // receiving is enabled. With useTytoABR on, IceLink's bandwidth adaptation is
            // disabled; otherwise it is enabled.
            val s = AudioStream(if (audioSendEnabled) localMedia else null, if (audioReceiveEnabled) remoteMedia else null)
            if (TorbeVikApplication.instance.settingsController.useTytoABR())
                s.setBandwidthAdaptationPolicy(BandwidthAdaptationPolicy.Disabled)
            else
                s.setBandwidthAdaptationPolicy(BandwidthAdaptationPolicy.Enabled)
            streams.add(s)
        }

        // Attach video stream
        if (videoSendEnabled || videoReceiveEnabled) {
            // Same rule as audio: each side is passed only when its flag is set, and the same
            // setting selects the adaptation policy.
            val s = VideoStream(if (videoSendEnabled) localMedia else null, if (videoReceiveEnabled) remoteMedia else null)
            if (TorbeVikApplication.instance.settingsController.useTytoABR())
                s.setBandwidthAdaptationPolicy(BandwidthAdaptationPolicy.Disabled)
            else
                s.setBandwidthAdaptationPolicy(BandwidthAdaptationPolicy.Enabled)
            streams.add(s)
        }

        // A data stream is added only with a non-empty channel name and a DATA or ALL conference
        // type.
        if (!dataChannelName.isNullOrEmpty() && (conferenceType == ConferenceType.DATA || conferenceType == ConferenceType.ALL)) {
            val dataChannel = object : DataChannel(dataChannelName) {
                init {
                    // Wrapping the handler in TytoFmAction lets clearDataChannel disable it.
                    // Messages are forwarded to the emitter only while a connected channel is
                    // stored, and each one may trigger the throttled stats log. remoteName strips
                    // the first and last characters of the JSON value, so "\"abc\"" becomes abc.
                    onReceive = TytoFmAction<DataChannelReceiveArgs>({ args ->
                        val remoteName =
                            remoteClient.boundRecords["name"]?.valueJson?.substring(
                                1, remoteClient.boundRecords["name"]?.valueJson?.length!! - 1
                            )
                        if (this@IceLinkApi.dataChannel != null) {
                            emitEvent(args.dataString)
                            sendConferenceStateIfNeeded()
                        }
                    }, logTag)

                    // Connected stores this channel under channelLock and emits true. Closed or
                    // Failed clears the stored channel and emits false; other states are ignored.
                    addOnStateChange { channel ->
                        val remoteName = remoteClient.boundRecords["name"]?.valueJson?.substring(
                            1, remoteClient.boundRecords["name"]?.valueJson?.length!! - 1
                        )

                        if (channel.state == DataChannelState.Connected) {
                            synchronized(channelLock) { this@IceLinkApi.dataChannel = channel }
                            peerConnectionSubject.onNext(true)
                            TytoLogger.d(logTag, "$logKey::handleRemoteClient() Peer joined, %s myId=$myId", remoteName)

                        } else if (channel.state == DataChannelState.Closed || channel.state == DataChannelState.Failed) {
                            synchronized(channelLock) { clearDataChannel() }
                            peerConnectionSubject.onNext(false)
                            TytoLogger.d(logTag, "$logKey::handleRemoteClient() Peer left, %s myId=$myId", remoteName)
                        }
                    }
                }
            }
            streams.add(DataStream(dataChannel))
        }

        // Metadata is registered before the state handler is attached, so the handler's lookup by
        // connection id finds it.
        val connection = Connection(streams.toTypedArray())
        connectionMetaDataList.add(TytoConnectionMetaData(connection.id))
        connections.add(connection)
        connection.setIceServers(iceServers)

        connection.addOnStateChange { connection ->
            val browserKey = remoteClient.boundRecords.toString()
            var conectionMetaData = getConectionMetaData(connection)
            TytoLogger.i(logTag, "$logKey::handleRemoteClient() addOnStateChange=${connection.state} myId=$myId connectionId=${connection.id}$dataChannelName")
            // The metadata records the latest state and decides whether the app is notified. With
            // no metadata, as after finalizeRelease empties the list, nothing is notified and the
            // result is false.
            val shouldUpdateApp =
            if (conectionMetaData != null) {
                conectionMetaData.setLatState(connection.state)
                if (conectionMetaData.shouldUpdateApp()) {
                    TytoLogger.d(logTag, "$logKey::handleRemoteClient() addOnStateChange=${connection.state}notify app myId=$myId connectionId=${connection.id}")
                    connectivityCallback?.invoke(
                        connection.state,
                        if (browserKey.contains("BROWSER")) RemoteType.CS else RemoteType.TD
                    )
                    true
                } else {
                    TytoLogger.d(logTag, "$logKey::handleRemoteClient() DISABLED - addOnStateChange=${connection.state} myId=$myId connectionId=${connection.id}")
                    false
                }
            } else {
                TytoLogger.d(logTag, "$logKey::handleRemoteClient() DISABLED - addOnStateChange 1 =${connection.state} myId=$myId connectionId=${connection.id}")
                false
            }

            // The mediaTable entry makes teardown run once: after Closing removes it, a
            // later Failing finds nothing to destroy.
            if (connection.state == ConnectionState.Closing || connection.state == ConnectionState.Failing) {
                // The view and table entry are removed under the lock, while destroy runs outside
                // it. Only the call that actually removed the entry gets media to destroy.
                val removedMedia = synchronized(this) {
                    if (layoutManager?.getRemoteView(remoteMedia.id) != null) {
                        layoutManager?.removeRemoteView(remoteMedia.id)
                    }
                    mediaTable.remove(remoteMedia.id)
                }
                removedMedia?.destroy()

            }

            // A reconnect is attempted only when the app was notified of this Failed state.
            if (connection.state == ConnectionState.Failed) {
                if (shouldUpdateApp) {
                    signalling?.reconnect(remoteClient, connection)
                }
            }
            // Logs how long the connection lasted since the most recent Connected, or 0 if it
            // never connected.
            if (connection.state == ConnectionState.Closed || connection.state == ConnectionState.Failed) {
                this.numberOfDisconnections += 1
                val timeConnectedInSec = if (conferenceLastConnectedTime != null) {
                    getDiffInSeconds(conferenceLastConnectedTime!!, System.currentTimeMillis())
                } else 0L
                TytoLogger.i(logTag, "$logKey::onRemotePeerDisConnected was connected for $timeConnectedInSec numberOfDisconnections=$numberOfDisconnections state=${connection.state} connectionId=${connection.id}")
            }
            // The first Connected of this conference fixes the first-connected time. Every
            // Connected refreshes the last-connected time and logs the seconds since
            // startLocalMedia.
            if (connection.state == ConnectionState.Connected) {
                if (conferenceFirstConnectedTime == null) {
                    conferenceFirstConnectedTime = System.currentTimeMillis()
                }
                conferenceLastConnectedTime = System.currentTimeMillis()
                conferenceStartTime?.also { startTime ->
                    val joinInSeconds = getDiffInSeconds(startTime, System.currentTimeMillis())
                    TytoLogger.i(logTag, "$logKey::handleRemoteClient() peer connected after $joinInSeconds" + "s")
                }
            }
        }

        return connection
    }


    /**
     * A linear search by connection id; returns null when no entry matches.
     */
    private fun getConectionMetaData(c: Connection): TytoConnectionMetaData? {
        connectionMetaDataList.forEach {
            if (it.myConnectionId == c.id)
                return it
        }
        return null
    }

    /**
     * Removes every remote view from the current manager and destroys its media under the view
     * lock.
     */
    private fun clearRemoteMedias() {
        if (mediaTable.isEmpty()) return
        TytoLogger.d(logTag, "$logKey::clearRemoteMedias() clearRemoteMedias myId-$myId")
        synchronized(this) {
            for ((key, value) in mediaTable) {
                layoutManager?.removeRemoteView(key)
                value.destroy()
            }
            mediaTable.clear()
        }
    }

    /**
     * Logs instead of emitting when nobody has subscribed or the subscriber has disposed.
     */
    fun emitEvent(data: String) {
        if ( eventEmitter == null || eventEmitter!!.isDisposed ) {
            TytoLogger.e(TytoModule.TytoModuleDeviceConnection, "IceLinkApi::emitEvent channel disposed: ${eventEmitter?.isDisposed}")
        } else {
            eventEmitter?.onNext(data)
        }
    }

    /**
     * Sends an error that ends the Rx stream. The emitter is then disposed, so later emitEvent
     * calls only log until someone subscribes again.
     */
    fun onError(message: String) {
        if ( eventEmitter == null || eventEmitter!!.isDisposed ) {
            TytoLogger.e(TytoModule.TytoModuleDeviceConnection, "IceLinkApi::onError channel disposed: ${eventEmitter?.isDisposed}")
        } else {
            eventEmitter?.onError(Throwable(message))
        }
    }

    /**
     * The remembered flag covers remote media created later; the loop updates the ones shown now.
     */
    fun enableRemoteVideo() {
        lastDisableRemoteVideo = false
        TytoLogger.d(logTag, "$logKey::enableRemoteVideo() myId-$myId")
        for ((_, value) in mediaTable) {
            value.setVideoMuted(false)
            value.view.alpha = 1f
        }
    }

    /**
     * Hides the views with alpha 0 as well as muting, which matches how handleRemoteClient treats
     * newly added media.
     */
    fun disableRemoteVideo() {
        lastDisableRemoteVideo = true
        TytoLogger.d(logTag, "$logKey::disableRemoteVideo() myId-$myId")
        for ((_, value) in mediaTable) {
            value.setVideoMuted(true)
            value.view.alpha = 0f
        }
    }

    /**
     * Updates the remembered flag and unmutes the remote media present now.
     */
    fun enableRemoteAudio() {
        lastDisableRemoteAudio = false
        TytoLogger.d(logTag, "$logKey::enableRemoteAudio() myId-$myId")
        for ((_, value) in mediaTable) {
            value.setAudioMuted(false)
        }
    }

    /**
     * Updates the remembered flag and mutes the remote media present now.
     */
    fun disableRemoteAudio() {
        lastDisableRemoteAudio = true
        TytoLogger.d(logTag, "$logKey::disableRemoteAudio() myId-$myId")
        for ((_, value) in mediaTable) {
            value.setAudioMuted(true)
        }
    }

    /**
     * Detaches the data channel handler, disables and drops all connection metadata so later state
     * events notify no one, and empties the connection collection.
     */
    fun finalizeRelease() {
        clearDataChannel()
        connectionMetaDataList.forEach {
            it.enabled = false
        }
        connectionMetaDataList.clear()
        connections.removeAll()
    }

    /**
     * Disables the wrapper and installs an empty handler, so messages that arrive late are
     * dropped.
     */
    fun clearDataChannel() {
        if (dataChannel?.onReceive is TytoFmAction<*>) {
            (dataChannel?.onReceive as TytoFmAction<*>).enabled = false
        }
        dataChannel?.onReceive = IAction1<DataChannelReceiveArgs> { _ -> }
        dataChannel = null
    }

    /**
     * Runs only once per flag set by a background arrival. It removes and then re-adds every
     * remote view in the current manager.
     */
    fun refreshRemoteViews() {
        if (mediaTable.isEmpty()) return
        if (!needToRefreshRemoteViews) {
            TytoLogger.d(logTag, "$logKey::refreshRemoteViews() - false myId-$myId")
            return
        }
        TytoLogger.d(logTag, "$logKey::refreshRemoteViews() myId-$myId")
        needToRefreshRemoteViews = false
        synchronized(this) {
            for ((key, _) in mediaTable) {
                layoutManager?.removeRemoteView(key)
            }
            for ((_, value) in mediaTable) {
                layoutManager?.addRemoteView(value.id, value.view)
            }
        }
    }

    // ── Helpers ───────────────────────────────────────────────────────────────

    private fun createLayoutManager(container: ViewGroup): LayoutManager {
        // The local preview floats bottom-right at the maximum size, with margins of 20 dp
        // horizontally and 70 dp vertically.
        val manager = LayoutManager(container)
        manager.alignment = LayoutAlignment.BottomRight
        manager.floatWidth = context.dpToPx(LOCAL_VIEW_MAX_WIDTH)
        manager.floatHeight = context.dpToPx(LOCAL_VIEW_MAX_HEIGHT)
        manager.floatMarginX = context.dpToPx(20)
        manager.floatMarginY = context.dpToPx(70)
        return manager
    }

    /**
     * Logs connection stats; while connected, at most once every 30 seconds.
     */
    private fun sendConferenceStateIfNeeded() {
        // Skips only when all four hold: a connection has happened, stats were logged before,
        // fewer than 30 seconds have passed, and at least one connection exists. The first call
        // always logs; a second call 10 seconds later is skipped.
        if (conferenceLastConnectedTime != null &&
            lastConferenceStatsSendTime != null &&
            getDiffInSeconds(lastConferenceStatsSendTime!!, System.currentTimeMillis()) < 30 &&
            connections.getCount() > 0) return
        lastConferenceStatsSendTime = System.currentTimeMillis()
        // The stats are fetched asynchronously for each connection. Every stream section present
        // is logged as JSON, and a failure is logged as a message.
        connections.forEach { connection, _ ->
            connection.getStats()?.then({ stats ->
                TytoLogger.i(
                    logTag,
                    "$logKey:: ice route: isReflexive = ${stats.isReflexive} isHost = ${stats.isHost} isRelayed = ${stats.isRelayed}"
                )
                stats.videoStream?.let { videoStream ->
                    videoStream.receiver?.let { videoReceivedstats ->
                        TytoLogger.i(logTag, "$logKey:: videoReceived stats: ${videoReceivedstats.toJson()}")
                    }
                    videoStream.sender?.let { videoSentstats ->
                        TytoLogger.i(logTag, "$logKey:: videoSent stats: ${videoSentstats.toJson()}")
                    }
                }
                stats.audioStream?.let { audioStream ->
                    audioStream.receiver?.let { audioReceiveStats ->
                        TytoLogger.i(logTag, "$logKey:: audioReceived stats: ${audioReceiveStats.toJson()}")
                    }
                    audioStream.sender?.let { audioSentStats ->
                        TytoLogger.i(logTag, "$logKey:: audioSent stats: ${audioSentStats.toJson()}")
                    }
                }
                stats.dataStream?.let { dataStreamStats ->
                    TytoLogger.i(logTag, "$logKey:: mediaStreamStats dataStream stats: ${dataStreamStats.toJson()}")
                }
            }, { ex ->
                TytoLogger.i(logTag, "$logKey:: mediaStreamStats error ${ex.message}")
            })
        }
    }

    /**
     * Changes only the current manager; a manager created later by setLocalViewContainer starts at
     * the maximum size again.
     */
    fun minimizeLocalView() {
        layoutManager?.floatWidth = context.dpToPx(LOCAL_VIEW_MIN_WIDTH)
        layoutManager?.floatHeight = context.dpToPx(LOCAL_VIEW_MIN_HEIGHT)
    }

    /**
     * Restores the floating preview to the same size used when a layout manager is created.
     */
    fun maximizeLocalView() {
        layoutManager?.floatWidth = context.dpToPx(LOCAL_VIEW_MAX_WIDTH)
        layoutManager?.floatHeight = context.dpToPx(LOCAL_VIEW_MAX_HEIGHT)
    }

}
