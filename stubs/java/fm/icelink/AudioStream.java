// Stand-in for the IceLink SDK (fm.icelink), which no registry serves: written from the project's callers; media, codecs, cameras and rendering are not rebuilt.
package fm.icelink;

public class AudioStream extends MediaStream {
    public AudioStream(LocalMedia localMedia, RemoteMedia remoteMedia) { super(localMedia, remoteMedia); }
}
