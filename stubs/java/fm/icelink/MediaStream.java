// Stand-in for the IceLink SDK (fm.icelink), which no registry serves: written from the project's callers; media, codecs, cameras and rendering are not rebuilt.
package fm.icelink;

/** An audio or video stream between a local and a remote media; no media flows. */
public abstract class MediaStream extends Stream {
    private final LocalMedia localMedia;
    private final RemoteMedia remoteMedia;

    protected MediaStream(LocalMedia localMedia, RemoteMedia remoteMedia) {
        this.localMedia = localMedia;
        this.remoteMedia = remoteMedia;
    }

    public LocalMedia getLocalMedia() { return localMedia; }
    public RemoteMedia getRemoteMedia() { return remoteMedia; }
}
