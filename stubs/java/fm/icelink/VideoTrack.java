// Stand-in for the IceLink SDK (fm.icelink), which no registry serves: written from the project's callers; media, codecs, cameras and rendering are not rebuilt.
package fm.icelink;

public class VideoTrack {
    private final VideoSource source;
    private final java.util.List<VideoPipe> steps = new java.util.ArrayList<VideoPipe>();

    public VideoTrack(VideoSource source) { this.source = source; }

    public VideoSource getSource() { return source; }

    /** Appends a step (converter, encoder) after the track's last one; no frames run through it here. */
    public VideoTrack next(VideoPipe element) {
        steps.add(element);
        return this;
    }
}
