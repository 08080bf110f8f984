// Stand-in for the IceLink SDK (fm.icelink), which no registry serves: written from the project's callers; media, codecs, cameras and rendering are not rebuilt.
package fm.icelink;

/** The media received from one peer, by id; nothing is played. */
public abstract class RemoteMedia {
    private final String id = Utility.generateId();
    private volatile boolean audioMuted;
    private volatile boolean videoMuted;

    public String getId() { return id; }
    public boolean getAudioMuted() { return audioMuted; }
    public void setAudioMuted(boolean value) { audioMuted = value; }
    public boolean getVideoMuted() { return videoMuted; }
    public void setVideoMuted(boolean value) { videoMuted = value; }

    public void destroy() { }
}
