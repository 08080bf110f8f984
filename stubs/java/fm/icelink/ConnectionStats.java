// Stand-in for the IceLink SDK (fm.icelink), which no registry serves: written from the project's callers; media, codecs, cameras and rendering are not rebuilt.
package fm.icelink;

/** Statistics of a connection. Without ICE the route is always the local host. */
public class ConnectionStats {
    private final Connection connection;

    ConnectionStats(Connection connection) { this.connection = connection; }

    public boolean getIsHost() { return true; }
    public boolean getIsReflexive() { return false; }
    public boolean getIsRelayed() { return false; }

    private MediaStreamStats streamStats(Class<?> type) {
        for (Stream s : connection.getStreams()) if (type.isInstance(s)) return new MediaStreamStats(connection.getId(), s);
        return null;
    }

    public MediaStreamStats getAudioStream() { return streamStats(AudioStream.class); }
    public MediaStreamStats getVideoStream() { return streamStats(VideoStream.class); }
    public MediaStreamStats getDataStream() { return streamStats(DataStream.class); }
}
