package com.torbevik.web_rtc.chimeNativeSdk.utils

import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoContentHint
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoFrame
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoSink
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoSource
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.gl.EglCoreFactory
import com.amazonaws.services.chime.sdk.meetings.utils.logger.Logger
import java.util.concurrent.CopyOnWriteArraySet

/**
 * A video processor that works with OpenGL, sharing the GL contexts of [eglCoreFactory]: it is added as a sink to the camera and given to the
 * session as the local video source, so the session sends the processed frames.
 */
class GpuVideoProcessor(private val logger: Logger, private val eglCoreFactory: EglCoreFactory) : VideoSource, VideoSink {
    private val sinks = CopyOnWriteArraySet<VideoSink>()

    override val contentHint = VideoContentHint.Motion

    override fun onVideoFrameReceived(frame: VideoFrame) {
        sinks.forEach { it.onVideoFrameReceived(frame) }
    }

    override fun addVideoSink(sink: VideoSink) {
        sinks.add(sink)
    }

    override fun removeVideoSink(sink: VideoSink) {
        sinks.remove(sink)
    }
}
