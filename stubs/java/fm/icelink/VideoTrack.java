// Stand-in for the IceLink SDK (fm.icelink), which no registry serves: written from the project's callers; media, codecs, cameras and rendering are not rebuilt.
package fm.icelink;

public class VideoTrack {
    private final VideoSource source;

    public VideoTrack(VideoSource source) { this.source = source; }

    public VideoSource getSource() { return source; }
}
