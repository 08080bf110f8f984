/*
 * Builds the LocalMedia pipeline from the Android camera: the preview is created at construction,
 * and the init block then runs initialize(), which calls the create methods below.
 */
package com.torbevik.web_rtc.icelink

import android.content.Context
import android.view.View
import fm.icelink.LayoutScale
import fm.icelink.VideoConfig
import fm.icelink.VideoEncoder
import fm.icelink.VideoFormat
import fm.icelink.VideoPipe
import fm.icelink.VideoSource
import fm.icelink.ViewSink
import fm.icelink.android.CameraPreview
import fm.icelink.android.CameraSource
import fm.icelink.vp8.Encoder
import fm.icelink.yuv.ImageConverter

/**
 * Camera media with the SDK's own VP8 encoder, used when the app's adaptive bitrate is off.
 */
class FmCameraLocalMedia(
    context: Context,
    enableH264: Boolean,
    disableAudio: Boolean,
    disableVideo: Boolean,
    aecContext: AecContext?
) : LocalMedia<View>(context, enableH264, disableAudio, disableVideo, aecContext) {

    /**
     * Declared before the init block so it is already set when initialize() calls
     * createVideoSource(); Kotlin runs initializers in textual order.
     */
    private val preview = CameraPreview(context, LayoutScale.Cover)

    init {
        initialize()
    }

    /**
     * Captures at 640x480 and 30 fps into the preview.
     */
    override fun createVideoSource(): VideoSource = CameraSource(preview, VideoConfig(640, 480, 30.0))

    /**
     * No view sink; the shown view comes from the preview instead.
     */
    override fun createViewSink(): ViewSink<View>? = null

    override fun createVp8Encoder(): VideoEncoder = Encoder()

    override fun createImageConverter(format: VideoFormat): VideoPipe = ImageConverter(format)

    override fun getView(): View = preview.view
}
