// Stand-in for the IceLink SDK (fm.icelink), which no registry serves: written from the project's callers; media, codecs, cameras and rendering are not rebuilt.
package fm.icelink;

public class VideoFormat {
    private final String name;

    public VideoFormat(String name) { this.name = name; }

    public String getName() { return name; }

    public static VideoFormat getI420() { return new VideoFormat("I420"); }
}
