/*
 * The constructor only stores the options. The subclass calls initialize() after its own fields
 * are set, which mutes audio when disableAudio is true and, unless video is disabled, chains
 * source, I420 converter and VP8 encoder into the video track.
 */
package com.torbevik.web_rtc.icelink;

import android.content.Context;

import fm.icelink.VideoEncoder;
import fm.icelink.VideoFormat;
import fm.icelink.VideoPipe;
import fm.icelink.VideoSource;
import fm.icelink.VideoTrack;
import fm.icelink.ViewSink;

/**
 * Local camera and microphone media. Subclasses supply the video source, view sink, encoder and
 * image converter, and call initialize() once their own fields are set.
 */
public abstract class LocalMedia<TView> extends fm.icelink.LocalMedia {
    protected Context context;
    protected final boolean enableH264;
    protected final boolean disableAudio;
    protected final boolean disableVideo;
    protected final AecContext aecContext;
    private ViewSink<TView> viewSink;
    private boolean recordingAudio;

    public LocalMedia(Context context, boolean enableH264, boolean disableAudio, boolean disableVideo, AecContext aecContext) {
        this.context = context;
        this.enableH264 = enableH264;
        this.disableAudio = disableAudio;
        this.disableVideo = disableVideo;
        this.aecContext = aecContext;
    }

    /**
     * The create methods are called only from initialize(), in the order source, view sink,
     * encoder, converter.
     */
    protected abstract VideoSource createVideoSource();

    protected abstract ViewSink<TView> createViewSink();

    protected abstract VideoEncoder createVp8Encoder();

    protected abstract VideoPipe createImageConverter(VideoFormat format);

    public abstract TView getView();

    /** Builds the video pipeline, unless video is disabled. */
    protected void initialize() {
        setAudioMuted(disableAudio);
        // With video disabled, viewSink stays null and no video track is set.
        if (disableVideo) return;
        VideoSource source = createVideoSource();
        viewSink = createViewSink();
        VideoEncoder encoder = createVp8Encoder();
        VideoPipe converter = createImageConverter(VideoFormat.getI420());
        // The view sink is stored for getViewSink() but is not part of the track.
        setVideoTrack(new VideoTrack(source).next(converter).next(encoder));
    }

    public ViewSink<TView> getViewSink() {
        return viewSink;
    }

    public boolean isRecordingAudio() {
        return recordingAudio;
    }

    /**
     * Only flips the flag; nothing here starts or stops recording.
     */
    public void toggleAudioRecording() {
        recordingAudio = !recordingAudio;
    }
}
