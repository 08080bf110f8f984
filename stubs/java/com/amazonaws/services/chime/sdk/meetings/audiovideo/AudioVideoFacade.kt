// Stand-in for the Amazon Chime SDK for Android, which no registry serves: written from the project's callers.
// No media: a meeting session starts and stops, and tells its observers.
package com.amazonaws.services.chime.sdk.meetings.audiovideo

import android.os.Handler
import android.os.Looper
import com.amazonaws.services.chime.sdk.meetings.analytics.EventAnalyticsController
import com.amazonaws.services.chime.sdk.meetings.analytics.EventAnalyticsObserver
import com.amazonaws.services.chime.sdk.meetings.analytics.EventAttributeName
import com.amazonaws.services.chime.sdk.meetings.analytics.EventName
import com.amazonaws.services.chime.sdk.meetings.analytics.MeetingHistoryEvent
import com.amazonaws.services.chime.sdk.meetings.audiovideo.audio.activespeakerdetector.ActiveSpeakerObserver
import com.amazonaws.services.chime.sdk.meetings.audiovideo.audio.activespeakerpolicy.ActiveSpeakerPolicy
import com.amazonaws.services.chime.sdk.meetings.audiovideo.contentshare.ContentShareObserver
import com.amazonaws.services.chime.sdk.meetings.audiovideo.contentshare.ContentShareSource
import com.amazonaws.services.chime.sdk.meetings.audiovideo.contentshare.ContentShareStatus
import com.amazonaws.services.chime.sdk.meetings.audiovideo.metric.MetricsObserver
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.DefaultVideoRenderView
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoPauseState
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoSource
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoTileObserver
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoTileState
import com.amazonaws.services.chime.sdk.meetings.device.DeviceChangeObserver
import com.amazonaws.services.chime.sdk.meetings.device.MediaDevice
import com.amazonaws.services.chime.sdk.meetings.device.MediaDeviceType
import com.amazonaws.services.chime.sdk.meetings.realtime.RealtimeObserver
import com.amazonaws.services.chime.sdk.meetings.realtime.datamessage.DataMessageObserver
import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionCredentials
import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionStatus
import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionStatusCode
import com.amazonaws.services.chime.sdk.meetings.utils.logger.Logger
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet

/**
 * The session's audio, video and realtime controls. Only the local attendee is ever in the meeting:
 * starting joins it, stopping ends the meeting, and local video gives it a local tile. Observers
 * are told on the main thread, as the SDK does, never from inside the call.
 */
class AudioVideoFacade internal constructor(
    credentials: MeetingSessionCredentials,
    private val logger: Logger,
    private val eventAnalyticsController: EventAnalyticsController,
) {
    private val main = Handler(Looper.getMainLooper())
    private val self = AttendeeInfo(credentials.attendeeId, credentials.externalUserId)
    private val audioVideoObservers = CopyOnWriteArraySet<AudioVideoObserver>()
    private val realtimeObservers = CopyOnWriteArraySet<RealtimeObserver>()
    private val metricsObservers = CopyOnWriteArraySet<MetricsObserver>()
    private val videoTileObservers = CopyOnWriteArraySet<VideoTileObserver>()
    private val activeSpeakerObservers = ConcurrentHashMap<ActiveSpeakerObserver, ActiveSpeakerPolicy>()
    private val contentShareObservers = CopyOnWriteArraySet<ContentShareObserver>()
    private val deviceChangeObservers = CopyOnWriteArraySet<DeviceChangeObserver>()
    private val dataMessageObservers = ConcurrentHashMap<String, CopyOnWriteArraySet<DataMessageObserver>>()
    private val audioDevices = listOf(
        MediaDevice("Speaker", MediaDeviceType.AUDIO_BUILTIN_SPEAKER),
        MediaDevice("Handset", MediaDeviceType.AUDIO_HANDSET),
    )
    private var started = false
    private var localVideoOn = false
    private var localTile: VideoTileState? = null
    private var nextTileId = 1
    private var activeAudioDevice: MediaDevice? = null
    private var contentShareSource: ContentShareSource? = null

    /** The camera the session itself runs; null while local video comes from the app's own source or is off. */
    var activeCamera: MediaDevice? = null
        private set

    val commonEventAttributes: Map<EventAttributeName, Any> get() = eventAnalyticsController.commonEventAttributes
    val meetingHistory: List<MeetingHistoryEvent> get() = eventAnalyticsController.meetingHistory

    @Synchronized
    fun start(audioVideoConfiguration: AudioVideoConfiguration = AudioVideoConfiguration()) {
        if (started) return
        started = true
        if (activeAudioDevice == null) activeAudioDevice = audioDevices.first()
        logger.info(TAG, "start audioMode=${audioVideoConfiguration.audioMode}")
        post {
            audioVideoObservers.forEach { it.onAudioSessionStartedConnecting(false) }
            audioVideoObservers.forEach { it.onAudioSessionStarted(false) }
            realtimeObservers.forEach { it.onAttendeesJoined(arrayOf(self)) }
            eventAnalyticsController.publishEvent(EventName.meetingStartSucceeded)
        }
        updateLocalTile()
    }

    @Synchronized
    fun stop() {
        if (!started) return
        logger.info(TAG, "stop")
        stopContentShare()
        started = false
        updateLocalTile()
        post {
            val status = MeetingSessionStatus(MeetingSessionStatusCode.OK)
            audioVideoObservers.forEach { it.onAudioSessionStopped(status) }
            audioVideoObservers.forEach { it.onVideoSessionStopped(status) }
            eventAnalyticsController.publishEvent(EventName.meetingEnded)
        }
    }

    /** Remote video would be received from here on; the stand-in has no remote attendees. */
    fun startRemoteVideo() = logger.info(TAG, "startRemoteVideo")

    fun stopRemoteVideo() = logger.info(TAG, "stopRemoteVideo")

    /** Sends local video from [source], or from the session's own front camera when none is given. */
    @Synchronized
    fun startLocalVideo(source: VideoSource? = null) {
        activeCamera = if (source == null) activeCamera ?: FRONT_CAMERA else null
        localVideoOn = true
        updateLocalTile()
    }

    @Synchronized
    fun stopLocalVideo() {
        activeCamera = null
        localVideoOn = false
        updateLocalTile()
    }

    @Synchronized
    fun switchCamera() {
        activeCamera = when (activeCamera) {
            null -> null
            FRONT_CAMERA -> BACK_CAMERA
            else -> FRONT_CAMERA
        }
    }

    /** The local tile exists while the session runs and local video is on. */
    private fun updateLocalTile() {
        val tile = localTile
        if (started && localVideoOn && tile == null) {
            val added = VideoTileState(nextTileId++, self.attendeeId, VideoPauseState.Unpaused, isLocalTile = true, isContent = false)
            localTile = added
            post { videoTileObservers.forEach { it.onVideoTileAdded(added) } }
        } else if (!(started && localVideoOn) && tile != null) {
            localTile = null
            post { videoTileObservers.forEach { it.onVideoTileRemoved(tile) } }
        }
    }

    /**
     * Only logs in this stub, unlike the Chime SDK, which binds the tile's video frames to the
     * view so that they are drawn there.
     */
    fun bindVideoView(videoView: DefaultVideoRenderView, tileId: Int) = logger.debug(TAG, "bindVideoView tileId=$tileId")

    fun unbindVideoView(tileId: Int) = logger.debug(TAG, "unbindVideoView tileId=$tileId")

    fun realtimeLocalMute(): Boolean = setMuted(true)

    fun realtimeLocalUnmute(): Boolean = setMuted(false)

    private fun setMuted(muted: Boolean): Boolean {
        if (!started) return false
        post {
            if (muted) realtimeObservers.forEach { it.onAttendeesMuted(arrayOf(self)) }
            else realtimeObservers.forEach { it.onAttendeesUnmuted(arrayOf(self)) }
        }
        return true
    }

    /** Voice focus needs the audio pipeline, which the stand-in lacks: it can be switched off, not on. */
    fun realtimeSetVoiceFocusEnabled(enabled: Boolean): Boolean = !enabled

    /** The message would reach the other attendees; only the local one is in the meeting, so it reaches no one. */
    fun realtimeSendDataMessage(topic: String, data: Any, lifetimeMs: Int = 0) {
        require(topic.isNotEmpty()) { "topic is empty" }
        require(lifetimeMs >= 0) { "lifetimeMs is negative" }
        logger.debug(TAG, "realtimeSendDataMessage topic=$topic")
    }

    /**
     * A fixed two-entry list in this stub, whatever is plugged in; the Chime SDK lists the audio
     * devices actually connected, such as wired or Bluetooth headsets.
     */
    fun listAudioDevices(): List<MediaDevice> = audioDevices

    /**
     * Only records the choice in this stub, which routes no audio; the Chime SDK switches the
     * session's audio output and input to the chosen device.
     */
    fun chooseAudioDevice(mediaDevice: MediaDevice) {
        activeAudioDevice = mediaDevice
    }

    fun getActiveAudioDevice(): MediaDevice? = activeAudioDevice

    @Synchronized
    fun startContentShare(source: ContentShareSource) {
        if (!started || contentShareSource != null) return
        contentShareSource = source
        post { contentShareObservers.forEach { it.onContentShareStarted() } }
    }

    @Synchronized
    fun stopContentShare() {
        if (contentShareSource == null) return
        contentShareSource = null
        post { contentShareObservers.forEach { it.onContentShareStopped(ContentShareStatus()) } }
    }

    fun addAudioVideoObserver(observer: AudioVideoObserver) { audioVideoObservers.add(observer) }
    fun removeAudioVideoObserver(observer: AudioVideoObserver) { audioVideoObservers.remove(observer) }
    fun addRealtimeObserver(observer: RealtimeObserver) { realtimeObservers.add(observer) }
    fun removeRealtimeObserver(observer: RealtimeObserver) { realtimeObservers.remove(observer) }
    /**
     * Metrics observers are kept but never called in this stub, while the Chime SDK reports
     * metrics to them from time to time while the session runs.
     */
    fun addMetricsObserver(observer: MetricsObserver) { metricsObservers.add(observer) }
    fun removeMetricsObserver(observer: MetricsObserver) { metricsObservers.remove(observer) }
    fun addVideoTileObserver(observer: VideoTileObserver) { videoTileObservers.add(observer) }
    fun removeVideoTileObserver(observer: VideoTileObserver) { videoTileObservers.remove(observer) }
    /**
     * The observer and its policy are stored but never used in this stub, so no active speaker or
     * score is ever reported, unlike the Chime SDK, which scores attendees' volume with the
     * policy.
     */
    fun addActiveSpeakerObserver(policy: ActiveSpeakerPolicy, observer: ActiveSpeakerObserver) { activeSpeakerObservers[observer] = policy }
    fun removeActiveSpeakerObserver(observer: ActiveSpeakerObserver) { activeSpeakerObservers.remove(observer) }
    fun addContentShareObserver(observer: ContentShareObserver) { contentShareObservers.add(observer) }
    fun removeContentShareObserver(observer: ContentShareObserver) { contentShareObservers.remove(observer) }
    fun addDeviceChangeObserver(observer: DeviceChangeObserver) { deviceChangeObservers.add(observer) }
    fun removeDeviceChangeObserver(observer: DeviceChangeObserver) { deviceChangeObservers.remove(observer) }
    fun addEventAnalyticsObserver(observer: EventAnalyticsObserver) = eventAnalyticsController.addEventAnalyticsObserver(observer)
    fun removeEventAnalyticsObserver(observer: EventAnalyticsObserver) = eventAnalyticsController.removeEventAnalyticsObserver(observer)

    /**
     * Observers added here are never called in this stub, since no data message ever arrives; the
     * Chime SDK hands them the messages that other attendees send on the topic.
     */
    fun addRealtimeDataMessageObserver(topic: String, observer: DataMessageObserver) {
        dataMessageObservers.getOrPut(topic) { CopyOnWriteArraySet() }.add(observer)
    }

    fun removeRealtimeDataMessageObserverFromTopic(topic: String) { dataMessageObservers.remove(topic) }

    private fun post(block: () -> Unit) { main.post(block) }

    private companion object {
        const val TAG = "AudioVideoFacade"
        val FRONT_CAMERA = MediaDevice("Front camera", MediaDeviceType.VIDEO_FRONT_CAMERA)
        val BACK_CAMERA = MediaDevice("Back camera", MediaDeviceType.VIDEO_BACK_CAMERA)
    }
}
