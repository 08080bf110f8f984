// Stand-in for the IceLink SDK (fm.icelink), which no registry serves: written from the project's callers; media, codecs, cameras and rendering are not rebuilt.
package fm.icelink;

/** The local audio and video: started and stopped, muted and unmuted; no capture happens. */
public abstract class LocalMedia {
    private volatile boolean audioMuted;
    private volatile boolean videoMuted;
    private VideoTrack videoTrack;

    public VideoTrack getVideoTrack() { return videoTrack; }

    protected void setVideoTrack(VideoTrack value) { videoTrack = value; }

    public boolean getAudioMuted() { return audioMuted; }
    public void setAudioMuted(boolean value) { audioMuted = value; }
    public boolean getVideoMuted() { return videoMuted; }
    public void setVideoMuted(boolean value) { videoMuted = value; }

    public Future<LocalMedia> start() {
        final Promise<LocalMedia> promise = new Promise<LocalMedia>();
        if (videoTrack == null) {
            promise.resolve(this);
            return promise;
        }
        videoTrack.getSource().start().then(r -> { promise.resolve(this); }, promise::reject);
        return promise;
    }

    public Future<LocalMedia> stop() {
        final Promise<LocalMedia> promise = new Promise<LocalMedia>();
        if (videoTrack == null) {
            promise.resolve(this);
            return promise;
        }
        videoTrack.getSource().stop().then(r -> { promise.resolve(this); }, promise::reject);
        return promise;
    }

    public void destroy() {
        if (videoTrack != null) videoTrack.getSource().destroy();
    }
}
