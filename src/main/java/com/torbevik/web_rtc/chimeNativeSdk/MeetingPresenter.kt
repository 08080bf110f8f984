/*
 * Drives one Chime meeting for the patient call screen. It builds the session from the
 * configuration, registers itself for every SDK observer and turns SDK callbacks into calls on its
 * View. Attendees, video tiles, muted ids and the participant list fetched from the visit API are
 * kept in maps and lists that refreshAttendees merges into the tile list, a connection state and a
 * layout choice. The doctor's tile is bound to the main surface unless a shared-content tile is
 * showing, in which case the content takes that surface and the doctor joins the tile list. Data
 * messages go to handlers built once the own attendee id is known, and patient status changes go
 * out as JSON data messages.
 */
package com.torbevik.web_rtc.chimeNativeSdk

import android.content.Context
import android.graphics.Color
import android.os.Build
import androidx.lifecycle.LiveData
import com.amazonaws.services.chime.sdk.meetings.analytics.EventAnalyticsObserver
import com.amazonaws.services.chime.sdk.meetings.analytics.EventAttributeName
import com.amazonaws.services.chime.sdk.meetings.analytics.EventName
import com.amazonaws.services.chime.sdk.meetings.audiovideo.AttendeeInfo
import com.amazonaws.services.chime.sdk.meetings.audiovideo.AudioVideoConfiguration
import com.amazonaws.services.chime.sdk.meetings.audiovideo.AudioVideoFacade
import com.amazonaws.services.chime.sdk.meetings.audiovideo.AudioVideoObserver
import com.amazonaws.services.chime.sdk.meetings.audiovideo.SignalUpdate
import com.amazonaws.services.chime.sdk.meetings.audiovideo.VolumeLevel
import com.amazonaws.services.chime.sdk.meetings.audiovideo.VolumeUpdate
import com.amazonaws.services.chime.sdk.meetings.audiovideo.audio.AudioMode
import com.amazonaws.services.chime.sdk.meetings.audiovideo.audio.activespeakerdetector.ActiveSpeakerObserver
import com.amazonaws.services.chime.sdk.meetings.audiovideo.audio.activespeakerpolicy.ActiveSpeakerPolicy
import com.amazonaws.services.chime.sdk.meetings.audiovideo.contentshare.ContentShareObserver
import com.amazonaws.services.chime.sdk.meetings.audiovideo.contentshare.ContentShareStatus
import com.amazonaws.services.chime.sdk.meetings.audiovideo.metric.MetricsObserver
import com.amazonaws.services.chime.sdk.meetings.audiovideo.metric.ObservableMetric
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.RemoteVideoSource
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoPauseState
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoScalingType
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoTileObserver
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoTileState
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.capture.CameraCaptureSource
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.capture.DefaultCameraCaptureSource
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.capture.DefaultSurfaceTextureCaptureSourceFactory
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.gl.DefaultEglCoreFactory
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.gl.EglCoreFactory
import com.amazonaws.services.chime.sdk.meetings.device.DeviceChangeObserver
import com.amazonaws.services.chime.sdk.meetings.device.MediaDevice
import com.amazonaws.services.chime.sdk.meetings.device.MediaDeviceType
import com.amazonaws.services.chime.sdk.meetings.realtime.RealtimeObserver
import com.amazonaws.services.chime.sdk.meetings.realtime.datamessage.DataMessage
import com.amazonaws.services.chime.sdk.meetings.realtime.datamessage.DataMessageObserver
import com.amazonaws.services.chime.sdk.meetings.session.DefaultMeetingSession
import com.amazonaws.services.chime.sdk.meetings.session.MeetingSession
import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionConfiguration
import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionCredentials
import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionStatus
import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionStatusCode
import com.amazonaws.services.chime.sdk.meetings.utils.DefaultModality
import com.amazonaws.services.chime.sdk.meetings.utils.logger.Logger
import com.google.gson.Gson
import com.torbevik.R
import com.torbevik.core.extensions.applyDefaultNetworkSchedulers
import com.torbevik.data.api.visit.VisitApi
import com.torbevik.data.api.visit.model.AttendeeFromTS
import com.torbevik.data.repository.general.GeneralRepository
import com.torbevik.domain.add_guest.TytoCallParticipantManager
import com.torbevik.domain.data_store.DataStore
import com.torbevik.domain.generated.AddGuestActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.PatientOnlineFlowActionNames
import com.torbevik.domain.interfaces.AnalyticsEventsManager
import com.torbevik.domain.models.VisitEntry
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.feature.telemetry.TytoTelemetry
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.base.ApiCheckPresenter
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.router.ContextProvider
import com.torbevik.utils.TytoRxContextDebouncer
import com.torbevik.utils.dialogBuilder
import com.torbevik.utils.isNotValidTytoServerId
import com.torbevik.utils.showAndBrandDialog
import com.torbevik.web_rtc.VideoPlatformChimeCallback
import com.torbevik.web_rtc.chimeNativeSdk.adapter.AttendeeItem
import com.torbevik.web_rtc.chimeNativeSdk.adapter.DeviceAdapter
import com.torbevik.web_rtc.chimeNativeSdk.data.MetricData
import com.torbevik.web_rtc.chimeNativeSdk.data.PatientStatusForm
import com.torbevik.web_rtc.chimeNativeSdk.data.PatientStatusFormData
import com.torbevik.web_rtc.chimeNativeSdk.data_handler.AllDataMessageHandler
import com.torbevik.web_rtc.chimeNativeSdk.data_handler.AudioDataMessageHandler
import com.torbevik.web_rtc.chimeNativeSdk.data_handler.ChimeStopScreenShareMessageHandler
import com.torbevik.web_rtc.chimeNativeSdk.data_handler.DataMessageHandler
import com.torbevik.web_rtc.chimeNativeSdk.data_handler.VideoDataMessageHandler
import com.torbevik.web_rtc.chimeNativeSdk.logger.TytoChimeLogger
import com.torbevik.web_rtc.chimeNativeSdk.quality.domain.TytoChimeParticipantQuality
import com.torbevik.web_rtc.chimeNativeSdk.quality.domain.TytoChimeQualityController
import com.torbevik.web_rtc.chimeNativeSdk.quality.domain.TytoChimeQualityParams
import com.torbevik.web_rtc.chimeNativeSdk.quality.domain.TytoDefaultChimeQualityController
import com.torbevik.web_rtc.chimeNativeSdk.quality.metrics.toTytoMetrics
import com.torbevik.web_rtc.chimeNativeSdk.screen_share.ChimeTytoConferenceScreenShareController
import com.torbevik.web_rtc.chimeNativeSdk.utils.CpuVideoProcessor
import com.torbevik.web_rtc.chimeNativeSdk.utils.GpuVideoProcessor
import com.torbevik.web_rtc.chimeNativeSdk.utils.isRelatedTo
import com.torbevik.web_rtc.chimeNativeSdk.utils.isScreenShare
import fm.icelink.ConnectionState
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.Date
import java.util.UUID
import java.util.concurrent.TimeUnit
import javax.inject.Inject

const val COUNT_OF_ATTENDEES_WITHOUT_GUESTS = 2
private const val MEDIUM_SCORE_PRIORITY = 0.7
const val SPACE = " "
const val NAME_MIN_LENGTH = 2
private const val METRICS_PREFIX = "chime.cs."
private const val HIGH_SCORE_PRIORITY = 1.0
private const val LOW_SCORE_PRIORITY = 0.1
private const val SCORE_CALLBACK_INTERVAL_MS = 1000
private const val DATA_MESSAGE_LIFETIME_MS = 300_000
private const val DATA_MESSAGE_TOPIC = "NETWORK"
const val CLINICIAN_ROLE = "CLINICIAN"
private const val CONTENT_FRAME = "#content"
private const val ACTION_PATIENT_STATUS_UPDATE = "PATIENT_STATUS_UPDATE"

/**
 * One object implements every observer and the speaker policy, so
 * subscribeToAttendeeChangeHandlers registers this instance for each.
 */
class MeetingPresenter : ApiCheckPresenter<MeetingPresenter.View>(),
        RealtimeObserver,
        AudioVideoObserver,
        VideoTileObserver,
        MetricsObserver,
        ActiveSpeakerObserver,
        DataMessageObserver,
        ContentShareObserver,
        EventAnalyticsObserver,
        DeviceChangeObserver,
        ActiveSpeakerPolicy {

    /**
     * Set only when a configuration was given; audioVideo and credentials read it, so they throw
     * until then.
     */
    private lateinit var meetingSession: MeetingSession
    private val tag = TytoModule.ChimeNativeSdk

    @Inject
    lateinit var generalRepository: GeneralRepository

    @Inject
    lateinit var dataStore: DataStore

    @Inject
    lateinit var settingsManager: SettingsManager

    @Inject
    lateinit var tytoTelemetry: TytoTelemetry

    @Inject
    lateinit var analyticsReporter: AnalyticsEventsManager

    @Inject
    lateinit var patientStatusHolder: PatientStatusHolder

    @Inject
    lateinit var visitApi: VisitApi

    @Inject
    lateinit var contextProvider: ContextProvider

    @Inject
    lateinit var callParticipantManager: TytoCallParticipantManager

    /**
     * Collects dialer key presses for each attendee; onTakeView subscribes and sends each batch it
     * emits.
     */
    private val dialerDebouncer = TytoRxContextDebouncer<String, String>(1000)
    /**
     * Output device saved when a phone call starts, restored and cleared when the status returns
     * to AVAILABLE.
     */
    private var lastMediaDeviceWhenPhoneCallStarted: MediaDevice? = null

    /**
     * Latest metrics snapshot by metric name, replaced as a whole on each metrics callback.
     */
    private val currentMetrics = mutableMapOf<String, MetricData>()

    /**
     * Ids shown with the muted sound icon in the tile list.
     */
    private val mutedAttendeeIds = mutableListOf<String>()
    private var isSharingContent = false

    private var isUsingCameraCaptureSource = true
    private val chimeLogger: Logger by lazy { TytoChimeLogger() }
    /**
     * Unknown until the visit participant list names a doctor; comparisons and lookups with it
     * fail until then.
     */
    private var doctorAttendeeId: String? = null
    /**
     * Set when a joined attendee or local tile matches this session's own credentials.
     */
    private var myAttendeeId: String? = null
    /**
     * Participants from the visit API, only those with an attendee; tiles are shown only for
     * attendee ids found here.
     */
    private var attendeesFromTS = mutableListOf<AttendeeFromTS>()
    lateinit var cameraCaptureSource: CameraCaptureSource
    lateinit var cpuVideoProcessor: CpuVideoProcessor
    lateinit var gpuVideoProcessor: GpuVideoProcessor
    lateinit var audioDeviceManager: AudioDeviceManager
    /**
     * Rebuilt when the own attendee id is known; empty before, so earlier data messages are
     * ignored.
     */
    private val dataMessageHandlers = arrayListOf<DataMessageHandler>()
    private val eglCoreFactory: EglCoreFactory = DefaultEglCoreFactory()
    /**
     * Audio devices without the OTHER type, indexed by the device dialog's click positions.
     */
    private var currentMediaDevices = emptyList<MediaDevice>()

    /**
     * Non-content tiles by attendee id, including own and paused ones; content share tiles are
     * kept in contentShareItem instead.
     */
    private val videoTiles = mutableMapOf<String, VideoTileState>()

    /**
     * Joined attendees by id, excluding ids that contain the content suffix.
     */
    private val attendees = mutableMapOf<String, AttendeeInfo>()
    /**
     * Tile colours are picked by position and wrap around the five entries.
     */
    private val attendeesColors: List<Int> = listOf(
            "#6C45BF", "#fb5373", "#ffc600", "#e577cb", "#0F7464"
    ).map { Color.parseColor(it) }
    private val credentials: MeetingSessionCredentials
        get() = meetingSession.configuration.credentials
    private val audioVideo: AudioVideoFacade
        get() = meetingSession.audioVideo

    /**
     * True from the start of startLocalVideo until stopLocalVideo; isVideoEnabled reports it.
     */
    private var isLocalVideoStarted = false

    private var isMuted = false
    private var isUsingGpuVideoProcessor = false
    private var isUsingCpuVideoProcessor = false
    private var isDeviceListDialogOn = false
    private var deviceListAdapter: DeviceAdapter? = null

    private var localViewIsMinimize = false
    /**
     * Set on the first meetingStartSucceeded event; it lets meetingEnded tell a failed connect
     * from a finished call.
     */
    private var meetingWasStarted = false

    /**
     * Whether local video was running at onStop, so onStart can restart it.
     */
    private var wasLocalVideoStarted = false
    /**
     * Set when the doctor joins or their tile appears, reset in endMeeting; while true,
     * videoInputFailed events are ignored.
     */
    private var wasDoctoerConnected = false

    /**
     * The content share tile on screen; non-null means the doctor tile is unbound and listed with
     * the others.
     */
    private var contentShareItem: VideoTileState? = null
    /**
     * Null when poor network indication is off, so metric and participant forwarding do nothing.
     */
    private var chimeQualityController: TytoChimeQualityController? = null
    /**
     * Order matters here. The session must be built before setupSubViews, because audioVideo reads
     * the lateinit meetingSession. A null configuration leaves meetingSession unset, so then only
     * the failure is reported.
     */
    fun onViewReady(meetingSessionConfiguration: MeetingSessionConfiguration?, context: Context) {
        TytoLogger.i(tag, "MeetingPresenter onViewReady")
        buildMeetingSessionModel(meetingSessionConfiguration, context)
        if (!::meetingSession.isInitialized) return
        view?.setupSubViews(audioVideo, cameraCaptureSource)
        subscribeToAttendeeChangeHandlers()
        startChimeQualityController()
        // A start failure is reported, but the method goes on to start local video and observe
        // patient status.
        try {
            audioVideo.start(AudioVideoConfiguration(audioMode = AudioMode.Mono48K))
            audioVideo.startRemoteVideo()
        } catch (e: Exception) {
            TytoLogger.e(tag, "MeetingPresenter onViewReady error audioVideo.start crashed error:${e.message}")
            view?.videoPlatformCallback?.failedToConnect(false, false)
        }
        startLocalVideoIfNotStarted()
        view?.observePatientStatusLiveData(patientStatusHolder.statusLiveData)
    }

    override fun onTakeView(view: View) {
        super.onTakeView(view)
        TytoLogger.i(tag, "MeetingPresenter onTakeView")
        analyticsReporter.analyticsImpression(
            AnalyticsCategoryNames.ONLINE_FLOW,
            PatientOnlineFlowActionNames.PATIENT_ONLINE_START,
            getAnalyticsScreenName()
        )
        // Each emission holds an attendee id and the pressed keys, joined with no separator:
        // presses 1, 2 and # are sent as "12#".
        addDisposable(
            dialerDebouncer.observable.subscribe { (attendeeId, disposables) ->
                val dialerInput = disposables.joinToString(separator = "") { it }
                val visitId = view?.visitEntry?.id
                // Sent only for a valid server visit id and a non-empty attendee and input; send
                // errors are only logged.
                if (visitId != null && !visitId.isNotValidTytoServerId() && !attendeeId.isNullOrEmpty() && !dialerInput.isNullOrEmpty()) {
                    val d = callParticipantManager.sendDialerInput(visitId, attendeeId, dialerInput)
                        .subscribe({}, { res ->
                            TytoLogger.e(
                                TytoModule.TytoModuleOnlineVisit,
                                "MeetingPresenter - onTakeView - send dialer input error:$res dialerInput:$dialerInput visitId:$visitId attendeeId:$attendeeId"
                            )
                        })
                    addDisposable(d)
                }
            })
    }

    /**
     * Stops the quality controller and SDK observers before the debouncer is destroyed, so no
     * callback reaches a dropped view.
     */
    override fun onDropView() {
        super.onDropView()
        TytoLogger.i(tag, "MeetingPresenter onDropView")
        stopChimeQualityController()
        unsubscribeFromAttendeeChangeHandlers()
        dialerDebouncer.destroy()
        view?.screenShareController?.detachFromConference()
    }

    /**
     * Forgets the attendee in both the joined map and the visit participant list, on the UI
     * thread.
     */
    override fun onAttendeesDropped(attendeeInfos: Array<AttendeeInfo>) {
        TytoLogger.i(tag, "MeetingPresenter onAttendeesDropped attendeeIds:${attendeeInfos.joinToString { it.attendeeId }}")
        view?.runOnUiThread {
            attendeeInfos.forEach { ai ->
                attendees.remove(ai.attendeeId)
                attendeesFromTS.firstOrNull { it.attendee?.attendeeId == ai.attendeeId }?.apply {
                    attendeesFromTS.remove(this)
                }
            }
            refreshAttendees()
        }
    }

    override fun onAttendeesJoined(attendeeInfos: Array<AttendeeInfo>) {
        TytoLogger.i(tag, "MeetingPresenter onAttendeesJoined attendeeIds:${attendeeInfos.joinToString { it.attendeeId }}")
        view?.runOnUiThread {
            var screenShare: AttendeeInfo? = null
            // Ids containing "#content" belong to shared content and are left out of the attendee
            // map.
            attendeeInfos.forEach {
                if (it.attendeeId.contains("#content")) {
                    TytoLogger.i(tag, "onAttendeesJoined This is content Frame, return attendeeInfo-${it.attendeeId}")
                } else {
                    attendees[it.attendeeId] = it
                    // Finding the own attendee rebuilds the data message handlers.
                    if (isSelfAttendee(it.attendeeId)) {
                        saveMyAttendeeIdAndRefreshMessageHandlers(it.attendeeId)
                    }
                    if (it.attendeeId == doctorAttendeeId) {
                        view?.doctorAttendeesJoined()
                        wasDoctoerConnected = true
                    }
                    // Fetches the visit participant list if this id is not in it yet, which may
                    // also reveal the doctor id.
                    getAttendeesFromTSIfNotExist(it.attendeeId)
                }
            }
            refreshAttendees()

            // A joined screen share not tied to the own attendee means someone else is sharing, so
            // the own screen share is stopped.
            screenShare = attendeeInfos.firstOrNull {
                isScreenShare(it) && !it.isRelatedTo(myAttendeeId.orEmpty())
            }

            screenShare?.let {
                view?.screenShareController?.stopScreenShare()
            }
        }
    }

    override fun onAttendeesLeft(attendeeInfos: Array<AttendeeInfo>) {
        TytoLogger.i(tag, "MeetingPresenter onAttendeesLeft attendeeIds:${attendeeInfos.joinToString { it.attendeeId }}")
        view?.runOnUiThread {
            attendeeInfos.forEach { ai ->
                attendees.remove(ai.attendeeId)
                attendeesFromTS.firstOrNull { it.attendee?.attendeeId == ai.attendeeId }?.apply { attendeesFromTS.remove(this) }
            }
            refreshAttendees()
        }
    }

    /**
     * Unlike the join and leave handlers, this updates state on the calling thread.
     */
    override fun onAttendeesMuted(attendeeInfo: Array<AttendeeInfo>) {
        TytoLogger.i(tag, "MeetingPresenter onAttendeesMuted attendeeIds:${attendeeInfo.joinToString { it.attendeeId }}")
        attendeeInfo.forEach { (attendeeId) -> mutedAttendeeIds.add(attendeeId) }
        refreshAttendees()
    }

    override fun onAttendeesUnmuted(attendeeInfo: Array<AttendeeInfo>) {
        TytoLogger.i(tag, "MeetingPresenter onAttendeesUnmuted attendeeIds:${attendeeInfo.joinToString { it.attendeeId }}")
        attendeeInfo.forEach { (attendeeId) -> mutedAttendeeIds.remove(attendeeId) }
        refreshAttendees()
    }

    override fun onSignalStrengthChanged(signalUpdates: Array<SignalUpdate>) {
        chimeQualityController?.onSignalStrengthChanged(signalUpdates)
    }

    override fun onAudioSessionCancelledReconnect() {
        TytoLogger.i(tag, "MeetingPresenter AudioVideoObserver onAudioSessionCancelledReconnect")
    }

    override fun onAudioSessionDropped() {
        TytoLogger.i(tag, "MeetingPresenter AudioVideoObserver onAudioSessionDropped")
    }

    /**
     * Voice focus is turned off each time the audio session starts, reconnects included.
     */
    override fun onAudioSessionStarted(reconnecting: Boolean) {
        TytoLogger.i(tag, "MeetingPresenter AudioVideoObserver onAudioSessionStarted")
        setVoiceFocusEnabled(false)
    }

    override fun onAudioSessionStartedConnecting(reconnecting: Boolean) {
        TytoLogger.i(tag, "MeetingPresenter AudioVideoObserver onAudioSessionStartedConnecting")
    }

    override fun onAudioSessionStopped(sessionStatus: MeetingSessionStatus) {
        TytoLogger.i(tag, "MeetingPresenter AudioVideoObserver onAudioSessionStopped statusCode:${sessionStatus.statusCode}")
        // Only a non-OK stop ends the meeting; an OK stop is left alone.
        if (sessionStatus.statusCode != MeetingSessionStatusCode.OK) {
            endMeeting()
        }
    }

    override fun onConnectionBecamePoor() {
        TytoLogger.i(tag, "MeetingPresenter AudioVideoObserver onConnectionBecamePoor")
    }

    override fun onConnectionRecovered() {
        TytoLogger.i(tag, "MeetingPresenter AudioVideoObserver onConnectionRecovered")
    }

    override fun onRemoteVideoSourceAvailable(sources: List<RemoteVideoSource>) {
        TytoLogger.i(tag, "MeetingPresenter AudioVideoObserver onRemoteVideoSourceAvailable-${sources.size}")
    }

    override fun onRemoteVideoSourceUnavailable(sources: List<RemoteVideoSource>) {
        TytoLogger.i(tag, "MeetingPresenter AudioVideoObserver onRemoteVideoSourceUnavailable-${sources.size}")
    }

    override fun onVideoSessionStarted(sessionStatus: MeetingSessionStatus) {
        TytoLogger.i(tag, "MeetingPresenter AudioVideoObserver onVideoSessionStarted sessionStatus:${sessionStatus.statusCode}")
    }

    override fun onVideoSessionStartedConnecting() {
        TytoLogger.i(tag, "MeetingPresenter AudioVideoObserver onVideoSessionStartedConnecting")
    }

    override fun onVideoSessionStopped(sessionStatus: MeetingSessionStatus) {
        TytoLogger.i(tag, "MeetingPresenter AudioVideoObserver onVideoSessionStopped")
    }

    /**
     * Tile work is posted to the UI thread because it binds views.
     */
    override fun onVideoTileAdded(tileState: VideoTileState) {
        TytoLogger.i(
            tag,
            "MeetingPresenter VideoTileObserver onVideoTileAdded onVideoTileAdded attendeeId-${tileState.attendeeId}\ntileId-${tileState.tileId}\nisContent-${tileState.isContent}\nisLocalTile-${tileState.isLocalTile}"
        )
        view?.runOnUiThread {
            // A content tile takes the main surface, and refreshAttendees then lists the doctor
            // tile.
            if (tileState.isContent) {
                analyticsReporter.analyticsImpression(AnalyticsCategoryNames.ONLINE_FLOW, PatientOnlineFlowActionNames.CLINICIAN_SHARE_SCREEN, getAnalyticsScreenName())
                showContentVideoTile(tileState)
                refreshDoctorVideo()
                refreshAttendees()
            } else {
                videoTiles[tileState.attendeeId] = tileState
                if (isSelfAttendee(tileState.attendeeId)) {
                    saveMyAttendeeIdAndRefreshMessageHandlers(tileState.attendeeId)
                }
                // The doctor's tile is bound only while no content is shown; otherwise it stays
                // listed until the content is removed.
                if (tileState.attendeeId == doctorAttendeeId && showingContentShareItem().not()) {
                    refreshDoctorVideo()
                    view?.notifyDoctorVideoResumed()
                    wasDoctoerConnected = true
                }
                refreshAttendees()
            }
        }
    }

    override fun onVideoTilePaused(tileState: VideoTileState) {
        TytoLogger.i(
            tag, "MeetingPresenter VideoTileObserver onVideoTilePaused attendeeId-${tileState.attendeeId}\ntileId-${tileState.tileId}\nisContent-${tileState.isContent}\nisLocalTile-${tileState.isLocalTile}"
        )
        // Stores the paused state, which marks the participant as paused for the quality
        // controller.
        videoTiles[tileState.attendeeId] = tileState
        refreshAttendees()
        if (tileState.attendeeId == doctorAttendeeId) {
            refreshDoctorVideo()
            view?.notifyDoctorVideoPaused()
        }
    }

    override fun onVideoTileRemoved(tileState: VideoTileState) {
        TytoLogger.i(
            tag,
            "MeetingPresenter VideoTileObserver onVideoTileRemoved attendeeId-${tileState.attendeeId}\ntileId-${tileState.tileId}\nisContent-${tileState.isContent}\nisLocalTile-${tileState.isLocalTile}"
        )
        view?.runOnUiThread {
            // Unbound first for every removed tile, content or not.
            audioVideo.unbindVideoView(tileState.tileId)
            if (tileState.isContent) {
                removeContentVideoTile()
                // removeContentVideoTile has already rebound the doctor; this call unbinds and
                // binds the doctor tile again.
                refreshDoctorVideo(true)
            } else {
                videoTiles.remove(tileState.attendeeId)
            }
            refreshAttendees()
            // With the doctor tile gone from videoTiles, this shows the avatar instead.
            if (tileState.attendeeId == doctorAttendeeId) {
                refreshDoctorVideo()
            }
        }
    }

    override fun onVideoTileResumed(tileState: VideoTileState) {
        TytoLogger.i(
            tag, "MeetingPresenter VideoTileObserver onVideoTileResumed attendeeId-${tileState.attendeeId}\ntileId-${tileState.tileId}\nisContent-${tileState.isContent}\nisLocalTile-${tileState.isLocalTile}"
        )
        videoTiles[tileState.attendeeId] = tileState
        refreshAttendees()
        if (tileState.attendeeId == doctorAttendeeId) {
            refreshDoctorVideo()
            view?.notifyDoctorVideoResumed()
        }
    }

    override fun onVideoTileSizeChanged(tileState: VideoTileState) {
        videoTiles[tileState.attendeeId] = tileState
        refreshAttendees()
        if (tileState.attendeeId == doctorAttendeeId) {
            refreshDoctorVideo()
        }
    }

    /**
     * Interval in milliseconds at which the SDK reports speaker scores from calculateScore.
     */
    override val scoreCallbackIntervalMs: Int? = SCORE_CALLBACK_INTERVAL_MS

    override fun onMetricsReceived(metrics: Map<ObservableMetric, Any>) {
        chimeQualityController?.onMetricsReceived(metrics)

        if (tytoTelemetry.isEnabled()) {
            // Metric names get the chime.cs. prefix for telemetry.
            val tytoMetrics = metrics.toTytoMetrics(TELEMETRY_CHIME_METRIC_PREFIX)
            tytoTelemetry.reportBatch(tytoMetrics)
        }

        // The snapshot is replaced on the UI thread, so it holds only the latest batch.
        view?.runOnUiThread {
            currentMetrics.clear()
            for ((key, value) in metrics) {
                currentMetrics[key.name] = MetricData(key.name, value.toString())
            }
        }
    }

    /**
     * Volume is ignored: the doctor scores 1.0, the own attendee 0.7 and everyone else 0.1, even
     * while silent.
     */
    override fun calculateScore(attendeeInfo: AttendeeInfo, volume: VolumeLevel): Double {
        return if (attendeeInfo.attendeeId == doctorAttendeeId) {
            HIGH_SCORE_PRIORITY
        } else if (attendeeInfo.attendeeId == myAttendeeId) {
            MEDIUM_SCORE_PRIORITY
        } else {
            LOW_SCORE_PRIORITY
        }
    }

    override fun onDataMessageReceived(dataMessage: DataMessage) {
        // Every handler that accepts the message handles it, so one message can reach several
        // handlers.
        dataMessageHandlers.filter { it.shouldHandle(dataMessage) }.forEach { it.handle(dataMessage) }
    }

    override fun onContentShareStarted() {
        TytoLogger.i(tag, "MeetingPresenter ContentShareObserver onContentShareStarted")
        isSharingContent = true
    }

    override fun onContentShareStopped(status: ContentShareStatus) {
        TytoLogger.i(tag, "MeetingPresenter ContentShareObserver onContentShareStopped")
        isSharingContent = false
    }

    override fun onAudioDeviceChanged(freshAudioDeviceList: List<MediaDevice>) {
        TytoLogger.i(tag, "MeetingPresenter DeviceChangeObserver onAudioDeviceChanged count:${freshAudioDeviceList.size}")
        // Devices of type OTHER are dropped before being shown or chosen.
        currentMediaDevices = freshAudioDeviceList.filter { it.type != MediaDeviceType.OTHER }
        audioDeviceManager.reconfigureActiveAudioDevice()
        // If the device dialog was built, its list is refreshed in place.
        deviceListAdapter?.apply {
            setNewModel(currentMediaDevices)
            notifyDataSetChanged()
        }
        view?.setActiveAudioDevice(audioDeviceManager.activeAudioDevice)
    }

    override fun onEventReceived(name: EventName, attributes: MutableMap<EventAttributeName, Any>) {
        // Locks the attribute map while SDK common attributes and meeting history are merged into
        // it.
        synchronized(attributes) {
            attributes += audioVideo.commonEventAttributes

            when (name) {
                EventName.meetingStartSucceeded -> {
                    // Runs before meetingWasStarted is set, since alignUserVideoAndAudio returns
                    // early once the flag is true.
                    alignUserVideoAndAudio()
                    meetingWasStarted = true
                }
                EventName.meetingEnded -> {
                    // An end before any successful start is reported as a failed connect with
                    // refreshVideoSessions true.
                    if (!meetingWasStarted) {
                        view?.videoPlatformCallback?.failedToConnect(true, false)
                    } else {
                        view?.videoPlatformCallback?.videoCallEnded()
                    }
                }
                EventName.meetingFailed -> {
                    // Reported as a connect failure with tryToRefreshOnlyMyAttendeeInfo true.
                    view?.videoPlatformCallback?.failedToConnect(false, true)
                }

                EventName.meetingStartFailed,
                EventName.videoInputFailed -> {
                    // After the doctor has connected, a camera input failure is ignored and the
                    // call continues; this early return also skips the log below.
                    if (name == EventName.videoInputFailed && wasDoctoerConnected) {
                        TytoLogger.i(TytoModule.ChimeNativeSdk, "Avoid videoInputFailed as wasDoctoerConnected")
                        return
                    }

                    // Only history entries from the last five minutes are attached: for a time of
                    // 600000 ms, the cut-off is 300000 ms.
                    val fiveMinutesAgoTimestamp =
                            System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(5)
                    attributes += mutableMapOf(EventAttributeName.meetingHistory to audioVideo.meetingHistory.filter { it.timestamp >= fiveMinutesAgoTimestamp })

                    view?.videoPlatformCallback?.videoCallEnded()
                }
                else -> {
                    // Do nothing
                }
            }

            TytoLogger.i(
                TytoModule.ChimeNativeSdk,
                "MeetingPresenter EventAnalyticsObserver onEventReceived name-$name attributes-${attributes}"
            )
        }
    }

    /**
     * Applies the user's initial choices once, when the first start succeeds, turning the camera
     * off and muting as needed.
     */
    private fun alignUserVideoAndAudio() {
        if (this.meetingWasStarted) return

        if (view?.initialStateVideoMutedByUser == true) {
            stopLocalVideo()
        }

        if (view?.initialStateAudioMutedByUser == true) {
            mute(true)
        }
    }

    fun onStart() {
        TytoLogger.i(TytoModule.ChimeNativeSdk, "MeetingPresenter onStart")
        // Without a session there is nothing to resume; onStop guards the same way.
        if (!::meetingSession.isInitialized) return

        if (wasLocalVideoStarted) startLocalVideo()
        audioVideo.startRemoteVideo()
    }

    fun onStop(isPowerInteractive: Boolean) {
        TytoLogger.i(TytoModule.ChimeNativeSdk, "MeetingPresenter onStop")
        if (!::meetingSession.isInitialized) return
        // Remembered before stopping, because stopLocalVideo clears isLocalVideoStarted.
        wasLocalVideoStarted = isLocalVideoStarted
        if (wasLocalVideoStarted) stopLocalVideo()
        audioVideo.stopRemoteVideo()
        // Content share is stopped only when the screen is off; leaving the screen with it on
        // keeps the share running.
        if (isSharingContent && !isPowerInteractive) audioVideo.stopContentShare()
    }

    private fun setVoiceFocusEnabled(enabled: Boolean) {
        audioVideo.realtimeSetVoiceFocusEnabled(enabled)
    }

    fun enableRemoteAudio() {
    }

    fun disableRemoteAudio() {
    }

    fun permissionGranted() {
        TytoLogger.i(TytoModule.ChimeNativeSdk, "MeetingPresenter permissionGranted")
        startLocalVideo()
    }

    fun enabledRemoteVideo() {
        TytoLogger.i(TytoModule.ChimeNativeSdk, "MeetingPresenter enabledRemoteVideo - startRemoveVideo")
        audioVideo.startRemoteVideo()
    }

    fun disableRemoteVideo() {
        TytoLogger.i(TytoModule.ChimeNativeSdk, "MeetingPresenter disableRemoteVideo - stopRemoteVideo")
        audioVideo.stopRemoteVideo()
    }

    fun resumeVideo() {
        TytoLogger.i(TytoModule.ChimeNativeSdk, "MeetingPresenter resumeVideo isLocalVideoStarted:${isLocalVideoStarted}")
        // Starts the camera only when it is off, so repeated calls do not start it twice.
        if (isLocalVideoStarted.not()) startLocalVideo()
    }

    fun pauseVideo() {
        TytoLogger.i(TytoModule.ChimeNativeSdk, "MeetingPresenter pauseVideo isLocalVideoStarted:${isLocalVideoStarted}")
        if (isLocalVideoStarted) stopLocalVideo()
    }

    /**
     * Hides the other tiles, then chooses the layout with localViewIsMinimize taken into account.
     */
    fun minimizeLocalView() {
        localViewIsMinimize = true
        view?.attendeesListSetVisible(false)
        setupBackgroundAndAttendeesVideoLayouts()
    }

    fun maximizeLocalView() {
        localViewIsMinimize = false
        view?.attendeesListSetVisible(true)
        setupBackgroundAndAttendeesVideoLayouts()
    }

    fun mute(mute: Boolean) {
        // Repeating the current state does nothing, so analytics are not logged twice.
        if (isMuted == mute) return
        TytoLogger.i(TytoModule.ChimeNativeSdk, "MeetingPresenter mute audio mute:${mute}")
        if (mute) {
            analyticsReporter.analyticsImpression(AnalyticsCategoryNames.ONLINE_FLOW, PatientOnlineFlowActionNames.PATIENT_AUDIO_MUTED, getAnalyticsScreenName())
            audioVideo.realtimeLocalMute()
        } else {
            analyticsReporter.analyticsImpression(AnalyticsCategoryNames.ONLINE_FLOW, PatientOnlineFlowActionNames.PATIENT_AUDIO_UNMUTED, getAnalyticsScreenName())
            audioVideo.realtimeLocalUnmute()
        }
        isMuted = mute
    }

    /**
     * Synchronized because it can be called from the fragment and from onAudioSessionStopped on an
     * SDK thread.
     */
    @Synchronized
    fun endMeeting() {
        TytoLogger.i(TytoModule.ChimeNativeSdk, "MeetingPresenter endMeeting")
        wasDoctoerConnected = false
        // The doctor's tile is unbound, then every stored tile, before video and the session are
        // stopped.
        videoTiles[doctorAttendeeId]?.apply { audioVideo.unbindVideoView(tileId) }
        videoTiles.keys.forEach { key -> videoTiles[key]?.also { audioVideo.unbindVideoView(it.tileId) } }
        view?.screenShareController?.stopScreenShare()
        audioVideo.stopLocalVideo()
        audioVideo.stopRemoteVideo()
        audioVideo.stop()
    }

    fun switchCamera() {
        TytoLogger.i(TytoModule.ChimeNativeSdk, "MeetingPresenter switchCamera")
        // When the SDK manages the camera, switch through it; otherwise switch the own capture
        // source.
        if (audioVideo.activeCamera != null) {
            audioVideo.switchCamera()
        } else {
            cameraCaptureSource.switchCamera()
        }

        // Rebuilds the tiles so the own tile's mirroring follows the new camera; with no visit
        // participants the list would be empty anyway.
        if (attendeesFromTS.isNotEmpty()) refreshAttendees()
    }

    fun sendData(data: String) {
        // Blank text is not sent; otherwise it goes on the NETWORK topic and lives for five
        // minutes, 300000 ms.
        if (data.isNotBlank()) {
            audioVideo.realtimeSendDataMessage(TOPIC, data, LIFETIME_MS)
        }
    }

    fun isVideoEnabled(): Boolean {
        return isLocalVideoStarted
    }

    fun isAudioEnabled(): Boolean {
        return !isMuted
    }

    fun isDoctorConnected(): Boolean {
        // False while the doctor id is unknown or the doctor has not joined.
        return attendees[doctorAttendeeId] != null
    }

    fun patientStatusChanged(status: String?) {
        // The audio output is handled for every status; only a non-null status is sent.
        handleAudioOutputBasedOnPatientStatus(status)

        if (status != null) {
            if (status == "ON_A_PHONE_CALL") {
                analyticsReporter.analyticsImpression(
                    AnalyticsCategoryNames.ONLINE_FLOW,
                    PatientOnlineFlowActionNames.PATIENT_RECEIVE_PHONE_CALL,
                    getAnalyticsScreenName()
                )
            }

            // Each message has a new UUID and the current time, so the same status sent twice
            // gives two different messages.
            val statusForm = PatientStatusForm(
                uuid = UUID.randomUUID().toString(),
                action = "PATIENT_STATUS_UPDATE",
                createdDate = Date().time,
                data = PatientStatusFormData(
                    status = status
                )
            )
            val messageString = Gson().toJson(statusForm)

            sendData(messageString)
        }
    }

    fun getAnalyticsScreenName() = AnalyticsScreenNames.APPOINTMENT_SCREEN

    /**
     * For example, starting on a headset, ON_A_PHONE_CALL saves the headset; a later AVAILABLE
     * chooses it again, updates the view and clears the saved device.
     */
    private fun handleAudioOutputBasedOnPatientStatus(patientStatus: String?) {
        if (patientStatus != null) {
            TytoLogger.i(TytoModule.ChimeNativeSdk, "MeetingPresenter handleAudioOutputBasedOnPatientStatus-$patientStatus")
            val isComingPhoneCall = patientStatus == "ON_A_PHONE_CALL"

            if (isComingPhoneCall) {
                lastMediaDeviceWhenPhoneCallStarted = audioDeviceManager.activeAudioDevice
                TytoLogger.i(
                    TytoModule.ChimeNativeSdk,
                    "MeetingPresenter handleAudioOutputBasedOnPatientStatus save ${lastMediaDeviceWhenPhoneCallStarted?.label} as audio output"
                )
            } else if (patientStatus == "AVAILABLE") {
                lastMediaDeviceWhenPhoneCallStarted?.also {
                    TytoLogger.i(
                        TytoModule.ChimeNativeSdk,
                        "MeetingPresenter handleAudioOutputBasedOnPatientStatus set ${it.label} as audio output"
                    )
                    audioVideo.chooseAudioDevice(it)
                    audioDeviceManager.setActiveAudioDevice(it)
                    view?.setActiveAudioDevice(it)
                    lastMediaDeviceWhenPhoneCallStarted = null
                }
            }
        }
    }

    /**
     * Lists current devices, OTHER excluded, and stores the adapter so onAudioDeviceChanged can
     * refresh the open list.
     */
    fun setupAudioDeviceSelectionDialog(callback: ((MediaDevice?) -> Unit)?) {
        TytoLogger.i(TytoModule.ChimeNativeSdk, "MeetingPresenter setupAudioDeviceSelectionDialog")

        val context = view?.getContext() ?: return

        currentMediaDevices = audioVideo.listAudioDevices().filter { it.type != MediaDeviceType.OTHER }
        deviceListAdapter = DeviceAdapter(context, currentMediaDevices, audioVideo, audioDeviceManager)

        dialogBuilder()?.setTitle(R.string.CHOOSE_AUDIO_DEVICE)
                ?.setAdapter(deviceListAdapter) { _, i ->
                    audioVideo.chooseAudioDevice(currentMediaDevices[i])
                    audioDeviceManager.setActiveAudioDevice(currentMediaDevices[i])
                    isDeviceListDialogOn = false
                    callback?.invoke(currentMediaDevices[i])
                }
                ?.setOnCancelListener {
                    isDeviceListDialogOn = false
                    callback?.invoke(audioDeviceManager.activeAudioDevice)
                }
                ?.setNegativeButton(R.string.KEY_CANCEL) { dialog, _ ->
                    dialog.dismiss()
                    callback?.invoke(audioDeviceManager.activeAudioDevice)
                    isDeviceListDialogOn = false
                }
                ?.create()
                ?.showAndBrandDialog()
    }

    fun sendDialerInputToAttendee(attendeeId: String, input: String) {
        analyticsReporter.analyticsClick(
            AnalyticsCategoryNames.CATEGORY_ANALYTICS_ONLINE_SESSION,
            AddGuestActionNames.DIALER_BUTTON,
            AnalyticsScreenNames.APPOINTMENT_SCREEN,
            null
        )
        // The analytics click is logged for each key press; sending waits for the debouncer.
        dialerDebouncer.pushValue(attendeeId, input)
    }

    // #region Private methods

    private fun buildMeetingSessionModel(
        meetingSessionConfiguration: MeetingSessionConfiguration?,
        context: Context
    ) {
        TytoLogger.i(TytoModule.ChimeNativeSdk, "MeetingPresenter buildMeetingSessionModel")
        // A null configuration gives no session and a failed connect report.
        val session = if (meetingSessionConfiguration != null) DefaultMeetingSession(
            meetingSessionConfiguration,
            chimeLogger,
            context,
            eglCoreFactory
        ) else {
            null
        }
        if (session != null) {
            meetingSession = session
        } else {
            view?.videoPlatformCallback?.failedToConnect(false, false)
        }
        // The capture and processors are built even without a session, with no analytics
        // controller, so these lateinit fields are set on every call.
        cameraCaptureSource = DefaultCameraCaptureSource(
            context,
            chimeLogger,
            DefaultSurfaceTextureCaptureSourceFactory(
                chimeLogger,
                eglCoreFactory
            ),
            session?.eventAnalyticsController
        )
        cpuVideoProcessor = CpuVideoProcessor(
                chimeLogger,
                eglCoreFactory
        )
        gpuVideoProcessor = GpuVideoProcessor(
                chimeLogger,
                eglCoreFactory
        )

        // The device manager and screen share need the session, so they are skipped without it.
        if (!::meetingSession.isInitialized) return
        audioDeviceManager = AudioDeviceManager(audioVideo)
        view?.screenShareController?.attachToConference(audioVideo, eglCoreFactory, chimeLogger)
    }

    private fun getAttendeesFromTSIfNotExist(attendeeId: String) {
        // A known attendee only needs a refresh; otherwise the whole participant list is fetched
        // again.
        if (attendeesFromTS.firstOrNull { it.attendee?.attendeeId == attendeeId } != null) {
            refreshAttendees()
            return
        }

        view?.visitEntry?.also { visit ->
            visitApi.getCurrentVideoPlatformParticipantsWithResponseModel(visit.id).applyDefaultNetworkSchedulers()
                    .subscribe({
                        // The whole list is replaced, and the doctor id is taken from the first
                        // participant marked as doctor.
                        attendeesFromTS = it.filter { it.attendee != null }.toMutableList()
                        val doctorAttendeeId = attendeesFromTS.firstOrNull { it.isDoctor }?.attendee?.attendeeId
                        doctorAttendeeId?.apply {
                            setDoctorAttendeeId(this)
                        }
                        refreshAttendees()
                    }) { e ->
                        TytoLogger.e(
                            TytoModule.ChimeNativeSdk,
                            "MeetingPresenter getAttendeesFromTSIfNotExist error getCurrentVideoPlatformParticipantsWithResponseModel failed-${e.message}"
                        )
                        refreshAttendees()
                    }.apply { addDisposable(this) }
        }
    }

    private fun setDoctorAttendeeId(attendeeId: String) {
        doctorAttendeeId = attendeeId
        refreshAttendees()
        refreshDoctorVideo()
        // If the doctor's tile arrived before the doctor id was known, the resumed notice is sent
        // now.
        if (videoTiles[doctorAttendeeId] != null) {
            view?.notifyDoctorVideoResumed()
            wasDoctoerConnected = true
        }
    }

    private fun isSelfAttendee(attendeeId: String): Boolean {
        // Compares the id's base, with any modality suffix removed, to this session's own attendee
        // id, so own content shares count as self.
        return DefaultModality(attendeeId).base() == credentials.attendeeId
    }

    /**
     * The doctor surface is hidden, the old content tile unbound, the new one bound, and the
     * doctor tile unbound so it can appear in the list.
     */
    private fun showContentVideoTile(tileState: VideoTileState) {
        view?.doctorVideoSurfaceSetVisible(false)
        view?.shareContentSurfaceSetVisible(true)
        contentShareItem?.apply { audioVideo.unbindVideoView(tileId) }
        contentShareItem = tileState
        view?.bindVideoToContentSurface(audioVideo, tileState.tileId)
        videoTiles[doctorAttendeeId]?.apply { audioVideo.unbindVideoView(tileId) }
    }

    private fun removeContentVideoTile() {
        view?.shareContentSurfaceSetVisible(false)
        view?.doctorVideoSurfaceSetVisible(true)
        contentShareItem = null
        refreshDoctorVideo()
    }

    private fun startLocalVideo() {
        TytoLogger.i(TytoModule.ChimeNativeSdk, "MeetingPresenter startLocalVideo isUsingCameraCaptureSource:${isUsingCameraCaptureSource} isUsingGpuVideoProcessor:${isUsingGpuVideoProcessor} isUsingCpuVideoProcessor:${isUsingCpuVideoProcessor}")
        analyticsReporter.analyticsImpression(AnalyticsCategoryNames.ONLINE_FLOW, PatientOnlineFlowActionNames.PATIENT_CAMERA_OPEN, getAnalyticsScreenName())
        // Set before the start calls, so isVideoEnabled reports true even if starting fails.
        isLocalVideoStarted = true
        // With the capture source, an enabled processor is added as its sink and sent instead of
        // the raw camera; the capture source starts after the SDK.
        if (isUsingCameraCaptureSource) {
            if (isUsingGpuVideoProcessor) {
                cameraCaptureSource.addVideoSink(gpuVideoProcessor)
                audioVideo.startLocalVideo(gpuVideoProcessor)
            } else if (isUsingCpuVideoProcessor) {
                cameraCaptureSource.addVideoSink(cpuVideoProcessor)
                audioVideo.startLocalVideo(cpuVideoProcessor)
            } else {
                audioVideo.startLocalVideo(cameraCaptureSource)
            }
            cameraCaptureSource.start()
        } else {
            audioVideo.startLocalVideo()
        }
    }

    private fun stopLocalVideo() {
        TytoLogger.i(TytoModule.ChimeNativeSdk, "MeetingPresenter stopLocalVideo isUsingCameraCaptureSource:${isUsingCameraCaptureSource}")
        analyticsReporter.analyticsImpression(AnalyticsCategoryNames.ONLINE_FLOW, PatientOnlineFlowActionNames.PATIENT_CAMERA_CLOSE, getAnalyticsScreenName())
        isLocalVideoStarted = false
        // The own capture source is stopped before the SDK stops sending local video.
        if (isUsingCameraCaptureSource) {
            cameraCaptureSource.stop()
        }
        audioVideo.stopLocalVideo()
    }

    private fun startLocalVideoIfNotStarted() {
        if (isLocalVideoStarted.not()) {
            startLocalVideo()
        }
    }

    private fun subscribeToAttendeeChangeHandlers() {
        TytoLogger.i(TytoModule.ChimeNativeSdk, "MeetingPresenter subscribeToAttendeeChangeHandlers")
        audioVideo.addDeviceChangeObserver(this)
        audioVideo.addAudioVideoObserver(this)
        audioVideo.addMetricsObserver(this)
        audioVideo.addRealtimeObserver(this)
        // Data messages are received only on the NETWORK topic, the same one sendData uses.
        audioVideo.addRealtimeDataMessageObserver(TOPIC, this)
        audioVideo.addVideoTileObserver(this)
        audioVideo.addActiveSpeakerObserver(this, this)
        audioVideo.addContentShareObserver(this)
        audioVideo.addEventAnalyticsObserver(this)
    }

    private fun unsubscribeFromAttendeeChangeHandlers() {
        TytoLogger.i(TytoModule.ChimeNativeSdk, "MeetingPresenter unsubscribeFromAttendeeChangeHandlers")
        // Nothing was registered without a session, so there is nothing to remove.
        if (!::meetingSession.isInitialized) return
        audioVideo.removeAudioVideoObserver(this)
        audioVideo.removeMetricsObserver(this)
        audioVideo.removeRealtimeObserver(this)
        audioVideo.removeRealtimeDataMessageObserverFromTopic(TOPIC)
        audioVideo.removeVideoTileObserver(this)
        audioVideo.removeActiveSpeakerObserver(this)
        audioVideo.removeContentShareObserver(this)
        audioVideo.removeDeviceChangeObserver(this)
        audioVideo.removeEventAnalyticsObserver(this)
    }

    // Android 7.1 (API 25) and below get their own layout; otherwise the layout depends on attendee count.
    private fun setupBackgroundAndAttendeesVideoLayouts() {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
            view?.setupLayoutsForOldAndroidOs()
        } else if (attendees.size <= 2 || localViewIsMinimize) {
            view?.setupLayoutsForOneAttendee()
        } else {
            view?.setupLayoutsForManyAttendees()
        }
    }


    /**
     * The handlers hold the view's platform callback at this moment; a callback set later reaches
     * them only when the own id is seen again.
     */
    private fun saveMyAttendeeIdAndRefreshMessageHandlers(attendeeId: String) {
        myAttendeeId = attendeeId
        syncQualityParticipants()
        dataMessageHandlers.clear()
        dataMessageHandlers += listOf(
                VideoDataMessageHandler(view?.videoPlatformCallback, attendeeId),
                AudioDataMessageHandler(view?.videoPlatformCallback, attendeeId),
                ChimeStopScreenShareMessageHandler(view?.videoPlatformCallback, attendeeId),
                AllDataMessageHandler { view?.getDataMessageHandler()?.onNext(it.text()) }
        )
    }

    private fun refreshAttendees() {
        // Connected when the doctor is present or anyone else has joined; alone, the state is
        // Closed.
        val attendeesWithdoctor = isDoctorConnected() || attendees.size > 1
        view?.setVideoAttendeesList(makeAttendeesAdapterList(attendees), if (attendeesWithdoctor) {
            ConnectionState.Connected
        } else {
            ConnectionState.Closed
        })
        syncQualityParticipants()
        setupBackgroundAndAttendeesVideoLayouts()
    }

    /**
     * Built only from visit participants with an attendee; the role falls back to the guest role,
     * then "UNKNOWN".
     */
    private fun buildChimeParticipants(): List<TytoChimeParticipantQuality.Participant> {
        return attendeesFromTS.mapNotNull { attendee ->
            val attendeeId = attendee.attendee?.attendeeId ?: return@mapNotNull null
            TytoChimeParticipantQuality.Participant(
                    attendeeId = attendeeId,
                    role = attendee.role ?: attendee.guestRole ?: "UNKNOWN",
                    isVideoEnabled = isParticipantVideoEnabled(attendeeId),
                    isVideoPausedForPoorConnection = isParticipantVideoPausedForPoorConnection(attendeeId)
            )
        }
    }

    private fun isParticipantVideoEnabled(attendeeId: String): Boolean {
        val tile = videoTiles[attendeeId] ?: return false
        // False with no tile, a content tile, or any paused state.
        return !tile.isContent && tile.pauseState == VideoPauseState.Unpaused
    }

    private fun isParticipantVideoPausedForPoorConnection(attendeeId: String): Boolean {
        val tile = videoTiles[attendeeId] ?: return false
        return !tile.isContent && tile.pauseState == VideoPauseState.PausedForPoorConnection
    }

    private fun syncQualityParticipants() {
        chimeQualityController?.updateParticipants(buildChimeParticipants(), myAttendeeId)
    }

    private fun showingContentShareItem() = contentShareItem != null

    private fun refreshDoctorVideo(unbindVideo: Boolean = false) {
        TytoLogger.i(TytoModule.ChimeNativeSdk, "MeetingPresenter refreshDoctorVideo isShowingContentShareItem:${showingContentShareItem()} alsoUnbindDoctorVideo:${unbindVideo}")
        // While content is showing, the doctor's view is left unchanged.
        if (showingContentShareItem().not()) {
            val doctorVideoTile = videoTiles[doctorAttendeeId]
            TytoLogger.d(tag, "refreshDoctorVideo alsoPauseDoctorVideo-${unbindVideo}")
            if (unbindVideo && doctorVideoTile != null) audioVideo.unbindVideoView(doctorVideoTile.tileId)

            // When a doctor tile exists, the last stored patient status is sent again.
            doctorVideoTile?.also {
                dataStore.lastPatientStatus?.apply {
                    patientStatusChanged(this)
                }
            }

            view?.doctorVideoSurfaceSetScalingType(VideoScalingType.AspectBalanced)
            // The avatar shows exactly when the doctor has no tile.
            view?.doctorAvatarSetVisible(doctorVideoTile == null)

            doctorVideoTile?.tileId?.also {
                view?.bindVideoToDoctorSurface(audioVideo, it)
            }
        }
    }

    private fun makeAttendeesAdapterList(attendees: Map<String, AttendeeInfo>): List<AttendeeItem> {
        // The counter rises for every attendee, skipped ones included, so a colour follows the
        // attendee's position in the map.
        var i = 0
        return attendees.keys.mapNotNull { attendeeId ->
            i++
            (attendeesFromTS.firstOrNull { it.attendee?.attendeeId == attendeeId })?.let { attendeeTS ->
                if (attendeeTS.isDoctor && showingContentShareItem().not()) return@mapNotNull null

                val videoTileState = videoTiles[attendeeId]
                val isLocalTile = videoTileState?.isLocalTile == true
                AttendeeItem(
                    isLocalTile || myAttendeeId == attendeeId,
                    attendeeId,
                    videoTileState?.tileId,
                    videoTileState,
                    if (isLocalTile || myAttendeeId == attendeeId) {
                        getTytoString(R.string.KEY_ME)
                    } else {
                        attendeeTS.name.orEmpty()
                    },
                    attendeeTS.name.orEmpty(),
                    if (isLocalTile) {
                        isMirrorLocalTile()
                    } else {
                        false
                    },
                    videoTileState == null,
                    isLocalTile.not(),
                    attendeeTS.isSip ?: false,
                    if (mutedAttendeeIds.contains(attendeeId)) {
                        R.drawable.ic_chime_attendee_item_sound_off
                    } else {
                        R.drawable.ic_chime_attendee_item_sound_on
                    },
                    getAttendeeColor(i - 1)
                )
            }
        }.sortedWith(Comparator { a, b -> compareValues(a.attendeeId != myAttendeeId, b.attendeeId != myAttendeeId) })
    }

    /**
     * Wraps past the end: with five colours, index 7 gives 7 % 5 = 2.
     */
    private fun getAttendeeColor(index: Int): Int =
            if (index > attendeesColors.size - 1) {
                attendeesColors[index % attendeesColors.size]
            } else {
                attendeesColors[index]
            }

    /**
     * Mirrors for a front camera, from the SDK, or from the own capture source when the SDK has no
     * active camera.
     */
    private fun isMirrorLocalTile(): Boolean {
        if (audioVideo.activeCamera?.type == MediaDeviceType.VIDEO_FRONT_CAMERA) return true
        if (audioVideo.activeCamera == null &&
                cameraCaptureSource.device?.type == MediaDeviceType.VIDEO_FRONT_CAMERA
        ) return true
        return false
    }

    private fun startChimeQualityController() {
        // Any earlier controller is stopped first, so a second call does not leave two running.
        stopChimeQualityController()

        // With the setting off, the controller stays null.
        if (!settingsManager.getUserParams().enablePoorNetworkIndicationDuringVisit) return

        val visitId = view?.visitEntry?.id
        val params = TytoChimeQualityParams.from(settingsManager.getUserParams())
        val controller = TytoDefaultChimeQualityController(
                generalRepository = generalRepository,
                params = params,
                visitId = visitId
        )
        chimeQualityController = controller

        // The debounced issue flag is observed on the main thread and reported to the view as a
        // bad or good connection.
        addDisposable(
                controller.isIssueDetectedDebounced
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { issueDetected ->
                                    if (issueDetected) view?.notifyConnectionBad() else view?.notifyConnectionGood()
                                },
                                { error ->
                                    TytoLogger.e(
                                            TytoModule.ChimeNativeSdk,
                                            "MeetingPresenter startChimeQualityController isIssueDetectedDebounced error:${error.message}"
                                    )
                                }
                        )
        )

        controller.start()
        // Hands the current participants to the new controller right away instead of waiting for
        // the next attendee change.
        syncQualityParticipants()
    }

    private fun stopChimeQualityController() {
        chimeQualityController?.stop()
        chimeQualityController = null
    }

    // #endregion

    override fun onActiveSpeakerDetected(attendeeInfo: Array<AttendeeInfo>) {
    }

    override fun onActiveSpeakerScoreChanged(scores: Map<AttendeeInfo, Double>) {
    }

    override fun onCameraSendAvailabilityUpdated(available: Boolean) {
    }

    override fun onVolumeChanged(volumeUpdates: Array<VolumeUpdate>) {
    }

    companion object {
        private const val TOPIC = "NETWORK"
        private const val SCORE_CALLBACK_INTERVAL_MS = 1000
        private const val TELEMETRY_CHIME_METRIC_PREFIX = "chime.cs."
        /**
         * Five minutes in milliseconds, 300000.
         */
        private val LIFETIME_MS = TimeUnit.MINUTES.toMillis(5).toInt()
    }

    /**
     * Implemented by MeetingFragment; the presenter calls it through the nullable view, so calls
     * are dropped while no view is attached.
     */
    interface View {
        fun getContext(): Context?
        val videoPlatformCallback: VideoPlatformChimeCallback?
        val visitEntry: VisitEntry?
        val screenShareController: ChimeTytoConferenceScreenShareController?
        val initialStateAudioMutedByUser: Boolean
        val initialStateVideoMutedByUser: Boolean

        fun setupSubViews(audioVideoFacade: AudioVideoFacade, cameraCaptureSource: CameraCaptureSource)
        fun runOnUiThread(callback: () -> Unit)
        fun doctorAttendeesJoined()
        fun showAudioReceivedIndication()
        fun notifyConnectionBad()
        fun notifyConnectionGood()
        fun notifyDoctorVideoPaused()
        fun notifyDoctorVideoResumed()
        fun setupLayoutsForOldAndroidOs()
        fun setupLayoutsForOneAttendee()
        fun setupLayoutsForManyAttendees()
        fun attendeesListSetVisible(visible: Boolean)
        fun doctorAvatarSetVisible(isVisible: Boolean)
        fun setDoctorName(name: String)
        fun setVideoAttendeesList(items: List<AttendeeItem>, connectionState: ConnectionState)
        fun bindVideoToDoctorSurface(audioVideo: AudioVideoFacade, tileId: Int)
        fun bindVideoToContentSurface(audioVideo: AudioVideoFacade, tileId: Int)
        fun doctorVideoSurfaceSetVisible(visible: Boolean)
        fun shareContentSurfaceSetVisible(visible: Boolean)
        fun doctorVideoSurfaceSetScalingType(type: VideoScalingType)
        fun getDataMessageHandler(): Observer<in String>?
        fun setActiveAudioDevice(activeAudioDevice: MediaDevice?)
        fun observePatientStatusLiveData(statusLiveData: LiveData<String?>)
    }
}
