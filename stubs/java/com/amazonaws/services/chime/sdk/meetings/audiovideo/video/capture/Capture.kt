// Stand-in for the Amazon Chime SDK for Android, which no registry serves: written from the project's callers.
// No media: a meeting session starts and stops, and tells its observers.
package com.amazonaws.services.chime.sdk.meetings.audiovideo.video.capture

import android.content.Context
import android.content.Intent
import com.amazonaws.services.chime.sdk.meetings.analytics.EventAnalyticsController
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoContentHint
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoSink
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoSource
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.gl.EglCoreFactory
import com.amazonaws.services.chime.sdk.meetings.device.MediaDevice
import com.amazonaws.services.chime.sdk.meetings.device.MediaDeviceType
import com.amazonaws.services.chime.sdk.meetings.utils.logger.Logger
import java.util.concurrent.CopyOnWriteArraySet

/** Why a capture failed; the stand-in's captures don't fail. */
enum class CaptureSourceError

interface CaptureSourceObserver {
    fun onCaptureStarted()
    fun onCaptureStopped()
    fun onCaptureFailed(error: CaptureSourceError)
}

/** Makes the surfaces that captured frames are drawn to; the stand-in captures no frames. */
class DefaultSurfaceTextureCaptureSourceFactory(private val logger: Logger, private val eglCoreFactory: EglCoreFactory)

/** A capture source: holds its sinks and observers, and tells the observers when it starts and stops. */
abstract class CaptureSource internal constructor(protected val logger: Logger) : VideoSource {
    private val sinks = CopyOnWriteArraySet<VideoSink>()
    private val observers = CopyOnWriteArraySet<CaptureSourceObserver>()
    private var capturing = false

    override fun addVideoSink(sink: VideoSink) { sinks.add(sink) }
    override fun removeVideoSink(sink: VideoSink) { sinks.remove(sink) }
    override val contentHint: VideoContentHint = VideoContentHint.None
    fun addCaptureSourceObserver(observer: CaptureSourceObserver) { observers.add(observer) }
    fun removeCaptureSourceObserver(observer: CaptureSourceObserver) { observers.remove(observer) }

    open fun start() {
        if (capturing) return
        capturing = true
        logger.info(javaClass.simpleName, "capture started")
        observers.forEach { it.onCaptureStarted() }
    }

    open fun stop() {
        if (!capturing) return
        capturing = false
        logger.info(javaClass.simpleName, "capture stopped")
        observers.forEach { it.onCaptureStopped() }
    }
}

/** A camera: front or back. */
abstract class CameraCaptureSource internal constructor(logger: Logger) : CaptureSource(logger) {
    abstract val device: MediaDevice?
    abstract fun switchCamera()
}

class DefaultCameraCaptureSource(
    private val context: Context,
    logger: Logger,
    private val surfaceTextureCaptureSourceFactory: DefaultSurfaceTextureCaptureSourceFactory,
    private val eventAnalyticsController: EventAnalyticsController? = null,
) : CameraCaptureSource(logger) {
    override var device: MediaDevice? = FRONT
        private set

    override fun switchCamera() {
        device = if (device == FRONT) BACK else FRONT
    }

    private companion object {
        val FRONT = MediaDevice("Front camera", MediaDeviceType.VIDEO_FRONT_CAMERA)
        val BACK = MediaDevice("Back camera", MediaDeviceType.VIDEO_BACK_CAMERA)
    }
}

/** Captures the screen with the media projection that [resultCode] and [data] grant. */
class DefaultScreenCaptureSource(
    private val context: Context,
    logger: Logger,
    private val surfaceTextureCaptureSourceFactory: DefaultSurfaceTextureCaptureSourceFactory,
    private val resultCode: Int,
    private val data: Intent,
) : CaptureSource(logger)
