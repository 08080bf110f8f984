// Stand-in for the IceLink SDK (fm.icelink), which no registry serves: written from the project's callers; media, codecs, cameras and rendering are not rebuilt.
package fm.icelink;

/** Statistics of one stream: sender and receiver report the stream's kind and connection. */
public class MediaStreamStats {
    private final String connectionId;
    private final Stream stream;

    MediaStreamStats(String connectionId, Stream stream) {
        this.connectionId = connectionId;
        this.stream = stream;
    }

    public MediaStreamStats getSender() { return stream instanceof MediaStream && ((MediaStream) stream).getLocalMedia() != null ? this : null; }

    public MediaStreamStats getReceiver() { return stream instanceof MediaStream && ((MediaStream) stream).getRemoteMedia() != null ? this : null; }

    public String toJson() {
        return JsonSerializer.serializeObject(this, (s, p) -> {
            p.put("connectionId", JsonSerializer.serializeString(s.connectionId));
            p.put("stream", JsonSerializer.serializeString(s.stream.getClass().getSimpleName()));
        });
    }
}
